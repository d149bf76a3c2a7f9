/*
 * Registers the addon's one item, the cursed technique changer, in a Forge deferred item register
 * under the hyperkaisenaddon namespace. The entry only exists once REGISTRY has been registered
 * with the mod event bus.
 */
package net.mcreator.hyperkaisenaddon.init;

import net.mcreator.hyperkaisenaddon.item.CursedTechniqueChangerItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Deferred registry for Hyper Kaisen addon items. */
public final class ModItems {

	public static final DeferredRegister<Item> REGISTRY =
			DeferredRegister.create(ForgeRegistries.ITEMS, "hyperkaisenaddon");

	/**
	 * get() on this RegistryObject only works after registration has run, which is why ModTabs
	 * reads it inside lambdas.
	 */
	public static final RegistryObject<Item> CURSED_TECHNIQUE_CHANGER =
			REGISTRY.register("cursed_technique_changer", CursedTechniqueChangerItem::new);

	private ModItems() {}
}
