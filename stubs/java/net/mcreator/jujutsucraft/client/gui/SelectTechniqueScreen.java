// Stand-in for JujutsuCraft's technique book screen: a container screen showing the player's technique.
package net.mcreator.jujutsucraft.client.gui;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public class SelectTechniqueScreen extends AbstractContainerScreen<Object> {
	public SelectTechniqueScreen() {
		super(null, null, Component.m_237113_("Select Technique"));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_280273_(graphics);
		graphics.m_280509_(f_97735_, f_97736_, f_97735_ + imageWidth, f_97736_ + imageHeight, 0xFFC6C6C6);
		Minecraft.m_91087_().f_91074_.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> graphics
				.m_280614_(f_96547_, Component.m_237113_("Technique: " + (int) vars.PlayerCurseTechnique), f_97735_ + 8, f_97736_ + 8, 0x404040, false));
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
