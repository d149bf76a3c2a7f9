/*
 * Runs Utahime's technique set, chosen by the technique number 100. execute rounds the selected
 * skill number and passes it to a shared attack procedure or to a local handler, and each local
 * handler sets its cooldown before acting. Solo Forbidden Area is a timed buff. It stores its
 * remaining ticks and the player's original CE maximum in persistent data, raises the maximum CE,
 * and adds a damage modifier; tickSoloForbiddenArea counts it down each call and undoes it at
 * zero. getSkillName and getSkillCost use the same rounded numbering as execute. tickUtahimeDomain
 * applies effects once a second to entities inside the active domain.
 */
package net.mcreator.hyperkaisenaddon.util;

import java.util.Optional;
import java.util.UUID;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.AttackContinueProcedure;
import net.mcreator.jujutsucraft.procedures.AttackJumpProcedure;
import net.mcreator.jujutsucraft.procedures.AttackOverheadProcedure;
import net.mcreator.jujutsucraft.procedures.AttackStrongProcedure;
import net.mcreator.jujutsucraft.procedures.OtherDomainExpansionProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemHandlerHelper;

public class UtahimeTechniqueUtil {
	public static final int TECHNIQUE_NUMBER = 100;
	private static final int OVERHEAD_ATTACK_COOLDOWN_TICKS = 30;
	private static final int KNOCKBACK_ATTACK_COOLDOWN_TICKS = 40;
	private static final int SOLO_FORBIDDEN_AREA_COOLDOWN_TICKS = 600;
	private static final int DOMAIN_EXPANSION_COOLDOWN_TICKS = 1200;
	public static final String NBT_SFA_TIMER = "HyperKaisenSFATimer";
	public static final String NBT_SFA_ORIGINAL_CE_MAX = "HyperKaisenSFAOrigCEMax";
	public static final UUID SFA_DAMAGE_UUID = UUID.fromString("a7c3e1d4-9f2b-4a6e-8c1d-5e3f7b9a2c4d");
	public static final int SFA_DURATION_TICKS = 2400;
	public static final double SFA_CE_BOOST_MULTIPLIER = 1.2;
	public static final double SFA_DAMAGE_BOOST = 0.2;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double localSkill) {
		if (entity == null)
			return;
		// Rounding maps a fractional selection to the nearest skill, e.g. 2.6 runs skill 3; 0 does
		// nothing and any unlisted number only strips the CURSED_TECHNIQUE effect.
		int skill = (int) Math.round(localSkill);
		switch (skill) {
			case 0 -> {
			}
			case 1 -> AttackStrongProcedure.execute(world, x, y, z, entity);
			case 2 -> AttackContinueProcedure.execute(world, entity);
			case 3 -> executeOverheadAttack(world, x, y, z, entity);
			case 4 -> executeKnockbackAttack(world, x, y, z, entity);
			case 5 -> executeSoloForbiddenArea(world, entity);
			case 20 -> executeDomainExpansion(world, x, y, z, entity);
			default -> {
				if (entity instanceof LivingEntity living) {
					living.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
				}
			}
		}
	}

	public static void selectUtahime(ServerPlayer player) {
		// Sets the technique to 100, resets the selection to skill 0 and syncs the capability to
		// the client.
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.PlayerCurseTechnique = TECHNIQUE_NUMBER;
			cap.PlayerSelectCurseTechnique = 0.0;
			cap.syncPlayerVariables(player);
		});
		// The starter item is given only when the player's instabuild ability is off.
		if (!player.m_150110_().f_35937_) {
			ItemStack starter = new ItemStack(JujutsucraftModItems.CURSED_TECHNIQUE_STARTER.get());
			starter.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(player, starter);
		}
		// Runs "effect clear" on the player through a command source raised to permission level 4,
		// only on the server.
		if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
			player.m_20194_().m_129892_()
					.m_230957_(player.m_20203_().m_81324_().m_81325_(4), "effect clear " + player.m_6302_());
		}
		player.m_5661_(Component.m_237113_("Technique selected: Utahime Iori"), true);
	}

	private static void executeSoloForbiddenArea(LevelAccessor world, Entity entity) {
		if (entity instanceof ServerPlayer caster) {
			// The cooldown is applied and CURSED_TECHNIQUE removed before any target check, so a
			// cast that finds no ally still costs the full 600-tick cooldown; a caster that is not
			// a ServerPlayer does nothing.
			TechniqueCooldownUtil.applyCooldown(caster, SOLO_FORBIDDEN_AREA_COOLDOWN_TICKS);
			caster.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
			// Sneaking casts the buff on the caster instead of a looked-at player.
			if (caster.m_6144_()) {
				applySoloForbiddenAreaBuff(caster);
				caster.m_5661_(Component.m_237113_("Solo Forbidden Area applied to yourself!"), true);
				return;
			}
			// The buff is applied only when the target is a ServerPlayer, and then both players
			// get an action-bar message.
			Player target = findTargetAlly(caster, 16.0);
			if (target == null) {
				caster.m_5661_(Component.m_237113_("No ally target found!"), true);
				return;
			}
			if (target instanceof ServerPlayer serverTarget) {
				applySoloForbiddenAreaBuff(serverTarget);
				caster.m_5661_(Component.m_237113_("Solo Forbidden Area applied to " + target.m_5446_().getString()),
						true);
				serverTarget.m_5661_(Component.m_237113_("You received Solo Forbidden Area from "
						+ caster.m_5446_().getString()), true);
			}
		}
	}

	public static void applySoloForbiddenAreaBuff(ServerPlayer target) {
		CompoundTag data = target.getPersistentData();
		// An active buff is only refreshed to the full 2400 ticks, so the CE boost and the saved
		// original maximum are not applied or overwritten a second time.
		if (data.m_128451_(NBT_SFA_TIMER) > 0) {
			data.m_128405_(NBT_SFA_TIMER, SFA_DURATION_TICKS);
			return;
		}
		target.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			double originalMax = cap.PlayerCursePowerMAX;
			data.m_128347_(NBT_SFA_ORIGINAL_CE_MAX, originalMax);
			// The boost is 1.2 times the original maximum, so a maximum of 1000 becomes 2200, and
			// current CE rises by 1200 capped at 2200.
			double ceBoost = originalMax * SFA_CE_BOOST_MULTIPLIER;
			cap.PlayerCursePowerMAX = originalMax + ceBoost;
			cap.PlayerCursePower = Math.min(cap.PlayerCursePower + ceBoost, cap.PlayerCursePowerMAX);
			cap.syncPlayerVariables(target);
		});
		var attr = target.m_21051_(Attributes.f_22281_);
		if (attr != null) {
			// Removing by UUID first keeps just one copy of the modifier; with MULTIPLY_TOTAL at
			// 0.2, attack damage is multiplied by 1.2.
			attr.m_22120_(SFA_DAMAGE_UUID);
			attr.m_22118_(new AttributeModifier(SFA_DAMAGE_UUID, "hyperkaisen_sfa_dmg", SFA_DAMAGE_BOOST,
					AttributeModifier.Operation.MULTIPLY_TOTAL));
		}
		// Setting the timer last marks the buff active for the refresh check above and for
		// tickSoloForbiddenArea.
		data.m_128405_(NBT_SFA_TIMER, SFA_DURATION_TICKS);
	}

	public static void tickSoloForbiddenArea(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		int timer = data.m_128451_(NBT_SFA_TIMER);
		if (timer <= 0)
			return;
		// Called once per tick per player; each call removes one tick and updates the action-bar
		// countdown.
		timer--;
		data.m_128405_(NBT_SFA_TIMER, timer);
		if (timer <= 0) {
			removeSoloForbiddenAreaBuff(player);
			// Sends an empty action-bar message so the countdown text is cleared when the buff
			// ends.
			player.m_5661_(Component.m_237113_(""), true);
		} else {
			// Rounds up to whole seconds, so 2399 ticks shows "2:00" and 19 ticks shows "1s"
			// rather than 0.
			int seconds = (timer + 19) / 20;
			int min = seconds / 60;
			int sec = seconds % 60;
			String timeStr;
			if (min > 0) {
				timeStr = String.format("Solo Forbidden Area: %d:%02d", min, sec);
			} else {
				timeStr = String.format("Solo Forbidden Area: %ds", sec);
			}
			player.m_5661_(Component.m_237113_(timeStr), true);
		}
	}

	public static void removeSoloForbiddenAreaBuff(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// The capability is restored only if an original maximum was saved; current CE above it is
		// lowered to it, and the key is removed so a second call skips this step.
		if (data.m_128441_(NBT_SFA_ORIGINAL_CE_MAX)) {
			double originalMax = data.m_128459_(NBT_SFA_ORIGINAL_CE_MAX);
			player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(cap -> {
						cap.PlayerCursePowerMAX = originalMax;
						if (cap.PlayerCursePower > originalMax)
							cap.PlayerCursePower = originalMax;
						cap.syncPlayerVariables(player);
					});
			data.m_128473_(NBT_SFA_ORIGINAL_CE_MAX);
		}
		var attr = player.m_21051_(Attributes.f_22281_);
		if (attr != null) {
			attr.m_22120_(SFA_DAMAGE_UUID);
		}
		// Always ends with the timer at 0, so ticking stops even when removal is called directly.
		data.m_128405_(NBT_SFA_TIMER, 0);
	}

	/**
	 * Overhead and knockback attacks write their cooldown into persistent data and then run the
	 * shared procedure.
	 */
	private static void executeOverheadAttack(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, OVERHEAD_ATTACK_COOLDOWN_TICKS);
		AttackOverheadProcedure.execute(world, x, y, z, entity);
	}

	private static void executeKnockbackAttack(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, KNOCKBACK_ATTACK_COOLDOWN_TICKS);
		AttackJumpProcedure.execute(world, x, y, z, entity);
	}

	private static void executeDomainExpansion(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, DOMAIN_EXPANSION_COOLDOWN_TICKS);
		OtherDomainExpansionProcedure.execute(world, x, y, z, entity);
	}

	/**
	 * Casts a ray of length range from the caster's eyes along the look vector. Living players
	 * other than the caster inside the expanded search box are tested by clipping the ray against
	 * their box grown by 0.5. The one hit nearest the eyes, by squared distance, is returned, or
	 * null.
	 */
	private static Player findTargetAlly(ServerPlayer caster, double range) {
		Vec3 eye = caster.m_20299_(1.0F);
		Vec3 look = caster.m_20154_();
		Vec3 end = eye.m_82520_(look.f_82479_ * range, look.f_82480_ * range, look.f_82481_ * range);
		AABB searchBox = caster.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(2.0);
		// Squared distances are compared to avoid square roots; starting at range squared rejects
		// hits beyond range.
		double closestDist = range * range;
		Player closest = null;
		for (Player p : caster.m_9236_().m_6443_(Player.class, searchBox,
				e -> e != caster && e.m_6084_())) {
			AABB box = p.m_20191_().m_82400_(0.5);
			Optional<Vec3> hit = box.m_82371_(eye, end);
			if (hit.isPresent()) {
				double dist = eye.m_82557_(hit.get());
				if (dist < closestDist) {
					closestDist = dist;
					closest = p;
				}
			}
		}
		return closest;
	}

	public static String getSkillName(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		// Uses the same rounding as execute so names and costs line up with the skill that will
		// run; unknown numbers get an empty name and zero cost.
		return switch (skill) {
			case 0 -> Component.m_237115_("jujutsu.technique.attack1").getString();
			case 1 -> Component.m_237115_("jujutsu.technique.attack2").getString();
			case 2 -> Component.m_237115_("jujutsu.technique.attack3").getString();
			case 3 -> Component.m_237115_("jujutsu.technique.attack7").getString();
			case 4 -> Component.m_237115_("jujutsu.technique.attack4").getString();
			case 5 -> "Solo Forbidden Area";
			case 20 -> "Domain Expansion";
			default -> "";
		};
	}

	public static double getSkillCost(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		return switch (skill) {
			case 0, 1, 2 -> 0;
			case 3 -> 50;
			case 4 -> 75;
			case 5 -> 200;
			case 20 -> 1250;
			default -> 0;
		};
	}

	public static void tickUtahimeDomain(ServerPlayer player) {
		// Acts only while the player has DOMAIN_EXPANSION active, skill_domain equals 100, and the
		// tick count is a multiple of 20, that is once a second.
		if (!player.m_21023_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get()))
			return;
		CompoundTag data = player.getPersistentData();
		if (data.m_128459_("skill_domain") != TECHNIQUE_NUMBER)
			return;
		if (player.f_19797_ % 20 != 0)
			return;
		double domainRadius = JujutsucraftModVariables.MapVariables
				.get(player.m_9236_()).DomainExpansionRadius;
		MobEffectInstance domainEffect = player
				.m_21124_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
		if (domainEffect == null)
			return;
		// The domain diameter is the map radius times 18 for amplifier 1 or above, else times 2;
		// e.g. radius 16 at amplifier 0 gives a 32-block span, checked as a sphere of radius 16.
		double range = domainRadius * (domainEffect.m_19564_() > 0 ? 18 : 2);
		Vec3 center = new Vec3(
				data.m_128459_("x_pos_doma"),
				data.m_128459_("y_pos_doma"),
				data.m_128459_("z_pos_doma"));
		// The box is a cheap first filter around the stored domain centre; the distance test
		// below, measured to each entity's mid-height, trims it to a sphere.
		AABB area = new AABB(center, center).m_82400_(range / 2.0);
		for (LivingEntity e : player.m_9236_().m_6443_(LivingEntity.class, area,
				ent -> ent != player && ent.m_6084_())) {
			double dx = center.f_82479_ - e.m_20185_();
			double dy = center.f_82480_ - (e.m_20186_() + e.m_20206_() * 0.5);
			double dz = center.f_82481_ - e.m_20189_();
			double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (dist < range * 0.5) {
				// Both effects last 40 ticks and are reapplied every 20, so they stay on while the
				// entity remains inside.
				e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 0, false, true));
				e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, true));
			}
		}
	}
}
