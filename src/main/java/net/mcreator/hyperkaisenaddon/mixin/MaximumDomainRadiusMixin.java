/*
 * While a server player's Maximum Domain cast is active, raises the 4.0 simple domain radius
 * constant to MaximumDomainUtil.ENHANCED_SIMPLE_DOMAIN_RADIUS. This applies in both the
 * active-tick procedure and the start procedure.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.MaximumDomainUtil;
import net.mcreator.jujutsucraft.procedures.SimpleDomainEffectStartedappliedProcedure;
import net.mcreator.jujutsucraft.procedures.SimpleDomainOnEffectActiveTickProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * One handler serves both targets, so each execute must begin with world, x, y, z and entity for
 * the shared signature to apply.
 */
@Mixin({
		SimpleDomainOnEffectActiveTickProcedure.class,
		SimpleDomainEffectStartedappliedProcedure.class
})
public class MaximumDomainRadiusMixin {

	@ModifyConstant(
			method = "execute",
			constant = @Constant(doubleValue = 4.0),
			remap = false
	)
	private static double hyperkaisenaddon$increaseSimpleDomainRadius(
			double originalRadius,
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity
	) {
		// Gated on an active cast rather than on unlock; MaximumDomainUnlockMixin activates the
		// cast after each key press by an unlocked player.
		if (entity instanceof ServerPlayer player && MaximumDomainUtil.isMaximumDomainCastActive(player)) {
			return MaximumDomainUtil.ENHANCED_SIMPLE_DOMAIN_RADIUS;
		}

		return originalRadius;
	}
}
