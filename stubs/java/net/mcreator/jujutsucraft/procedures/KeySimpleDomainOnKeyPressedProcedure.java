// Stand-in for JujutsuCraft's simple domain key: Simple Domain for 100 ticks plus 20 for each 1000 former CE.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class KeySimpleDomainOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		double bonus = Math.floor(entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
				.map(vars -> vars.PlayerCursePowerFormer).orElse(0.0) / 1000);
		living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(), (int) (100.0 + 20.0 * bonus), 0, false, false));
	}
}
