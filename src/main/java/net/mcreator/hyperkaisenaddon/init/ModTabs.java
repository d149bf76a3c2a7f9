/*
 * Builds one creative tab whose icon and only entry is the cursed technique changer. The icon and
 * display-item lambdas call ModItems.CURSED_TECHNIQUE_CHANGER.get() only when the tab is built or
 * shown, so item registration must be complete by then.
 */
package net.mcreator.hyperkaisenaddon.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Creative mode tab for Hyper Kaisen items. */
public final class ModTabs {

	/**
	 * The DeferredRegister is typed for CreativeModeTab, so Registries.f_279569_ serves as the
	 * creative tab registry key here.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY =
			DeferredRegister.create(Registries.f_279569_, "hyperkaisenaddon");

	public static final RegistryObject<CreativeModeTab> HYPER_KAISEN_TAB =
			REGISTRY.register("hyper_kaisen_tab",
					() -> CreativeModeTab.builder()
							.m_257941_(Component.m_237115_("item_group.hyperkaisenaddon.hyper_kaisen"))
							.m_257737_(() -> new ItemStack(ModItems.CURSED_TECHNIQUE_CHANGER.get()))
							.m_257501_((parameters, output) -> {
								// The changer is the only stack this tab lists.
								output.m_246326_(ModItems.CURSED_TECHNIQUE_CHANGER.get());
							})
							.m_257652_());

	private ModTabs() {}
}
