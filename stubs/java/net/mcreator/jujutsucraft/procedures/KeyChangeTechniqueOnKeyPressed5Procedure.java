// Stand-in for JujutsuCraft's own slot cycling: from the given slot, the first usable one of 0..9 (walking back
// when sneaking) is decided.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class KeyChangeTechniqueOnKeyPressed5Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT,
			double playerSelect) {
		double select = playerSelect;
		for (int i = 0; i < 10; i++) {
			if (select < 0)
				select = 9;
			else if (select > 9)
				select = 0;
			if (!ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, playerCT, select))
				break;
			select += entity.m_6144_() ? -1 : 1;
		}
		TechniqueDecideProcedure.execute(entity, false, select <= 2, 0, playerCT, select,
				"Skill " + Math.round(select));
	}
}
