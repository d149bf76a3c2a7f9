// Stand-in for Minecraft's ChatFormatting: the text styles the addon and the stand-ins use.
package net.minecraft;

public enum ChatFormatting {
	DARK_RED, RED, BOLD
}
