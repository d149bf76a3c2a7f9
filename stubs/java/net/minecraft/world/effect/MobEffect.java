// Stand-in for Minecraft's MobEffect: an effect type with hooks for each active tick and for being added.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	public void applyEffectTick(LivingEntity entity, int amplifier) {
	}

	public void onEffectStarted(LivingEntity entity, int amplifier) {
	}
}
