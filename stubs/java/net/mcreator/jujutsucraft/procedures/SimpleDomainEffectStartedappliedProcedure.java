// Stand-in for JujutsuCraft's SimpleDomainEffectStartedappliedProcedure: slows the living entities within the simple domain's radius (4.0) of the
// caster, and records the radius used in the caster's "SimpleDomainRadius".
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class SimpleDomainEffectStartedappliedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		act(world, x, y, z, entity, 4.0);
	}

	/** Shared with SimpleDomainOnEffectActiveTickProcedure. */
	static void act(LevelAccessor world, double x, double y, double z, Entity entity, double radius) {
		entity.getPersistentData().m_128347_("SimpleDomainRadius", radius);
		for (LivingEntity inside : world.m_6443_(LivingEntity.class, new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius),
				e -> e != entity && e.m_6084_()))
			inside.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 0, false, false));
	}
}
