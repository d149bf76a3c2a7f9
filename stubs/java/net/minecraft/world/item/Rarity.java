// Stand-in for Minecraft's Rarity: an item's name colour class.
package net.minecraft.world.item;

public enum Rarity {
	/**
	 * Minecraft also has UNCOMMON and RARE, which this stub lacks.
	 */
	COMMON, EPIC
}
