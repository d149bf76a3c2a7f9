/*
 * Checks the addon's changes to JujutsuCraft's attack procedures: the per-player Black Flash
 * chance decides whether the Zone is granted, and the damage multiplier and active vows scale a
 * strong attack's 8 damage.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.AttackStrongProcedure;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.world.entity.LivingEntity;

class CombatMixinTest {
	private final TestServer t = new TestServer();

	/** Steve's strong attack (8 damage) on a fresh 20-HP mob in front of him; returns the damage it took. */
	private float strongAttack() {
		LivingEntity mob = t.spawnMob(0, 2);
		TestServer.call(AttackStrongProcedure::execute, t.steve);
		mob.discard();
		return 20 - mob.m_21223_();
	}

	@Test
	void blackFlashChanceDecidesTheZone() {
		// At 0% twenty attacks never trigger a Black Flash; at 100% a single one does, and the
		// fresh Zone lasts 6000 ticks.
		t.run(t.steve, "/setblackflash Steve 0");
		for (int i = 0; i < 20; i++)
			strongAttack();
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.ZONE.get()));
		t.run(t.steve, "/setblackflash Steve 100");
		strongAttack();
		assertEquals(6000, t.steve.m_21124_(JujutsucraftModMobEffects.ZONE.get()).m_19557_());
	}

	@Test
	void damageMultiplierAndVowsScaleTheHit() {
		t.run(t.steve, "/setblackflash Steve 0");
		// Worked values from a base of 8: multiplier 2 gives 16, Vow 1 gives 10.8 (×1.35), Vow 3
		// gives 12 (×1.5), and Vow 4 adds nothing at 20 health but gives 9.6 (×1.2) once health is
		// set to 5.
		assertEquals(8, strongAttack(), 1e-4);
		t.run(t.steve, "/setdamagemult Steve 2");
		assertEquals(16, strongAttack(), 1e-4);
		t.run(t.steve, "/setdamagemult reset Steve");

		t.steve.getPersistentData().m_128379_("HyperKaisenVow1Active", true);
		assertEquals(10.8, strongAttack(), 1e-4);
		t.steve.getPersistentData().m_128379_("HyperKaisenVow1Active", false);
		t.steve.getPersistentData().m_128379_("HyperKaisenVow3Active", true);
		assertEquals(12, strongAttack(), 1e-4);
		t.steve.getPersistentData().m_128379_("HyperKaisenVow3Active", false);
		t.steve.getPersistentData().m_128379_("HyperKaisenVow4Active", true);
		assertEquals(8, strongAttack(), 1e-4);
		t.steve.m_21153_(5);
		assertEquals(9.6, strongAttack(), 1e-4);
	}

	@Test
	void onlyTheSecondHitIsMultiplied() {
		// With Damage 3 and a guaranteed Black Flash the procedure hits twice and only the second
		// hit is doubled, so the mob loses 3 + 6 and ends at 11.
		t.run(t.steve, "/setblackflash Steve 100");
		t.run(t.steve, "/setdamagemult Steve 2");
		LivingEntity mob = t.spawnMob(0, 0);
		t.steve.getPersistentData().m_128347_("Damage", 3);
		TestServer.call(RangeAttackProcedure::execute, t.steve);
		assertEquals(20 - 3 - 6, mob.m_21223_(), 1e-4);
	}
}
