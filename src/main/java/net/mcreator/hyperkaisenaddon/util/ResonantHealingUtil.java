package net.mcreator.hyperkaisenaddon.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Utility methods for the "Resonant Healing" ability.
 * This ability is unlocked with an advancement.
 * <p>
 * RCT usage is counted 150 times while the RCT effect is active.
 * Each heal queues a 20 CE cost, applies Reversed Cursed Technique to the
 * targeted living entity for 10 seconds, and imposes a 3-second cooldown.
 * </p>
 */
public final class ResonantHealingUtil {

    public static final ResourceLocation ADVANCEMENT_ID = new ResourceLocation("hyperkaisenaddon", "resonant_healing");

    public static final String NBT_RCT_USES = "HyperKaisenResonantHealingUses";
    public static final String NBT_LAST_RCT_USE_TICK = "HyperKaisenResonantHealingLastUseTick";
    public static final String NBT_RCT_COUNTED = "HyperKaisenRCTCounted";
    public static final String NBT_HEAL_COOLDOWN_END = "HyperKaisenResonantHealCooldownEnd";
    public static final String NBT_PENDING_CE_COST = "HyperKaisenResonantHealPendingCE";

    public static final int REQUIRED_RCT_USES = 150;
    public static final double CE_COST = 20.0;
    public static final int COOLDOWN_TICKS = 60; // 3 seconds
    public static final double RANGE = 12.0;
    public static final int RCT_EFFECT_DURATION = 200; // 10 seconds

    private ResonantHealingUtil() {
    }

    public static boolean hasResonantHealingUnlocked(ServerPlayer player) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(ADVANCEMENT_ID);
        if (advancement == null) {
            return false;
        }
        return player.m_8960_().m_135996_(advancement).m_8193_();
    }

    public static boolean hasRCT2Advancement(ServerPlayer player) {
        ServerAdvancementManager advManager = player.f_8924_.m_129889_();
        Advancement rct1 = advManager.m_136041_(new ResourceLocation("jujutsucraft", "reverse_cursed_technique_1"));
        Advancement rct2 = advManager.m_136041_(new ResourceLocation("jujutsucraft", "reverse_cursed_technique_2"));
        if (rct1 == null || rct2 == null) {
            return false;
        }
        return player.m_8960_().m_135996_(rct1).m_8193_()
                && player.m_8960_().m_135996_(rct2).m_8193_();
    }

    /**
     * Counts active RCT usage for a player.
     * After 150 uses, grants the Resonant Healing advancement.
     * Requires the active RCT effect to be present and a cooldown between counts.
     */
    public static void recordRCTUse(ServerPlayer player) {
        if (!hasRCT2Advancement(player)) {
            return;
        }
        if (hasResonantHealingUnlocked(player)) {
            return;
        }
        // Only count when RCT is actively being used (effect present)
        if (!player.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
            return;
        }
        // The counted flag blocks every further count until clearRCTCountMarker resets it, so at
        // most one use is recorded per marker cycle.
        CompoundTag data = player.getPersistentData();
        if (data.m_128471_(NBT_RCT_COUNTED)) {
            return;
        }
        // Minimum cooldown between counts to prevent spamming
        long gameTime = player.m_9236_().m_46467_();
        long lastUseTick = data.m_128454_(NBT_LAST_RCT_USE_TICK);
        // A missing tick reads as 0, so the first count always passes; after that counts must be
        // at least 20 ticks (one second) apart, so 150 uses take at least 150 seconds.
        if (gameTime - lastUseTick < 20L) {
            return;
        }
        // The flag and the tick are written before the counter, so each call that gets this far
        // adds exactly one use.
        data.m_128379_(NBT_RCT_COUNTED, true);
        data.m_128356_(NBT_LAST_RCT_USE_TICK, gameTime);
        int uses = data.m_128451_(NBT_RCT_USES) + 1;
        data.m_128405_(NBT_RCT_USES, uses);
        // Uses at or above 150 call grantResonantHealing again, which returns early once the
        // advancement is done.
        if (uses >= REQUIRED_RCT_USES) {
            grantResonantHealing(player);
        }
    }

    public static void grantResonantHealing(ServerPlayer player) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(ADVANCEMENT_ID);
        if (advancement == null) {
            return;
        }
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        if (progress.m_8193_()) {
            return;
        }
        // Every remaining criterion is awarded, so the advancement completes whatever criteria its
        // definition lists.
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criterion);
        }
        sendTellraw(player,
                "{\"text\":\"You mastered Resonant Healing.\",\"color\":\"green\",\"bold\":true}");
    }

    /**
     * Attempts to heal the living entity being looked at.
     * Queues 20 CE as a pending cost and applies RCT to the target for 10 seconds.
     *
     * @return true if the heal was successfully applied
     */
    public static boolean tryHeal(ServerPlayer player) {
        if (!hasResonantHealingUnlocked(player)) {
            return false;
        }
        CompoundTag data = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // The cooldown end is an absolute game tick; a missing value reads as 0 and never blocks.
        if (data.m_128454_(NBT_HEAL_COOLDOWN_END) > now) {
            return false;
        }
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(RANGE));
        // The search box spans the player's box swept 12 blocks along the look vector, grown by 1
        // on each side, so targets near the ray's edge are still checked.
        AABB box = player.m_20191_().m_82369_(lookVec.m_82490_(RANGE)).m_82400_(1.0);
        // The last argument is a squared distance, 12 * 12 = 144, matching the 12-block ray.
        EntityHitResult hitResult = ProjectileUtil.m_37287_(player, eyePos, endPos,
                box, e -> e instanceof LivingEntity && e.m_6084_(), RANGE * RANGE);
        if (hitResult == null || !(hitResult.m_82443_() instanceof LivingEntity target)) {
            return false;
        }

        // Don't heal if target is at full health
        if (target.m_21223_() >= target.m_21233_()) {
            return false;
        }

        // Remove the caster's own RCT effect
        player.m_21195_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());

        // Add 20 CE to the pending cost
        double pendingCE = data.m_128459_(NBT_PENDING_CE_COST);
        // The cost is added to a running total, so heals made before it is settled stack, e.g.
        // three heals leave 60.
        data.m_128347_(NBT_PENDING_CE_COST, pendingCE + CE_COST);

        // Apply RCT effect to the target for 10 seconds
        target.m_7292_(new MobEffectInstance(
                JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get(),
                RCT_EFFECT_DURATION, 0, false, true));

        // 3-second cast/recovery cooldown
        data.m_128356_(NBT_HEAL_COOLDOWN_END, now + COOLDOWN_TICKS);

        return true;
    }

    /**
     * Clears the RCT usage counter marker for a player.
     */
    public static void clearRCTCountMarker(ServerPlayer player) {
        // Must be called for recordRCTUse to count again.
        player.getPersistentData().m_128379_(NBT_RCT_COUNTED, false);
    }

    private static void sendTellraw(ServerPlayer player, String json) {
        if (player.f_8924_ == null || !(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // Permission level 4 is given so the tellraw command runs; @s resolves to this player as
        // the source entity.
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
