// Stand-in for JujutsuCraft's SummonRatProcedure: three rats appear around the entity, then the skill ends.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class SummonRatProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null || !(world instanceof Level level))
			return;
		for (int i = 0; i < 3; i++) {
			LivingEntity rat = new LivingEntity(level, "Rat", 0.4f, 0.3f);
			rat.setPos(entity.m_20185_() + i - 1, entity.m_20186_(), entity.m_20189_() + 1);
			level.addFreshEntity(rat);
		}
		entity.getPersistentData().m_128347_("skill", 0);
	}
}
