/*
 * Replaces the 5.0 and 10.0 constants in the reverse cursed technique tick procedure with the
 * HYPER_RCT_COST game rule, scaled by fatigue. Both handlers share one resolver. It changes the
 * value only for living entities whose persistent data has PRESS_M set to true; all other cases
 * keep the original constant.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.ModGameRules;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.ReverseCursedTechniqueOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(ReverseCursedTechniqueOnEffectActiveTickProcedure.class)
public class ReverseCursedTechniqueCostMixin {

	/**
	 * Matches every 5.0 literal in execute, so any other 5.0 in that method gets the same
	 * replacement.
	 */
	@ModifyConstant(
			method = "execute",
			constant = @Constant(doubleValue = 5.0),
			remap = false
	)
	private static double hyperkaisenaddon$replaceManualRCTCursedSpiritCost(
			double originalCost,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity
	) {
		return hyperkaisenaddon$resolveManualRCTBaseCost(entity, originalCost);
	}

	@ModifyConstant(
			method = "execute",
			constant = @Constant(doubleValue = 10.0),
			remap = false
	)
	private static double hyperkaisenaddon$replaceManualRCTPlayerCost(
			double originalCost,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity
	) {
		return hyperkaisenaddon$resolveManualRCTBaseCost(entity, originalCost);
	}

	@Unique
	private static double hyperkaisenaddon$resolveManualRCTBaseCost(Entity entity, double originalCost) {
		if (entity instanceof LivingEntity living) {
			// A missing PRESS_M key reads as false and keeps the original cost.
			if (!entity.getPersistentData().m_128471_("PRESS_M")) {
				return originalCost;
			}

			// Negative rule values are clamped to 0; for example, a rule of -3 gives cost 0.
			double configuredCost = Math.max(0, living.m_9236_().m_46469_().m_46215_(ModGameRules.HYPER_RCT_COST));
			// Example: a rule of 10 with a fatigue multiplier of 1.8 gives a cost of 18.
			return configuredCost * hyperkaisenaddon$getFatigueMultiplier(living);
		}

		return originalCost;
	}

	@Unique
	private static double hyperkaisenaddon$getFatigueMultiplier(LivingEntity living) {
		MobEffectInstance fatigueEffect = living.m_21124_(JujutsucraftModMobEffects.FATIGUE.get());
		// With no fatigue effect the duration counts as 0, which gives a multiplier of 1.0.
		int fatigueDuration = fatigueEffect != null ? fatigueEffect.m_19557_() : 0;
		// Each full 600 ticks of fatigueDuration adds one step, capped at 10. For example, 1500
		// gives step 2 and a multiplier of 1.8; 6000 or more gives the maximum of 5.0.
		int fatigueStep = Math.min(Math.max(fatigueDuration, 0) / 600, 10);
		return 1.0 + (fatigueStep * 0.4);
	}
}
