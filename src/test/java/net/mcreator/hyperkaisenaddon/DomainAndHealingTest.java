/*
 * Covers two unlockable upgrades: enough Simple Domain uses awaken Maximum Domain, which lengthens
 * the domain and widens its radius, and enough RCT uses after two JujutsuCraft RCT advancements
 * unlock Resonant Healing, which sends RCT to the mob looked at. The last test checks the per-tick
 * CE cost of manual RCT under the hyperRCTcost game rule and Fatigue.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.util.MaximumDomainUtil;
import net.mcreator.hyperkaisenaddon.util.ResonantHealingUtil;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyReleasedProcedure;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

class DomainAndHealingTest {
	private final TestServer t = new TestServer();
	private final CompoundTag data = t.steve.getPersistentData();
	private final PlayerVariables vars = TestServer.vars(t.steve);
	private final MobEffect simpleDomain = JujutsucraftModMobEffects.SIMPLE_DOMAIN.get();
	private final MobEffect rct = JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get();

	private void simpleDomainKey() {
		TestServer.call(KeySimpleDomainOnKeyPressedProcedure::execute, t.steve);
	}

	@Test
	void simpleDomainUsesUnlockMaximumDomain() {
		// A plain Simple Domain lasts 120 ticks, and the second press here registers one use.
		t.tick(20);
		simpleDomainKey();
		assertEquals(120, t.steve.m_21124_(simpleDomain).m_19557_());
		simpleDomainKey();
		assertEquals(1, data.m_128451_("HyperKaisenMaximumDomainUses"));
		t.steve.m_21195_(simpleDomain);
		// After a gap of only one tick a press adds no use; the loop then presses 99 more times at
		// 20-tick gaps, which is enough to unlock.
		t.tick(1);
		simpleDomainKey();
		assertEquals(1, data.m_128451_("HyperKaisenMaximumDomainUses"));
		for (int i = 1; i < 100; i++) {
			t.steve.m_21195_(simpleDomain);
			t.tick(20);
			simpleDomainKey();
		}
		assertTrue(MaximumDomainUtil.hasMaximumDomainUnlocked(t.steve));
		assertEquals("You awakened Maximum Domain.", TestServer.lastChat(t.steve));

		t.steve.m_21195_(simpleDomain);
		t.tick(1);
		simpleDomainKey();
		assertEquals("Maximum Domain", TestServer.lastChat(t.steve));
		// Maximum Domain lasts 600 ticks and sets radius 9.0 in place of the usual 4.0; after 1 +
		// 1 + 598 ticks it still holds and ends on the next tick, taking FALLING_BLOSSOM_EMOTION
		// with it.
		assertEquals(600, t.steve.m_21124_(simpleDomain).m_19557_());
		t.tick(1);
		assertEquals(9.0, data.m_128459_("SimpleDomainRadius"));
		assertTrue(t.steve.m_21023_(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get()));
		t.tick(598);
		assertTrue(t.steve.m_21023_(simpleDomain));
		t.tick(1);
		assertFalse(t.steve.m_21023_(simpleDomain));
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get()));
		assertFalse(MaximumDomainUtil.isMaximumDomainCastActive(t.steve));
	}

	@Test
	void withoutMaximumDomainSimpleDomainKeepsItsRadius() {
		simpleDomainKey();
		t.tick(1);
		assertEquals(4.0, data.m_128459_("SimpleDomainRadius"));
	}

	private void rctKey() {
		KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(t.steve);
	}

	@Test
	void rctUsesUnlockResonantHealingWhichHealsTheMobLookedAt() {
		t.tick(20);
		rctKey();
		KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(t.steve);
		// Before the two advancements are awarded, uses are not counted.
		assertEquals(0, data.m_128451_(ResonantHealingUtil.NBT_RCT_USES));
		t.award(t.steve, "jujutsucraft", "reverse_cursed_technique_1");
		t.award(t.steve, "jujutsucraft", "reverse_cursed_technique_2");
		for (int i = 0; i < 150; i++) {
			t.tick(20);
			rctKey();
			KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(t.steve);
		}
		assertTrue(ResonantHealingUtil.hasResonantHealingUnlocked(t.steve));
		assertEquals("You mastered Resonant Healing.", TestServer.lastChat(t.steve));

		LivingEntity mob = t.spawnMob(0, 5);
		// The mob 5 blocks ahead gets its own CE and is damaged down to 10.
		mob.getPersistentData().m_128347_("CursePower", 1000);
		mob.m_6469_(new DamageSource("test", null), 10);
		vars.PlayerCursePower = 1000;
		rctKey();
		assertFalse(t.steve.m_21023_(rct));
		assertTrue(mob.m_21023_(rct));
		t.tick(1);
		// One tick of healing costs t.steve 20 CE and restores 1 health to the mob.
		assertEquals(980, vars.PlayerCursePower);
		assertEquals(11, mob.m_21223_());

		mob.m_21195_(rct);
		// With the mob's effect removed and 58 ticks passed, the key puts RCT on t.steve instead.
		t.tick(58);
		rctKey();
		assertFalse(mob.m_21023_(rct));
		assertTrue(t.steve.m_21023_(rct));
	}

	@Test
	void manualRctCostFollowsTheGameruleAndFatigue() {
		rctKey();
		t.tick(1);
		// The default cost is 5 per tick; at cost 7, Fatigue of 1500 ticks multiplies it by 1.8
		// and Fatigue of 9000 ticks by 5, while a negative cost of −3 drains nothing.
		assertEquals(995, vars.PlayerCursePower);
		t.run(t.steve, "/gamerule hyperRCTcost 7");
		t.steve.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FATIGUE.get(), 1500, 0));
		t.tick(1);
		assertEquals(995 - 7 * 1.8, vars.PlayerCursePower, 1e-6);
		t.steve.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FATIGUE.get(), 9000, 0));
		t.tick(1);
		assertEquals(995 - 7 * 1.8 - 7 * 5, vars.PlayerCursePower, 1e-6);
		t.run(t.steve, "/gamerule hyperRCTcost -3");
		vars.PlayerCursePower = 500;
		t.tick(1);
		assertEquals(500, vars.PlayerCursePower);

		// Other holders of the effect lose CE in one tick even with the negative rule in place:
		// the mob 5 of its CursePower and t.alex 10.
		LivingEntity mob = t.spawnMob(30, 0);
		mob.getPersistentData().m_128347_("CursePower", 100);
		mob.m_7292_(new MobEffectInstance(rct, 100, 0));
		t.alex.m_7292_(new MobEffectInstance(rct, 100, 0));
		t.tick(1);
		assertEquals(95, mob.getPersistentData().m_128459_("CursePower"));
		assertEquals(990, TestServer.vars(t.alex).PlayerCursePower);
	}
}
