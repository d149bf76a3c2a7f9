// Stand-in for JujutsuCraft's SkillEnergyWave2Procedure: one hit ahead of the entity, then the skill ends.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SkillEnergyWave2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		Strike.hit(world, entity, 16, 5, 6);
	}
}
