// Stand-in for JujutsuCraft's change-technique key: steps the selection (back when sneaking) and lets
// KeyChangeTechniqueOnKeyPressed5Procedure settle on a usable slot.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class KeyChangeTechniqueOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> KeyChangeTechniqueOnKeyPressed5Procedure
				.execute(world, x, y, z, entity, vars.PlayerCurseTechnique, vars.PlayerSelectCurseTechnique + (entity.m_6144_() ? -1 : 1)));
	}
}
