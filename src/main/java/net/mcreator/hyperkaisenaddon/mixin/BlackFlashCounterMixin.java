package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.BlackFlashCounterUtil;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Counts each Black Flash a player lands. RangeAttackProcedure marks a Black Flash by putting the
 * attacker in the Zone for 6000 ticks, so a Zone that is at full length after the attack but was not
 * before it is one Black Flash.
 */
@Mixin(RangeAttackProcedure.class)
public class BlackFlashCounterMixin {

	/**
	 * Holds one value per thread, set at HEAD and removed at RETURN of the same call.
	 */
	@Unique
	private static final ThreadLocal<Boolean> ZONE_BEFORE = new ThreadLocal<>();

	/**
	 * Without this snapshot, a second attack in the same tick would be counted again, because the
	 * first attack's Zone still reads 6000.
	 */
	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void hyperkaisen$noteZone(LevelAccessor world, double x, double y, double z, Entity entity,
			CallbackInfo ci) {
		ZONE_BEFORE.set(hyperkaisen$hasFreshZone(entity));
	}

	@Inject(method = "execute", at = @At("RETURN"), remap = false)
	private static void hyperkaisen$countBlackFlash(LevelAccessor world, double x, double y, double z, Entity entity,
			CallbackInfo ci) {
		// An unset snapshot reads as "no Zone before". Only a ServerPlayer is ever counted.
		if (entity instanceof ServerPlayer player && !Boolean.TRUE.equals(ZONE_BEFORE.get()) && hyperkaisen$hasFreshZone(player))
			BlackFlashCounterUtil.recordBlackFlash(player);
		// Cleared so a later call on this thread never sees this call's snapshot.
		ZONE_BEFORE.remove();
	}

	@Unique
	private static boolean hyperkaisen$hasFreshZone(Entity entity) {
		MobEffectInstance zone = entity instanceof ServerPlayer player ? player.m_21124_(JujutsucraftModMobEffects.ZONE.get()) : null;
		return zone != null && zone.m_19557_() == 6000;
	}
}
