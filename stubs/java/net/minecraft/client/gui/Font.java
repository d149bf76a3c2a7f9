// Stand-in for Minecraft's Font: 6 px a glyph (7 bold), 9 px a line; wraps text by words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static boolean isBold(Component text) {
		return text instanceof MutableComponent m && m.hasStyle(ChatFormatting.BOLD);
	}

	public int width(String text, boolean bold) {
		// Each character is a fixed 6 px (7 bold) here, where Minecraft adds up each glyph's own
		// width.
		return text.length() * (bold ? 7 : 6);
	}

	public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
		boolean bold = isBold(text);
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String joined = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && width(joined, bold) > maxWidth) {
				lines.add(new FormattedCharSequence(line, bold));
				joined = word;
			}
			line = joined;
		}
		if (!line.isEmpty())
			lines.add(new FormattedCharSequence(line, bold));
		return lines;
	}
}
