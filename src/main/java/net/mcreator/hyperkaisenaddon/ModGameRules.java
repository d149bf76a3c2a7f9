/*
 * Creates three gamerule keys in the PLAYER category, two booleans that default to true and an
 * integer that defaults to 5, and keeps them in static fields.
 */
package net.mcreator.hyperkaisenaddon;

import net.minecraft.world.level.GameRules;

public class ModGameRules {

    /**
     * These fields stay null until register() has run, so any code that reads them needs it to be
     * called first.
     */
    public static GameRules.Key<GameRules.BooleanValue> HYPER_RCT;
    public static GameRules.Key<GameRules.BooleanValue> HYPER_BINDING_VOW;
    public static GameRules.Key<GameRules.IntegerValue> HYPER_RCT_COST;

    public static void register() {

        HYPER_RCT = GameRules.m_46189_(
                "hyperRCT",
                GameRules.Category.PLAYER,
                GameRules.BooleanValue.m_46250_(true)
        );

        HYPER_BINDING_VOW = GameRules.m_46189_(
                "hyperBindingVow",
                GameRules.Category.PLAYER,
                GameRules.BooleanValue.m_46250_(true)
        );

        HYPER_RCT_COST = GameRules.m_46189_(
                "hyperRCTcost",
                GameRules.Category.PLAYER,
                GameRules.IntegerValue.m_46312_(5)
        );
    }
}
