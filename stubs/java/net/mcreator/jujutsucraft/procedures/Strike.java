// Stand-in helper for JujutsuCraft's attack and skill procedures: sets the attack's damage and range, hits
// through RangeAttackProcedure at a point ahead of the attacker, and ends the skill (skill = 0).
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

final class Strike {
	private Strike() {
	}

	static void hit(LevelAccessor world, Entity entity, double damage, double range, double reach) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("Damage", damage);
		entity.getPersistentData().m_128347_("Range", range);
		Vec3 point = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(reach));
		RangeAttackProcedure.execute(world, point.f_82479_, point.f_82480_, point.f_82481_, entity);
		entity.getPersistentData().m_128347_("skill", 0);
	}
}
