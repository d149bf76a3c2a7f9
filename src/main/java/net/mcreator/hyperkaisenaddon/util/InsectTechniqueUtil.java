/*
 * Maps the selected skill slot of technique 101 to attack procedures, gives each slot a display
 * name and cost, and switches a player to this technique. execute rounds the slot and dispatches
 * it. The two wave slots set a cooldown and temporarily override the entity's "skill" NBT entry
 * around the wave procedure. restoreOrFinishSkill then either restores the caller's value or
 * removes the Cursed Technique effect. execute, getSkillName and getSkillCost share the slot
 * numbering 0 to 4.
 */
package net.mcreator.hyperkaisenaddon.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.AttackContinueProcedure;
import net.mcreator.jujutsucraft.procedures.AttackStrongProcedure;
import net.mcreator.jujutsucraft.procedures.SkillEnergyWave1Procedure;
import net.mcreator.jujutsucraft.procedures.SkillEnergyWave2Procedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Cursed Technique layer for Special Grade Insect (technique number 101).
 */
public final class InsectTechniqueUtil {
	public static final int TECHNIQUE_NUMBER = 101;
	/**
	 * Cooldown ticks set before each wave runs: 220 for Impact Wave (slot 3) and 320 for Energy
	 * Barrage (slot 4).
	 */
	private static final int IMPACT_WAVE_COOLDOWN_TICKS = 220;
	private static final int ENERGY_BARRAGE_COOLDOWN_TICKS = 320;

	private InsectTechniqueUtil() {
	}

	/**
	 * A null entity is ignored. Slot 2.6 rounds to 3 and runs Impact Wave. Slot 0 does nothing,
	 * and any slot outside 0 to 4, such as -1, only removes the Cursed Technique effect.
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
			case 3 -> executeEnergyWave1(world, x, y, z, entity);
			case 4 -> executeEnergyWave2(world, x, y, z, entity);
			default -> clearTechniqueEffect(entity);
		}
	}

	/**
	 * Sets the technique to 101 and resets the selected slot to 0, then syncs the capability
	 * before the starter item and effect clearing below.
	 */
	public static void selectInsect(ServerPlayer player) {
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

		// Clears every effect on the player through a command source raised to permission level 4,
		// and only when not on the client and a server exists.
		if (!player.m_9236_().m_5776_() && player.m_20194_() != null) {
			player.m_20194_().m_129892_().m_230957_(
					player.m_20203_().m_81324_().m_81325_(4),
					"effect clear " + player.m_6302_());
		}
		player.m_5661_(Component.m_237113_("Technique selected: Special Grade Insect"), true);
	}

	public static String getSkillName(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		return switch (skill) {
			case 0 -> Component.m_237115_("jujutsu.technique.attack1").getString();
			case 1 -> Component.m_237115_("jujutsu.technique.attack2").getString();
			case 2 -> Component.m_237115_("jujutsu.technique.attack3").getString();
			case 3 -> "Impact Wave";
			case 4 -> "Energy Barrage";
			default -> "";
		};
	}

	/**
	 * Only the wave slots cost anything: 3.4 rounds to 3 and costs 250, while 7 costs 0.
	 */
	public static double getSkillCost(double selectNumber) {
		int skill = (int) Math.round(selectNumber);
		return switch (skill) {
			case 0, 1, 2 -> 0;
			case 3 -> 250;
			case 4 -> 350;
			default -> 0;
		};
	}

	/**
	 * Forces "skill" to 1 so the wave procedure reads that value.
	 */
	private static void executeEnergyWave1(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, IMPACT_WAVE_COOLDOWN_TICKS);
		double originalSkill = entity.getPersistentData().m_128459_("skill");
		entity.getPersistentData().m_128347_("skill", 1);
		SkillEnergyWave1Procedure.execute(world, x, y, z, entity);
		restoreOrFinishSkill(entity, originalSkill);
	}

	private static void executeEnergyWave2(LevelAccessor world, double x, double y, double z, Entity entity) {
		TechniqueCooldownUtil.setCooldownTicks(entity, ENERGY_BARRAGE_COOLDOWN_TICKS);
		double originalSkill = entity.getPersistentData().m_128459_("skill");
		entity.getPersistentData().m_128347_("skill", 2);
		SkillEnergyWave2Procedure.execute(world, x, y, z, entity);
		restoreOrFinishSkill(entity, originalSkill);
	}

	/**
	 * If "skill" is zero after the procedure, the skill has finished: the effect is removed and
	 * zero is kept. Otherwise the caller's value returns, e.g. 4 before, forced to 2, restored to
	 * 4.
	 */
	private static void restoreOrFinishSkill(Entity entity, double originalSkill) {
		double resultSkill = entity.getPersistentData().m_128459_("skill");
		if (resultSkill == 0) {
			clearTechniqueEffect(entity);
		} else {
			entity.getPersistentData().m_128347_("skill", originalSkill);
		}
	}

	private static void clearTechniqueEffect(Entity entity) {
		if (entity instanceof LivingEntity living) {
			living.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
		}
	}
}
