/*
 * Cancels the Cursed Technique Changer's right-click procedure at its start when the entity's
 * persistent data shows a technique lock, so the original execute body does not run for it.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.jujutsucraft.procedures.ChangeCursedTechniqueRightClickedInAirProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks Cursed Technique Changer changes while any technique lock is active.
 */
@Mixin(ChangeCursedTechniqueRightClickedInAirProcedure.class)
public class TechniqueLockChangerMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void hyperkaisen$blockTechniqueChange(LevelAccessor world, double x, double y, double z,
            Entity entity, CallbackInfo ci) {
        if (entity == null)
            return;

        // Two keys count as a lock: the HyperKaisenTechniqueLocked flag, or a
        // HyperKaisenVow3LockTimer value above zero. ModPackets and the switch mixin use the same
        // key strings.
        if (entity.getPersistentData().m_128471_("HyperKaisenTechniqueLocked")
                || entity.getPersistentData().m_128451_("HyperKaisenVow3LockTimer") > 0) {
            ci.cancel();
        }
    }
}
