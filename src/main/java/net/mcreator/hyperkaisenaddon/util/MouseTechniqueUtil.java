/*
 * Maps the selected skill slot of technique 102 to attack and rat procedures, gives each slot a
 * display name and cost, and switches a player to this technique. execute rounds the slot and
 * dispatches it. Each rat slot sets its cooldown, remembers the entity's "skill" NBT value and
 * runs its procedure. Afterwards, restoreOrFinishSkill either puts that value back or, if the
 * procedure left it at zero, removes the Cursed Technique effect. Unlike the insect technique, no
 * slot overrides "skill" before its procedure. execute, getSkillName and getSkillCost share the
 * slot numbering 0 to 5.
 */
package net.mcreator.hyperkaisenaddon.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.AttackContinueProcedure;
import net.mcreator.jujutsucraft.procedures.AttackStrongProcedure;
import net.mcreator.jujutsucraft.procedures.RatExplodeProcedure;
import net.mcreator.jujutsucraft.procedures.SummonRatProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Cursed Technique layer for Special Grade Mouse (technique number 102).
 */
public final class MouseTechniqueUtil {
	public static final int TECHNIQUE_NUMBER = 102;
	/**
	 * Cooldowns grow with the slot: 240 for Rat Swarm (3), 420 for Rat Explosion (4) and 700 for
	 * Rat Cataclysm (5).
	 */
	private static final int RAT_SWARM_COOLDOWN_TICKS = 240;
	private static final int RAT_EXPLOSION_COOLDOWN_TICKS = 420;
	private static final int RAT_CATACLYSM_COOLDOWN_TICKS = 700;

	private MouseTechniqueUtil() {
	}

	/**
	 * Rounds the slot, so 4.5 becomes 5 and runs Rat Cataclysm. Slot 0 does nothing, and a slot
	 * outside 0 to 5, such as 6, only removes the Cursed Technique effect.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double localSkill) {
		if (entity == null) {
			return;
		}
		int skill = (int) Math.round(localSkill);
		switch (skill) {
			case 0 -> { }
			case 1 -> AttackStrongProcedure.execute(world, x, y, z, entity);
			case 2 -> AttackContinueProcedure.execute(world, entity);
			case 3 -> executeRatSwarm(world, entity);
			case 4 -> executeRatExplosion(world, x, y, z, entity);
			case 5 -> executeRatCataclysm(world, x, y, z, entity);
			default -> clearTechniqueEffect(entity);
		}
	}

	/**
	 * Stores technique 102 with slot 0 and syncs it, then grants one starter item unless the
	 * ability flag below is set.
	 */
	public static void selectMouse(ServerPlayer player) {
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.PlayerCurseTechnique = TECHNIQUE_NUMBER;
			cap.PlayerSelectCurseTechnique = 0;
			cap.syncPlayerVariables(player);
		});

		if (!player.m_150110_().f_35937_) {
			ItemStack starter = new ItemStack(JujutsucraftModItems.CURSED_TECHNIQUE_STARTER.get());
			starter.m_41764_(1);
			ItemHandlerHelper.giveItemToPlayer(player, starter);
		}

		// Clears every effect on the player with a permission-level-4 command, only when not on
		// the client and a server exists.
		if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
			player.m_20194_().m_129892_().m_230957_(
					player.m_20203_().m_81324_().m_81325_(4),
					"effect clear " + player.m_6302_());
		}
		player.m_5661_(Component.m_237113_("Technique selected: Special Grade Mouse"), true);
	}

	/**
	 * Slots 0 to 2 use translation keys and 3 to 5 use fixed English names. Unknown slots give an
	 * empty string.
	 */
	public static String getSkillName(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		return switch (skill) {
			case 0 -> Component.m_237115_("jujutsu.technique.attack1").getString();
			case 1 -> Component.m_237115_("jujutsu.technique.attack2").getString();
			case 2 -> Component.m_237115_("jujutsu.technique.attack3").getString();
			case 3 -> "Rat Swarm";
			case 4 -> "Rat Explosion";
			case 5 -> "Rat Cataclysm";
			default -> "";
		};
	}

	/**
	 * Costs follow the slot order 180, 425, 700. Basic and unknown slots cost 0, so -0.4 rounds to
	 * 0 and costs nothing.
	 */
	public static double getSkillCost(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		return switch (skill) {
			case 0, 1, 2 -> 0;
			case 3 -> 180;
			case 4 -> 425;
			case 5 -> 700;
			default -> 0;
		};
	}

	/**
	 * The summon procedure reads whatever "skill" value the caller left, since it is not
	 * overridden here.
	 */
	private static void executeRatSwarm(LevelAccessor world, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, RAT_SWARM_COOLDOWN_TICKS);
		double originalSkill = entity.getPersistentData().m_128459_("skill");
		SummonRatProcedure.execute(world, entity);
		restoreOrFinishSkill(entity, originalSkill);
	}

	private static void executeRatExplosion(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, RAT_EXPLOSION_COOLDOWN_TICKS);
		double originalSkill = entity.getPersistentData().m_128459_("skill");
		RatExplodeProcedure.execute(world, x, y, z, entity);
		restoreOrFinishSkill(entity, originalSkill);
	}

	/**
	 * Runs the same explode procedure as Rat Explosion. It differs only by its longer cooldown and
	 * by the "cnt2" seed below.
	 */
	private static void executeRatCataclysm(LevelAccessor world, double x, double y, double z, Entity entity) {
		// "cnt2" is seeded with 3 only when "cnt1" is 0, so a call with a nonzero "cnt1" leaves
		// "cnt2" unchanged.
		if (entity.getPersistentData().m_128459_("cnt1") == 0) {
			entity.getPersistentData().m_128347_("cnt2", 3);
		}
		TechniqueCooldownUtil.setCooldownTicks(entity, RAT_CATACLYSM_COOLDOWN_TICKS);
		double originalSkill = entity.getPersistentData().m_128459_("skill");
		RatExplodeProcedure.execute(world, x, y, z, entity);
		restoreOrFinishSkill(entity, originalSkill);
	}

	/**
	 * A zero "skill" after the procedure means the skill finished: the effect is removed and zero
	 * stays. Otherwise the remembered value, e.g. 5, is written back.
	 */
	private static void restoreOrFinishSkill(Entity entity, double originalSkill) {
		double resultSkill = entity.getPersistentData().m_128459_("skill");
		if (resultSkill == 0) {
			clearTechniqueEffect(entity);
		} else {
			entity.getPersistentData().m_128347_("skill", originalSkill);
		}
	}

	/**
	 * Entities that are not LivingEntity are skipped, since the effect is removed only from a
	 * LivingEntity.
	 */
	private static void clearTechniqueEffect(Entity entity) {
		if (entity instanceof LivingEntity living) {
			living.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
		}
	}
}
