package net.mcreator.hyperkaisenaddon.util;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks Black Flash executions and owns the Black Flash advancement
 * milestones.
 *
 * <p>{@link #recordBlackFlash(ServerPlayer)} increments a per-player
 * counter stored in NBT and grants the matching advancement on milestone
 * counts (10 → {@code black_flash_10}, 25 → {@code black_flash_25}).
 *
 * <p>The Black Flash counter is never reset. It only accumulates the total
 * Black Flash count over a player's lifetime.
 */
public class BlackFlashCounterUtil {
	private static final Logger LOGGER = LoggerFactory.getLogger("HyperKaisen-BFCounter");

	/** NBT key storing the cumulative Black Flash count on the player. */
	public static final String NBT_BF_COUNT = "HyperKaisenBlackFlashCount";

	private static final int MILESTONE_10 = 10;
	private static final int MILESTONE_25 = 25;

	private static final ResourceLocation ADVANCEMENT_10 = new ResourceLocation("hyperkaisenaddon", "black_flash_10");
	private static final ResourceLocation ADVANCEMENT_25 = new ResourceLocation("hyperkaisenaddon", "black_flash_25");

	/**
	 * Increments the player's Black Flash counter and grants the
	 * corresponding milestone advancement when a milestone is reached.
	 */
	public static void recordBlackFlash(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// A missing key reads as 0, so the first recorded hit stores 1.
		int count = data.m_128451_(NBT_BF_COUNT) + 1;
		data.m_128405_(NBT_BF_COUNT, count);

		LOGGER.debug("[HyperKaisen] {} Black Flash count: {}", player.m_7755_().getString(), count);

		// The check is for equality, so each advancement is granted only on the exact hit that
		// reaches its milestone; because the counter only grows, each milestone count is reached
		// once.
		if (count == MILESTONE_10)
			grantAdvancement(player, ADVANCEMENT_10);
		else if (count == MILESTONE_25)
			grantAdvancement(player, ADVANCEMENT_25);
	}

	/**
	 * Grants every remaining criterion so the advancement completes no matter how many criteria it
	 * defines.
	 */
	private static void grantAdvancement(ServerPlayer player, ResourceLocation id) {
		Advancement advancement = player.f_8924_.m_129889_().m_136041_(id);
		// An advancement id that is not loaded on the server is skipped without error.
		if (advancement == null)
			return;
		AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
		// An advancement already done is left alone, so re-granting does nothing.
		if (progress.m_8193_())
			return;
		for (String criterion : progress.m_8219_())
			player.m_8960_().m_135988_(advancement, criterion);
	}

	/** Returns the total number of recorded Black Flash hits for the player. */
	public static int getCount(ServerPlayer player) {
		// Returns 0 for a player with no recorded hits.
		return player.getPersistentData().m_128451_(NBT_BF_COUNT);
	}
}
