// Stand-in for Minecraft's GuiGraphics: paints fills (with alpha) and text (AWT's monospaced font) into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
	private static final java.awt.Font BOLD = PLAIN.deriveFont(java.awt.Font.BOLD);
	private final BufferedImage image;
	private final Graphics2D graphics;

	public GuiGraphics(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}

	public BufferedImage getImage() {
		return image;
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void m_280653_(Font font, Component text, int centerX, int y, int color) {
		boolean bold = Font.isBold(text);
		drawText(text.getString(), bold, centerX - font.width(text.getString(), bold) / 2, y, color);
	}

	/**
	 * This overload and the next ignore shadow, whereas Minecraft also draws a darker copy one
	 * pixel down and right.
	 */
	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return drawText(text.getString(), Font.isBold(text), x, y, color);
	}

	public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		return drawText(text.text(), text.bold(), x, y, color);
	}

	/** A colour with no alpha bits is drawn opaque, as Minecraft does; returns the x after the text. */
	private int drawText(String text, boolean bold, int x, int y, int color) {
		graphics.setFont(bold ? BOLD : PLAIN);
		graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
		// AWT places text by its baseline and Minecraft by the line's top, so y is shifted by 8.
		graphics.drawString(text, x, y + 8);
		return x + text.length() * (bold ? 7 : 6);
	}
}
