// Stand-in for JujutsuCraft's own technique changer: moves the player to the next of techniques 1..40.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ChangeCursedTechniqueRightClickedInAirProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
			vars.PlayerCurseTechnique = vars.PlayerCurseTechnique % 40 + 1;
			vars.PlayerSelectCurseTechnique = 0;
			vars.syncPlayerVariables(entity);
			if (entity instanceof Player player)
				player.m_5661_(Component.m_237113_("Cursed technique changed to " + Math.round(vars.PlayerCurseTechnique)), false);
		});
	}
}
