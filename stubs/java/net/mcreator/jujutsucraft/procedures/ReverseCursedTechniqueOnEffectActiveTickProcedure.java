// Stand-in for JujutsuCraft's RCT tick: heals 1 HP a tick for a cost of CE (10.0 for players, 5.0 for other
// entities, whose CE is their persistent "CursePower"); without enough CE, RCT stops.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ReverseCursedTechniqueOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		double cost = entity instanceof Player ? 10.0 : 5.0;
		var vars = entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve();
		double power = vars.isPresent() ? vars.get().PlayerCursePower : entity.getPersistentData().m_128459_("CursePower");
		if (power < cost) {
			living.m_21195_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());
			return;
		}
		if (vars.isPresent())
			vars.get().PlayerCursePower = power - cost;
		else
			entity.getPersistentData().m_128347_("CursePower", power - cost);
		living.m_21153_(living.m_21223_() + 1);
	}
}
