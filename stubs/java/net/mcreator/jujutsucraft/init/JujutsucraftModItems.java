// Stand-in for JujutsuCraft's item registry: the technique starter item the addon hands out.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");
	public static final RegistryObject<Item> CURSED_TECHNIQUE_STARTER = REGISTRY.register("cursed_technique_starter",
			() -> new Item(new Item.Properties().m_41487_(1)));
}
