// Stand-in for JujutsuCraft's AttackJumpProcedure: one hit ahead of the entity, then the skill ends.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AttackJumpProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		Strike.hit(world, entity, 7, 3, 1);
	}
}
