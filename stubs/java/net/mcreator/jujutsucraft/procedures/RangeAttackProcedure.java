// Stand-in for JujutsuCraft's RangeAttackProcedure: hits every living entity within the attacker's Range of
// (x, y, z) for its Damage. On a Black Flash (Math.random() > 0.998) the attacker enters the Zone and each
// target first takes an extra burst (the first hurt call), then the hit (the second).
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class RangeAttackProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double damage = entity.getPersistentData().m_128459_("Damage");
		double range = entity.getPersistentData().m_128459_("Range");
		if (damage == 0)
			damage = 4;
		if (range == 0)
			range = 2;
		boolean blackFlash = Math.random() > 0.998;
		if (blackFlash && entity instanceof LivingEntity attacker)
			attacker.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.ZONE.get(), 6000, 0, false, false));
		AABB area = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
		for (Entity target : world.m_6249_(entity, area, e -> e instanceof LivingEntity && e.m_6084_())) {
			if (blackFlash)
				target.m_6469_(new DamageSource("black_flash", entity), (float) damage);
			target.m_6469_(new DamageSource("jujutsu", entity), (float) damage);
		}
	}
}
