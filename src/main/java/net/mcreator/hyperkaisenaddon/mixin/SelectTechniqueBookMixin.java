/*
 * Adds a "Hyper Kaisen" button to the jujutsucraft SelectTechniqueScreen. Pressing it replaces the
 * current screen with a new HyperKaisenTechniqueScreen. The mixin extends AbstractContainerScreen
 * only to reach the screen's protected position fields and widget method.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.client.HyperKaisenTechniqueScreen;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a button to the SelectTechniqueScreen that opens the Hyper Kaisen
 * technique screen.
 */
@Mixin(SelectTechniqueScreen.class)
public abstract class SelectTechniqueBookMixin extends AbstractContainerScreen {

	/**
	 * Mixin classes are never instantiated; this constructor only satisfies the superclass so the
	 * class compiles.
	 */
	protected SelectTechniqueBookMixin() {
		super(null, null, null);
	}

	@Inject(method = "m_7856_", at = @At("RETURN"), remap = false)
	private void hyperkaisen$addBookButton(CallbackInfo ci) {
		// Placed 170 pixels right of f_97735_ and 24 above f_97736_, with a size of 80 by 20.
		Button hyperBtn = Button.m_253074_(
				Component.m_237113_("Hyper Kaisen"),
				btn -> Minecraft.m_91087_().m_91152_(new HyperKaisenTechniqueScreen())
		).m_252987_(f_97735_ + 170, f_97736_ - 24, 80, 20).m_253136_();
		// Adds the button to the screen's widgets so it is drawn and receives clicks.
		m_142416_(hyperBtn);
	}
}
