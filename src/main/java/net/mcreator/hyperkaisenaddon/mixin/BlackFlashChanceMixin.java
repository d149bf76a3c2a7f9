package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Make Black Flash chance configurable per-entity.
 *
 * Replaces the 0.998 threshold constant in RangeAttackProcedure with a
 * threshold derived from the entity's "HyperKaisenBFChance" persistent value
 * (a percentage). Entities without that value keep the original threshold.
 */
@Mixin(RangeAttackProcedure.class)
public class BlackFlashChanceMixin {

	@Unique
	private static final Logger LOGGER = LoggerFactory.getLogger("HyperKaisen-BF");

	/**
	 * Makes sure the activation message appears only once per run, not on every attack.
	 */
	@Unique
	private static boolean loggedOnce = false;

	/**
	 * Intercept: 0.998 → 1 - chance / 100 when the entity has a custom chance set.
	 */
	@ModifyConstant(
		method = "execute",
		constant = @Constant(doubleValue = 0.998),
		remap = false
	)
	private static double hyperkaisen$modifyBlackFlashChance(double constant,
	                                                          LevelAccessor world, double x, double y, double z, Entity entity) {
		// This flag is shared by all threads, so in a race the message may appear twice, which is
		// harmless.
		if (!loggedOnce) {
			loggedOnce = true;
			LOGGER.info("[HyperKaisen] BlackFlashChanceMixin ACTIVE on RangeAttackProcedure!");
		}
		// Without the key, the original 0.998 comes back, i.e. roughly a 0.2% chance, assuming the
		// roll must exceed this threshold.
		if (!entity.getPersistentData().m_128441_("HyperKaisenBFChance")) {
			return constant; // no custom bfchance
		}
		double chancePercent = entity.getPersistentData().m_128459_("HyperKaisenBFChance");
		// For example, 5% gives 0.95. Values outside 0-100 are not clamped, so 150 gives -0.5 and
		// 0 gives 1.0.
		double newThreshold = 1.0 - chancePercent / 100.0;
		LOGGER.debug("[HyperKaisen] BF threshold for {}: {}% -> {} (original={})",
				entity.m_7755_().getString(), chancePercent, newThreshold, constant);
		return newThreshold;
	}
}
