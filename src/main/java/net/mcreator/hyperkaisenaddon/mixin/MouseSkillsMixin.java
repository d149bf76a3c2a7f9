/*
 * For the technique number MouseTechniqueUtil.TECHNIQUE_NUMBER, the technique-switch key procedure
 * is cancelled and this handler steps the selection itself through slots 0 to MAX_SELECT, wrapping
 * at both ends. For each slot that has a skill, ChangeTechniqueTestProcedure decides whether the
 * search continues. The slot where the search ends, with its skill data, goes to
 * TechniqueDecideProcedure. Null entities and other technique numbers fall through to the original
 * code.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.MouseTechniqueUtil;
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
 * Mouse Manipulation per-skill selection: intercept
 * {@link KeyChangeTechniqueOnKeyPressed5Procedure#execute} to handle Mouse
 * Manipulation (CT 102) skill selection independently.
 * Mirrors {@link InsectSkillsMixin} with 6 sequential skills:
 *   physical (0-2) and magic (3-5).
 */
@Mixin(KeyChangeTechniqueOnKeyPressed5Procedure.class)
public class MouseSkillsMixin {

	/**
	 * Highest slot: stepping past it wraps to 0, and stepping below 0 wraps back here.
	 */
	private static final int MAX_SELECT = 5;

	@Inject(method = "execute",
			at = @At("HEAD"),
			cancellable = true,
			remap = false)
	private static void hyperkaisen$handleMouseSkills(LevelAccessor world,
			double x, double y, double z, Entity entity, double playerCT, double playerSelect,
			CallbackInfo ci) {

		if (entity == null) return;
		// playerCT is rounded to the nearest whole number before the compare, so slight floating
		// error still matches.
		if (Math.round(playerCT) != MouseTechniqueUtil.TECHNIQUE_NUMBER) return;

		double selectNumber = playerSelect;
		String name = "-----";
		boolean physical = false;
		// Never set true in this handler, so TechniqueDecideProcedure always receives false for
		// passive.
		boolean passive = false;
		double cost = 0;

		// Checks at most 12 slots, two full cycles of six, so the search ends even if every slot
		// is passed over.
		for (int i = 0; i < 12; i++) {
			int skill = (int) Math.round(selectNumber);
			physical = false;
			passive = false;
			cost = 0;
			name = "-----";

			if (skill >= 0 && skill <= 2) {
				// Physical skills (0-2)
				name = MouseTechniqueUtil.getSkillName(skill);
				physical = true;
			} else if (skill >= 3 && skill <= 5) {
				// Magic skills (3-5)
				name = MouseTechniqueUtil.getSkillName(skill);
				cost = MouseTechniqueUtil.getSkillCost(skill);
			}

			// A false test ends the search on this slot with its name, physical flag and cost
			// intact; a true test clears the name and moves on. Example: with playerSelect 4 while
			// stepping up, if slot 4 tests true and slot 5 tests false, the search stops at 5 with
			// that skill's cost.
			if (!name.equals("-----")) {
				if (!ChangeTechniqueTestProcedure.execute(
						world, x, y, z, entity, playerCT, selectNumber))
					break;
				name = "-----";
			}

			// entity.m_6144_() picks the direction: true steps down, false steps up. For example,
			// stepping down from 0 wraps to 5.
			selectNumber += entity.m_6144_() ? -1 : 1;
			if (selectNumber < 0)
				selectNumber = MAX_SELECT;
			else if (selectNumber > MAX_SELECT)
				selectNumber = 0;
		}

		// Receives the slot where the search stopped. After 12 passed-over slots in one direction,
		// a whole-number start in 0 to 5 has wrapped twice and is back at playerSelect, with name
		// "-----".
		TechniqueDecideProcedure.execute(
				entity, passive, physical, cost, playerCT, selectNumber, name);

		// Cancelling keeps the original procedure from running its own selection for this
		// technique.
		ci.cancel();
	}
}
