/*
 * Cancels the quick-switch key procedure at its start under the same two lock keys as the changer
 * mixin, so switching and changing are both refused at once.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.jujutsucraft.procedures.KeySwitchCursedTechniqueOnKeyPressedProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks quick technique switching while any technique lock is active
 * (Cursed Technique Changer or vow-3 lock timer).
 */
@Mixin(KeySwitchCursedTechniqueOnKeyPressedProcedure.class)
public class TechniqueLockSwitchMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void hyperkaisen$blockTechniqueSwitch(LevelAccessor world, double x, double y, double z,
            Entity entity, CallbackInfo ci) {
        // A null entity is let through uncancelled, and the original procedure runs as usual.
        if (entity == null)
            return;

        // The timer counts as a lock only while it is positive, so zero or an absent value does
        // not block.
        if (entity.getPersistentData().m_128471_("HyperKaisenTechniqueLocked")
                || entity.getPersistentData().m_128451_("HyperKaisenVow3LockTimer") > 0) {
            ci.cancel();
        }
    }
}
