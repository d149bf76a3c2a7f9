// Stand-in for JujutsuCraft's RatExplodeProcedure: an explosion ahead of the entity, wider by cnt2, then the
// skill ends and cnt2 is spent.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class RatExplodeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double size = entity.getPersistentData().m_128459_("cnt2");
		entity.getPersistentData().m_128347_("cnt2", 0);
		Strike.hit(world, entity, 14 + 4 * size, 3 + size, 4);
	}
}
