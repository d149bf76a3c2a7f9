// Stand-in for Minecraft's Screen: a titled screen with buttons; init lays it out, clicks go to the button under the point.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	private final List<Button> buttons = new ArrayList<>();
	private final Component title;
	protected Minecraft minecraft;
	protected Font f_96547_;
	public int f_96543_;
	public int f_96544_;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public List<Button> getButtons() {
		return buttons;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.f_96547_ = minecraft.font;
		this.f_96543_ = width;
		this.f_96544_ = height;
		buttons.clear();
		m_7856_();
	}

	protected void m_7856_() {
	}

	protected <T extends Button> T m_142416_(T button) {
		buttons.add(button);
		return button;
	}

	public void m_280273_(GuiGraphics graphics) {
		// This is one flat fill, where Minecraft's screen background draws a vertical gradient.
		graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Button button : buttons)
			if (button.f_93624_)
				button.render(graphics, f_96547_);
	}

	/**
	 * The mouse button is ignored here, while a Minecraft button reacts only to the left button
	 * and also plays its click sound.
	 */
	public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
		for (Button button : new ArrayList<>(buttons)) {
			if (button.f_93624_ && button.f_93623_ && button.isMouseOver(mouseX, mouseY)) {
				button.onPress();
				return true;
			}
		}
		return false;
	}

	public void m_7379_() {
		minecraft.m_91152_(null);
	}

	public boolean m_7043_() {
		return true;
	}
}
