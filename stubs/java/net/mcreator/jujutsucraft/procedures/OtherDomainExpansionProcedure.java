// Stand-in for JujutsuCraft's OtherDomainExpansionProcedure: opens the caster's domain where it stands, tagged
// with the caster's technique.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class OtherDomainExpansionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity caster))
			return;
		CompoundTag data = entity.getPersistentData();
		data.m_128347_("skill_domain", entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
				.map(vars -> vars.PlayerCurseTechnique).orElse(0.0));
		data.m_128347_("x_pos_doma", x);
		data.m_128347_("y_pos_doma", y);
		data.m_128347_("z_pos_doma", z);
		caster.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 1200, 0, false, false));
		data.m_128347_("skill", 0);
	}
}
