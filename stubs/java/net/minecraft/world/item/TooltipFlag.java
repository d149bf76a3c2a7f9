// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are on (not used by the stand-ins).
package net.minecraft.world.item;

public interface TooltipFlag {
}
