/*
 * Declares the menu key, registers it with the client on the mod bus, and polls it on every client
 * tick on the Forge bus to open HyperKaisenScreen.
 */
package net.mcreator.hyperkaisenaddon.init;

import net.mcreator.hyperkaisenaddon.client.HyperKaisenScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** The key that opens the Hyper Kaisen menu (H by default). */
@Mod.EventBusSubscriber(modid = "hyperkaisenaddon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyMappings {
	/**
	 * The first string is the translation key for the control's label and the last is its group in
	 * the controls list.
	 */
	public static final KeyMapping HYPER_KAISEN_MENU = new KeyMapping("key.hyperkaisenaddon.hyper_kaisen_menu", 72,
			"key.categories.hyperkaisenaddon");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(HYPER_KAISEN_MENU);
	}

	/**
	 * No bus is named, so this listener sits on the Forge bus where tick events are posted, unlike
	 * the outer class on the mod bus.
	 */
	@Mod.EventBusSubscriber(modid = "hyperkaisenaddon", value = Dist.CLIENT)
	public static class KeyEventListener {
		/**
		 * Only the END phase is handled, so the check runs once per tick and not twice.
		 */
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// As ClientScreenOpener does, the menu opens only when a player is in the world.
			if (event.phase == TickEvent.Phase.END && HYPER_KAISEN_MENU.m_90859_() && Minecraft.m_91087_().f_91074_ != null)
				Minecraft.m_91087_().m_91152_(new HyperKaisenScreen());
		}
	}
}
