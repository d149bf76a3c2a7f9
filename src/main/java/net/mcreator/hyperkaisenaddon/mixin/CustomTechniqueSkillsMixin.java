package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.InsectTechniqueUtil;
import net.mcreator.hyperkaisenaddon.util.MouseTechniqueUtil;
import net.mcreator.hyperkaisenaddon.util.UtahimeTechniqueUtil;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueOnPotionActiveTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the selected skill of the addon's techniques (Utahime 100, Insect 101, Mouse 102) from the
 * cursed technique effect's tick, in place of JujutsuCraft's own dispatch.
 */
@Mixin(CursedTechniqueOnPotionActiveTickProcedure.class)
public class CustomTechniqueSkillsMixin {

	/**
	 * The persistent "skill" is technique × 100 + slot, e.g. 10120 is Utahime's slot 20. Other
	 * techniques, and skill 0 (which ends the effect), go on to the original procedure.
	 */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void hyperkaisen$runCustomSkill(LevelAccessor world, double x, double y, double z, Entity entity,
			CallbackInfo ci) {
		// A null entity is left to the original procedure.
		if (entity == null)
			return;
		double skill = entity.getPersistentData().m_128459_("skill");
		// Takes the floor of skill / 100. For example, 10020 gives technique 100 and slot 20,
		// while 10305 gives 103, which no branch here takes.
		long technique = (long) Math.floor(skill / 100);
		// The slot stays a double, so any fractional part of skill is passed on.
		double slot = skill - technique * 100;
		if (technique == UtahimeTechniqueUtil.TECHNIQUE_NUMBER)
			UtahimeTechniqueUtil.execute(world, x, y, z, entity, slot);
		else if (technique == InsectTechniqueUtil.TECHNIQUE_NUMBER)
			InsectTechniqueUtil.execute(world, x, y, z, entity, slot);
		else if (technique == MouseTechniqueUtil.TECHNIQUE_NUMBER)
			MouseTechniqueUtil.execute(world, x, y, z, entity, slot);
		else
			return;
		// Cancelled only after an addon technique has run, so the original dispatch never runs it
		// as well.
		ci.cancel();
	}
}
