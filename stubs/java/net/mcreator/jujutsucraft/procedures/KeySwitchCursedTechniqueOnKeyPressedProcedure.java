// Stand-in for JujutsuCraft's switch-technique key: swaps the player's first and second technique.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class KeySwitchCursedTechniqueOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
			double first = vars.PlayerCurseTechnique;
			vars.PlayerCurseTechnique = vars.PlayerCurseTechnique2;
			vars.PlayerCurseTechnique2 = first;
			vars.PlayerSelectCurseTechnique = 0;
			vars.syncPlayerVariables(entity);
		});
	}
}
