/*
 * Takes over the CT 100 case of the skill-select key procedure: starting from playerSelect, it
 * walks the slots in one direction until it finds a usable one, then hands the chosen slot's name,
 * cost and physical flag to TechniqueDecideProcedure and cancels the original body. Any other
 * technique returns without cancelling, so the original procedure runs unchanged.
 */
package net.mcreator.hyperkaisenaddon.mixin;

import net.mcreator.hyperkaisenaddon.util.UtahimeTechniqueUtil;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressed5Procedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the skill selection cycle for Utahime (CT 100): cycles through
 * slots 0..20, skipping empty slots and slots rejected by the technique test.
 */
@Mixin(KeyChangeTechniqueOnKeyPressed5Procedure.class)
public class UtahimeSkillsMixin {

    @Inject(
        method = "execute",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private static void hyperkaisen$handleUtahimeSkills(LevelAccessor world, double x, double y, double z,
            Entity entity, double playerCT, double playerSelect, CallbackInfo ci) {
        if (entity == null) return;
        
        // Only handle Utahime (CT 100)
        if (Math.round(playerCT) != UtahimeTechniqueUtil.TECHNIQUE_NUMBER) return;

        double selectNumber = playerSelect;
        String name = "-----";
        boolean physical = false;
        boolean passive = false;
        double cost = 0;

        // The walk checks playerSelect itself first, not the next slot. The cap of 25 steps covers
        // all 21 slots (0..20) once, so a cycle where nothing is usable ends with name still
        // "-----".
        for (int i = 0; i < 25; i++) {
            physical = false;
            passive = false;
            int skill = (int) Math.round(selectNumber);

            if (skill >= 0 && skill <= 2) {
                name = Component.m_237115_("jujutsu.technique.attack" + (skill + 1)).getString();
                physical = true;
                cost = 0;
            } else if (skill == 3) {
                physical = true;
                name = Component.m_237115_("jujutsu.technique.attack7").getString();
                cost = 50;
            } else if (skill == 4) {
                physical = true;
                name = Component.m_237115_("jujutsu.technique.attack4").getString();
                cost = 75;
            } else if (skill == 5) {
                name = "Solo Forbidden Area";
                cost = 200;
            } else if (skill == 20) {
                name = "Domain Expansion";
                cost = 1250;
            }

            if (name.equals("-----")) {
                // empty slot, skip
            } else if (skill == 20 || !ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, playerCT, selectNumber)) {
                // slot is usable or domain expansion
                break;
            } else {
                // rejected by the technique test
                name = "-----";
            }

            // The step is -1 when entity.m_6144_() is true and +1 otherwise. Example: going
            // forward from 5 with 5 rejected, slots 6..19 are empty, so the walk lands on 20 after
            // 15 steps. Going backward from 0, it wraps to 20.
            selectNumber += (entity.m_6144_()) ? -1 : 1;
            if (selectNumber < 0) {
                selectNumber = MAX_SELECT;
            } else if (selectNumber > MAX_SELECT) {
                selectNumber = 0;
            }
        }

        // The cancel must come after this call so the original procedure does not choose a second
        // slot over this one.
        TechniqueDecideProcedure.execute(entity, passive, physical, cost, playerCT, selectNumber, name);
        ci.cancel();
    }

    private static final int MAX_SELECT = 20;
}
