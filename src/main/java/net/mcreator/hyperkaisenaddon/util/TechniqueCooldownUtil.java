/*
 * Records technique cooldowns on an entity in one of two ways: as a "COOLDOWN_TICKS" double in its
 * persistent data, or as a timed COOLDOWN_TIME mob effect applied on the server.
 */
package net.mcreator.hyperkaisenaddon.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class TechniqueCooldownUtil {
	private TechniqueCooldownUtil() {
	}

	public static void setCooldownTicks(Entity entity, int cooldownTicks) {
		if (entity == null || cooldownTicks <= 0)
			return;
		// Keeps the larger of the stored and requested values, so a shorter cooldown never cuts an
		// existing one short (stored 40, requested 30 leaves 40).
		entity.getPersistentData().m_128347_("COOLDOWN_TICKS",
				Math.max(entity.getPersistentData().m_128459_("COOLDOWN_TICKS"), cooldownTicks));
	}

	public static void applyCooldown(Entity entity, int cooldownTicks) {
		if (!(entity instanceof LivingEntity living) || cooldownTicks <= 0)
			return;
		// The effect is added only on the server side; it is not ambient and shows no particles.
		if (!living.m_9236_().m_5776_())
			living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cooldownTicks, 0, false, false));
	}
}
