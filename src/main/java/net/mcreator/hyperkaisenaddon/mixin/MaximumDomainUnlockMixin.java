/*
 * Runs after each normal return of the simple domain key procedure and passes server players to
 * MaximumDomainUtil. Players who have unlocked Maximum Domain get it activated; others get the use
 * recorded.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.MaximumDomainUtil;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeySimpleDomainOnKeyPressedProcedure.class)
public class MaximumDomainUnlockMixin {

	@Inject(method = "execute", at = @At("RETURN"), remap = false)
	private static void hyperkaisenaddon$trackSimpleDomainUsage(
			LevelAccessor world,
			double x,
			double y,
			double z,
			Entity entity,
			CallbackInfo ci
	) {
		if (entity instanceof ServerPlayer player) {
			// The unlock check comes before recording. If recording a use is what unlocks Maximum
			// Domain, that press does not activate it; activation comes from the next press.
			if (MaximumDomainUtil.hasMaximumDomainUnlocked(player)) {
				MaximumDomainUtil.activateMaximumDomain(player);
			} else {
				MaximumDomainUtil.recordSimpleDomainUse(player);
			}
		}
	}
}
