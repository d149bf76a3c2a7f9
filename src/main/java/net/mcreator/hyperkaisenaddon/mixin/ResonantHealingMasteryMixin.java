/*
 * After each normal return of the reverse cursed technique key procedure, a server player has the
 * use recorded by ResonantHealingUtil and then a heal attempted.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.ResonantHealingUtil;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyReverseCursedTechniqueOnKeyPressedProcedure.class)
public class ResonantHealingMasteryMixin {

	@Inject(method = "execute", at = @At("RETURN"), remap = false)
	private static void hyperkaisenaddon$trackRCTUsage(Entity entity, CallbackInfo ci) {
		if (entity instanceof ServerPlayer player) {
			// Recording comes first, so any state recordRCTUse updates is already in place when
			// tryHeal runs.
			ResonantHealingUtil.recordRCTUse(player);
			ResonantHealingUtil.tryHeal(player);
		}
	}
}
