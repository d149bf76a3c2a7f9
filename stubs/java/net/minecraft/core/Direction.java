// Stand-in for Minecraft's Direction: the side a capability is asked for (the addon passes null).
package net.minecraft.core;

/**
 * Has no constants, unlike Minecraft's six.
 */
public enum Direction {
}
