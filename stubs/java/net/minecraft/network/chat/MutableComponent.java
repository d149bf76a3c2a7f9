// Stand-in for Minecraft's MutableComponent: text (literal, or a lang key looked up when read) with styles.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Set<ChatFormatting> styles = EnumSet.noneOf(ChatFormatting.class);

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	/**
	 * Formats pile up in a set, so two colours both stay; in Minecraft the later colour wins.
	 */
	public MutableComponent m_130940_(ChatFormatting format) {
		styles.add(format);
		return this;
	}

	public boolean hasStyle(ChatFormatting format) {
		return styles.contains(format);
	}

	@Override
	public String getString() {
		return key == null ? text : Language.getInstance().getOrDefault(key);
	}

	@Override
	public MutableComponent m_6881_() {
		MutableComponent copy = new MutableComponent(text, key);
		copy.styles.addAll(styles);
		return copy;
	}

	@Override
	public String toString() {
		return getString();
	}
}
