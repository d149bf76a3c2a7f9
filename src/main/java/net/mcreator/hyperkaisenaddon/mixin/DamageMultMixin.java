package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Technique Damage Multiplier: amplify technique damage via persistentData multiplier.
 *
 * The attacker of the current RangeAttackProcedure.execute() call is captured,
 * and the damage passed to the ordinal-1 Entity.hurt() call is scaled by the
 * attacker's stored multiplier and active vows.
 */
@Mixin(RangeAttackProcedure.class)
public class DamageMultMixin {

	@Unique
	private static final Logger LOGGER = LoggerFactory.getLogger("HyperKaisen-DMG");

	/** Stores the entity of the current execute() call. */
	@Unique
	private static final ThreadLocal<Entity> CURRENT_ATTACKER = new ThreadLocal<>();

	/** Capture the 'entity' parameter at the start of execute(). */
	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void hyperkaisen$captureAttacker(
			LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		// The damage hook has no access to execute()'s parameters, so the attacker is passed
		// through this thread-local.
		CURRENT_ATTACKER.set(entity);
	}

	/** Clean up ThreadLocal after execute() completes (normal return). */
	@Inject(method = "execute", at = @At("RETURN"), remap = false)
	private static void hyperkaisen$cleanupAttacker(
			LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
		// This runs only on a normal return; if execute() throws, the stale attacker stays until
		// the next HEAD overwrites it.
		CURRENT_ATTACKER.remove();
	}

	/** Multiply damage at the ordinal-1 hurt() call. */
	@ModifyArg(
			method = "execute",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/world/entity/Entity;m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z",
					ordinal = 1),
			index = 1,
			remap = false
	)
	private static float hyperkaisen$multiplyDamage(float originalDamage) {
		// A null attacker means the hurt call happened outside a captured execute(); the damage is
		// left as it is.
		Entity attacker = CURRENT_ATTACKER.get();
		if (attacker == null) return originalDamage;

		CompoundTag data = attacker.getPersistentData();
		double mult = 1.0;

		// Base technique damage multiplier
		if (data.m_128441_("HyperKaisenDamageMult")) {
			// A stored multiplier replaces the 1.0 base; it is not clamped, so 0 cancels the
			// damage and a negative value makes it negative.
			mult = data.m_128459_("HyperKaisenDamageMult");
		}

		// Vow 1: +35% damage
		if (data.m_128471_("HyperKaisenVow1Active")) {
			// The vows stack by multiplying; vows 1 and 3 together give 1.35 × 1.5 = 2.025.
			mult *= 1.35;
		}

		// Vow 3: +50% damage
		if (data.m_128471_("HyperKaisenVow3Active")) {
			mult *= 1.5;
		}

		// Vow 4: +20% damage below 30% HP
		if (data.m_128471_("HyperKaisenVow4Active")
				&& attacker instanceof LivingEntity living
				&& living.m_21223_() < living.m_21233_() * 0.30f) {
			// The check uses current health against 30% of max health, e.g. below 6 of 20.
			mult *= 1.2;
		}

		// Skip if no multiplier is active
		if (mult == 1.0) {
			return originalDamage;
		}

		float newDamage = (float) (originalDamage * mult);
		LOGGER.debug("[HyperKaisen] Damage {} * {}x = {} for {}",
				originalDamage, mult, newDamage, attacker.m_7755_().getString());
		return newDamage;
	}
}
