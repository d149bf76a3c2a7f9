// Stand-in for Minecraft's FormattedCharSequence: one wrapped line of text, bold or plain.
package net.minecraft.util;

public record FormattedCharSequence(String text, boolean bold) {
}
