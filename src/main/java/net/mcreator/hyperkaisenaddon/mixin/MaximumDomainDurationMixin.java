/*
 * Swaps two double constants in KeySimpleDomainOnKeyPressedProcedure.execute, 100.0 and 20.0, for
 * MaximumDomainUtil's enhanced base and bonus durations. This happens only when the entity is a
 * server player with Maximum Domain unlocked. Each handler takes the target's leading arguments so
 * it can test the entity; all other entities keep the original value.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.MaximumDomainUtil;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(KeySimpleDomainOnKeyPressedProcedure.class)
public class MaximumDomainDurationMixin {

	@ModifyConstant(
			method = "execute",
			constant = @Constant(doubleValue = 100.0),
			remap = false
	)
	private static double hyperkaisenaddon$increaseSimpleDomainBaseDuration(
			double originalDuration,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity
	) {
		// The unlocked state alone decides this; unlike the radius mixin, there is no check for an
		// active cast.
		if (entity instanceof ServerPlayer player && MaximumDomainUtil.hasMaximumDomainUnlocked(player)) {
			return MaximumDomainUtil.ENHANCED_SIMPLE_DOMAIN_BASE_DURATION;
		}

		return originalDuration;
	}

	@ModifyConstant(
			method = "execute",
			constant = @Constant(doubleValue = 20.0),
			remap = false
	)
	private static double hyperkaisenaddon$increaseSimpleDomainBonusDuration(
			double originalDuration,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity
	) {
		if (entity instanceof ServerPlayer player && MaximumDomainUtil.hasMaximumDomainUnlocked(player)) {
			return MaximumDomainUtil.ENHANCED_SIMPLE_DOMAIN_BONUS_DURATION;
		}

		return originalDuration;
	}
}
