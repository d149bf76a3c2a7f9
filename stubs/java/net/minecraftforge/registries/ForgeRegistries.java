// Stand-in for Forge's ForgeRegistries: the registries mods fill through DeferredRegister.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
	/**
	 * Registry keys here, where Forge's ITEMS and MOB_EFFECTS are IForgeRegistry objects.
	 */
	public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
	public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = Registries.MOB_EFFECT;

	private ForgeRegistries() {
	}
}
