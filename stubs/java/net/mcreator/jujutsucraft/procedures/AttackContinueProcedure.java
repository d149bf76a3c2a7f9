// Stand-in for JujutsuCraft's AttackContinueProcedure: one hit ahead of the entity, then the skill ends.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AttackContinueProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		Strike.hit(world, entity, 5, 2, 2);
	}
}
