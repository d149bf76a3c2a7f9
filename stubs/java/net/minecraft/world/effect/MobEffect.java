// Stand-in for Minecraft's MobEffect: an effect type with hooks for each active tick, for being added and for
// leaving the entity (run out or removed).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	public void applyEffectTick(LivingEntity entity, int amplifier) {
	}

	public void onEffectStarted(LivingEntity entity, int amplifier) {
	}

	public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
	}
}
