// Stand-in for JujutsuCraft's technique key: starts the selected skill (skill = technique * 100 + slot) by
// giving the cursed technique effect, unless the technique is cooling down.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class KeyStartTechniqueOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity living) || living.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME.get())
				|| living.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()))
			return;
		entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
			entity.getPersistentData().m_128347_("skill", vars.PlayerCurseTechnique * 100 + Math.round(vars.PlayerSelectCurseTechnique));
			living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), 200, 0, false, false));
		});
	}
}
