package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.InsectTechniqueUtil;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressed5Procedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Inject into {@link KeyChangeTechniqueOnKeyPressed5Procedure#execute} to
 * override the behaviour when the player is using Insect Manipulation.
 * <p>
 * The selection values 0‑4 represent the insect skills. This mixin intercepts
 * at the HEAD (before the default code runs), handles the insect skill
 * selection itself and cancels the original procedure.
 * <p>
 * When CT ≠ 101 (Insect) the method returns normally after {@code @At("HEAD")}
 * so all other techniques behave exactly as before.
 */
@Mixin(KeyChangeTechniqueOnKeyPressed5Procedure.class)
public class InsectSkillsMixin {

	/**
	 * The highest Insect selection index; the cycle wraps over 0..4.
	 */
	private static final int MAX_SELECT = 4;

	@Inject(method = "execute",
			at = @At("HEAD"),
			cancellable = true,
			remap = false)
	private static void hyperkaisen$handleInsectSkills(LevelAccessor world,
			double x, double y, double z, Entity entity, double playerCT, double playerSelect,
			CallbackInfo ci) {

		// Returning without cancelling lets the original procedure and other HEAD injectors run.
		if (entity == null) return;

		// Only intercept when Insect technique is active
		if (Math.round(playerCT) != InsectTechniqueUtil.TECHNIQUE_NUMBER) return;

		double selectNumber = playerSelect;
		String name = "-----";
		boolean physical = false;
		boolean passive = false;
		double cost = 0;

		// At most 12 steps; this bounds the search if ChangeTechniqueTestProcedure keeps returning
		// true.
		for (int i = 0; i < 12; i++) {
			int skill = (int) Math.round(selectNumber);
			physical = false;
			passive = false;
			cost = 0;
			name = "-----";

			// Indices outside 0-4 leave the name as "-----", so that index is skipped without
			// testing.
			if (skill >= 0 && skill <= 2) {
				// Physical skills (0-2)
				name = InsectTechniqueUtil.getSkillName(skill);
				physical = true;
			} else if (skill == 3 || skill == 4) {
				// Magic skills (3-4)
				name = InsectTechniqueUtil.getSkillName(skill);
				cost = InsectTechniqueUtil.getSkillCost(skill);
			}

			// A false result from the test stops on the current index, which is then the chosen
			// one; a true result moves on to the next skill.
			if (!name.equals("-----")) {
				if (!ChangeTechniqueTestProcedure.execute(
						world, x, y, z, entity, playerCT, selectNumber))
					break;
				// This reset means that if all 12 steps end without a break, the decide call gets
				// "-----" and the last-stepped index.
				name = "-----";
			}

			// Sneaking walks backwards through the skills and otherwise forwards, wrapping at both
			// ends, e.g. 4 → 0 or 0 → 4.
			selectNumber += entity.m_6144_() ? -1 : 1;
			if (selectNumber < 0)
				selectNumber = MAX_SELECT;
			else if (selectNumber > MAX_SELECT)
				selectNumber = 0;
		}

		// This receives the flags, cost and name left by the last iteration, so they match
		// selectNumber only when the loop ended with a break.
		TechniqueDecideProcedure.execute(
				entity, passive, physical, cost, playerCT, selectNumber, name);

		// Cancelling skips the original key handler completely for CT 101.
		ci.cancel();
	}
}
