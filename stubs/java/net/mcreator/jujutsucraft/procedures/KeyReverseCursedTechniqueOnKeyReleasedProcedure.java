// Stand-in for JujutsuCraft's reverse cursed technique key release: clears the held mark and stops RCT.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class KeyReverseCursedTechniqueOnKeyReleasedProcedure {
	public static void execute(Entity entity) {
		entity.getPersistentData().m_128379_("PRESS_M", false);
		if (entity instanceof LivingEntity living)
			living.m_21195_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());
	}
}
