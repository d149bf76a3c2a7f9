// Stand-in for JujutsuCraft's ChangeTechniqueTestProcedure: true when a slot is not usable yet. Here a
// player's slot needs 100 former (grown) CE per slot number; other entities may use every slot.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChangeTechniqueTestProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double playerCT,
			double playerSelect) {
		return entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
				.map(vars -> Math.round(playerSelect) * 100 > vars.PlayerCursePowerFormer).orElse(false);
	}
}
