// Stand-in for JujutsuCraft's CursedTechniqueOnPotionActiveTickProcedure: runs the skill in persistent
// "skill" (technique * 100 + slot) each tick; at skill 0 it removes the effect, whose end applies the cooldown.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class CursedTechniqueOnPotionActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		double skill = entity.getPersistentData().m_128459_("skill");
		if (skill == 0) {
			living.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
			return;
		}
		switch ((int) Math.round(skill % 100)) {
			case 1 -> AttackStrongProcedure.execute(world, x, y, z, entity);
			case 2 -> AttackContinueProcedure.execute(world, entity);
			case 3 -> AttackOverheadProcedure.execute(world, x, y, z, entity);
			case 4 -> AttackJumpProcedure.execute(world, x, y, z, entity);
			default -> Strike.hit(world, entity, 6, 2, 2);
		}
	}
}
