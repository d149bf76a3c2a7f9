// Stand-in for Minecraft's MobEffects: the vanilla effects the addon gives, registered under their ids.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
	public static final MobEffect f_19596_ = register("speed");
	public static final MobEffect f_19597_ = register("slowness");
	public static final MobEffect f_19606_ = register("resistance");
	public static final MobEffect f_19613_ = register("weakness");

	private MobEffects() {
	}

	private static MobEffect register(String name) {
		return Registry.of(Registries.MOB_EFFECT).register(new ResourceLocation(name), new MobEffect());
	}
}
