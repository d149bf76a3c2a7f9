package net.mcreator.hyperkaisenaddon.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Shared state/helper layer for the dedicated Maximum Domain advancement.
 *
 * <p>The advancement itself is stored through Minecraft's advancement progress
 * data. The NBT keys below hold the use counter and the Maximum Domain state.</p>
 *
 * <p>This class counts qualifying Simple Domain uses and grants the dedicated
 * {@code hyperkaisenaddon:maximum_domain} advancement once the configured
 * threshold is reached.</p>
 */
public final class MaximumDomainUtil {
	public static final ResourceLocation ADVANCEMENT_ID = new ResourceLocation("hyperkaisenaddon", "maximum_domain");

	public static final String NBT_SIMPLE_DOMAIN_USES = "HyperKaisenMaximumDomainUses";
	public static final String NBT_LAST_SIMPLE_DOMAIN_USE_TICK = "HyperKaisenMaximumDomainLastUseTick";
	public static final String NBT_SIMPLE_DOMAIN_COUNTED = "HyperKaisenSimpleDomainCounted";
	public static final String NBT_MAXIMUM_DOMAIN_ACTIVE = "HyperKaisenMaximumDomainActive";
	public static final String NBT_MAXIMUM_DOMAIN_AUTO_FBE = "HyperKaisenMaximumDomainAutoFallingBlossom";
	public static final String NBT_MAXIMUM_DOMAIN_CAST = "HyperKaisenMaximumDomainCast";
	public static final String NBT_MAXIMUM_DOMAIN_END_TICK = "HyperKaisenMaximumDomainEndTick";

	/**
	 * Counting stops once the advancement is unlocked, so the stored count tops out at this value.
	 */
	public static final int REQUIRED_SIMPLE_DOMAIN_USES = 100;
	public static final int MAXIMUM_DOMAIN_DURATION_TICKS = 600;
	public static final double ENHANCED_SIMPLE_DOMAIN_RADIUS = 9.0D;
	public static final int ENHANCED_SIMPLE_DOMAIN_BASE_DURATION = 600;
	public static final int ENHANCED_SIMPLE_DOMAIN_BONUS_DURATION = 0;
	public static final int AUTO_FALLING_BLOSSOM_DURATION = 12;

	private MaximumDomainUtil() {
	}

	public static boolean hasMaximumDomainUnlocked(ServerPlayer player) {
		Advancement advancement = player.f_8924_.m_129889_().m_136041_(ADVANCEMENT_ID);
		if (advancement == null)
			return false;
		return player.m_8960_().m_135996_(advancement).m_8193_();
	}

	public static boolean hasActiveSimpleDomain(ServerPlayer player) {
		return player.m_21124_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get()) != null;
	}

	/**
	 * Counts one qualifying player-owned Simple Domain use.
	 *
	 * <p>Simple Domain is exposed as an effect, so the "counted" marker keeps
	 * the same effect from being counted repeatedly, and uses less than
	 * 20 ticks after the previous one are ignored.</p>
	 */
	public static void recordSimpleDomainUse(ServerPlayer player) {
		// After unlock, or without an active Simple Domain, nothing is counted.
		if (hasMaximumDomainUnlocked(player) || !hasActiveSimpleDomain(player))
			return;

		CompoundTag data = player.getPersistentData();
		// The marker stays true until clearSimpleDomainCountMarker runs, so one Simple Domain
		// effect counts only once.
		if (data.m_128471_(NBT_SIMPLE_DOMAIN_COUNTED))
			return;

		long gameTime = player.m_9236_().m_46467_();
		long lastUseTick = data.m_128454_(NBT_LAST_SIMPLE_DOMAIN_USE_TICK);
		// Uses within 20 ticks of the last counted one are ignored; on a player with no stored
		// tick the last use reads as 0, so only the first 20 ticks of a world block the first use.
		if (gameTime - lastUseTick < 20)
			return;

		// Marker and timestamp are written before the count, so a later call in the same effect is
		// rejected.
		data.m_128379_(NBT_SIMPLE_DOMAIN_COUNTED, true);
		data.m_128356_(NBT_LAST_SIMPLE_DOMAIN_USE_TICK, gameTime);

		int uses = data.m_128451_(NBT_SIMPLE_DOMAIN_USES) + 1;
		data.m_128405_(NBT_SIMPLE_DOMAIN_USES, uses);
		// Uses >= rather than ==, so a counter that is already past the threshold still grants the
		// advancement.
		if (uses >= REQUIRED_SIMPLE_DOMAIN_USES)
			grantMaximumDomain(player);
	}

	public static void grantMaximumDomain(ServerPlayer player) {
		Advancement advancement = player.f_8924_.m_129889_().m_136041_(ADVANCEMENT_ID);
		if (advancement == null)
			return;

		AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
		if (progress.m_8193_())
			return;

		for (String criterion : progress.m_8219_())
			player.m_8960_().m_135988_(advancement, criterion);

		sendTellraw(player, "{\"text\":\"You awakened Maximum Domain.\",\"color\":\"aqua\",\"bold\":true}");
	}

	/**
	 * Activates Maximum Domain on top of an active Simple Domain.
	 *
	 * <p>Refreshes Simple Domain for 600 ticks with its current amplifier and
	 * applies a brief Falling Blossom Emotion of 12 ticks.</p>
	 */
	public static boolean activateMaximumDomain(ServerPlayer player) {
		if (!hasMaximumDomainUnlocked(player))
			return false;

		var simpleDomainEffect = player.m_21124_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
		if (simpleDomainEffect == null)
			return false;

		CompoundTag data = player.getPersistentData();
		// Read before the flags are set, so the announcement is sent only on the first activation
		// and not on a refresh.
		boolean alreadyActive = data.m_128471_(NBT_MAXIMUM_DOMAIN_CAST);
		// Clamped so a negative amplifier is never carried into the refreshed effects.
		int amplifier = Math.max(0, simpleDomainEffect.m_19564_());

		// Keep the Maximum Domain active for exactly 30 seconds
		player.m_7292_(new MobEffectInstance(
				JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(),
				MAXIMUM_DOMAIN_DURATION_TICKS, // 600 ticks / 30 seconds
				amplifier,
				simpleDomainEffect.m_19571_(),
				simpleDomainEffect.m_19572_(),
				simpleDomainEffect.m_19575_()));

		// Add Falling Blossom Emotion for exactly 0.6 seconds (12 ticks)
		player.m_7292_(new MobEffectInstance(
				JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get(),
				AUTO_FALLING_BLOSSOM_DURATION, // 0.6 seconds
				amplifier,
				false,
				true,
				true));

		data.m_128379_(NBT_MAXIMUM_DOMAIN_CAST, true);
		data.m_128379_(NBT_MAXIMUM_DOMAIN_ACTIVE, true);
		data.m_128379_(NBT_MAXIMUM_DOMAIN_AUTO_FBE, true);
		// Example: game time 1000 gives an end tick of 1600.
		data.m_128356_(NBT_MAXIMUM_DOMAIN_END_TICK, player.m_9236_().m_46467_() + MAXIMUM_DOMAIN_DURATION_TICKS); // 600 ticks
		if (!alreadyActive)
			sendTellraw(player, "{\"text\":\"Maximum Domain\",\"color\":\"aqua\",\"bold\":true}");
		return true;
	}

	public static void deactivateMaximumDomain(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// Only removes Falling Blossom Emotion when this class applied it, leaving one from
		// another source in place.
		if (data.m_128471_(NBT_MAXIMUM_DOMAIN_AUTO_FBE)) {
			player.m_21195_(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get());
		}
		data.m_128379_(NBT_MAXIMUM_DOMAIN_CAST, false);
		data.m_128379_(NBT_MAXIMUM_DOMAIN_ACTIVE, false);
		data.m_128379_(NBT_MAXIMUM_DOMAIN_AUTO_FBE, false);
		// The end tick is removed instead of zeroed, so a later read of a missing key returns 0.
		data.m_128473_(NBT_MAXIMUM_DOMAIN_END_TICK);
	}

	public static void clearSimpleDomainCountMarker(ServerPlayer player) {
		player.getPersistentData().m_128379_(NBT_SIMPLE_DOMAIN_COUNTED, false);
	}

	public static boolean isMaximumDomainCastActive(ServerPlayer player) {
		return player.getPersistentData().m_128471_(NBT_MAXIMUM_DOMAIN_CAST);
	}

	private static void sendTellraw(ServerPlayer player, String json) {
		// No message is sent without a server or on a non-server level.
		if (player.f_8924_ == null || !(player.m_9236_() instanceof ServerLevel serverLevel))
			return;
		// Permission level 4 lets the tellraw run without the player being an operator; @s
		// resolves to the player passed as the entity.
		CommandSourceStack source = new CommandSourceStack(
				CommandSource.f_80164_,
				new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()),
				Vec2.f_82462_,
				serverLevel,
				4,
				player.m_7755_().getString(),
				player.m_5446_(),
				player.f_8924_,
				player);
		player.f_8924_.m_129892_().m_230957_(source, "tellraw @s " + json);
	}
}
