// Stand-in for JujutsuCraft's SimpleDomainOnEffectActiveTickProcedure: each tick, slows the living entities within
// the simple domain's radius (4.0) of the caster, and records the radius used in the caster's "SimpleDomainRadius".
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SimpleDomainOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		SimpleDomainEffectStartedappliedProcedure.act(world, x, y, z, entity, 4.0);
	}
}
