// Stand-in for JujutsuCraft's TechniqueDecideProcedure: stores the selected slot and shows its name (and CE
// cost) on the action bar.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class TechniqueDecideProcedure {
	public static void execute(Entity entity, boolean passive, boolean physical, double cost, double playerCT,
			double playerSelect, String name) {
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
			vars.PlayerSelectCurseTechnique = playerSelect;
			vars.syncPlayerVariables(entity);
		});
		if (entity instanceof Player player)
			player.m_5661_(Component.m_237113_(cost > 0 ? name + " (" + Math.round(cost) + " CE)" : name), true);
	}
}
