// Stand-in for JujutsuCraft's CursedTechniqueOnPotionActiveTickProcedure: runs the skill in persistent
// "skill" (technique * 100 + slot) each tick; at skill 0 the technique ends and COOLDOWN_TICKS become a
// COOLDOWN_TIME effect.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class CursedTechniqueOnPotionActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		CompoundTag data = entity.getPersistentData();
		double skill = data.m_128459_("skill");
		if (skill == 0) {
			living.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
			int cooldown = data.m_128451_("COOLDOWN_TICKS");
			data.m_128473_("COOLDOWN_TICKS");
			if (cooldown > 0)
				living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), cooldown, 0, false, false));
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
