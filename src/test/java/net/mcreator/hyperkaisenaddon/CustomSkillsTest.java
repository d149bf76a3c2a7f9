/*
 * Exercises the addon's own techniques 100, 101 and 102 through JujutsuCraft's technique key, so
 * each skill reaches CustomTechniqueSkillsMixin through the cursed technique effect's tick. Tests
 * check damage dealt, entities spawned, buffs and their expiry, and the cooldown each skill
 * leaves. The last test checks the Black Flash counter and its advancements.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.util.BlackFlashCounterUtil;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.mcreator.jujutsucraft.procedures.AttackStrongProcedure;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyPressedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

class CustomSkillsTest {
	private final TestServer t = new TestServer();
	private final PlayerVariables vars = TestServer.vars(t.steve);

	/** Selects the slot and starts it with JujutsuCraft's technique key; the effect runs it on the next tick. */
	private void useSkill(int technique, int slot) {
		vars.PlayerCurseTechnique = technique;
		vars.PlayerSelectCurseTechnique = slot;
		KeyStartTechniqueOnKeyPressedProcedure.execute(t.steve);
		// The key must have started the effect; a failure here means the key was refused, for
		// example by a leftover cooldown.
		assertTrue(t.steve.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		t.tick(1);
	}

	/** The cooldown the last skill left; it is then cleared so the next skill can start. */
	private int cooldownTime() {
		int ticks = t.steve.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_();
		t.steve.m_21195_(JujutsucraftModMobEffects.COOLDOWN_TIME.get());
		return ticks;
	}

	/** Presses the technique key again during the cooldown: nothing starts. */
	private void pressDuringCooldown() {
		KeyStartTechniqueOnKeyPressedProcedure.execute(t.steve);
		t.tick(1);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
	}

	@Test
	void utahimeAttacksHitAndEndWithTheirCooldown() {
		LivingEntity mob = t.spawnMob(0, 2);
		useSkill(100, 3);
		// Slot 3 takes the mob from 20 to 10 in the tick it runs; the effect is gone one tick
		// later, leaving a 30-tick cooldown.
		assertEquals(10, mob.m_21223_(), 1e-4);
		t.tick(1);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		assertEquals(30, t.steve.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_());
	}

	@Test
	void soloForbiddenAreaBuffsTheAllyLookedAtThenRestores() {
		useSkill(100, 5);
		// With nobody in view the skill fails but still costs a 600-tick cooldown.
		assertEquals("No ally target found!", TestServer.lastActionBar(t.steve));
		assertEquals(600, t.steve.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_());

		t.steve.m_21195_(JujutsucraftModMobEffects.COOLDOWN_TIME.get());
		// t.alex is moved 12 blocks ahead, into the line of sight.
		t.alex.setPos(0, 64, 12);
		useSkill(100, 5);
		PlayerVariables alexVars = TestServer.vars(t.alex);
		// The buff lifts t.alex's max and current CE to 2200 and the f_22281_ value from 2.0 to
		// 2.4 (×1.2).
		assertEquals(2200, alexVars.PlayerCursePowerMAX);
		assertEquals(2200, alexVars.PlayerCursePower);
		assertEquals(2.4, t.alex.m_21051_(Attributes.f_22281_).getValue(), 1e-9);
		assertEquals("Solo Forbidden Area applied to Alex", TestServer.lastActionBar(t.steve));
		t.tick(1);
		// The buff lasts 2400 ticks, shown as 2:00: counting the tick inside useSkill, after 1 + 1
		// + 2397 ticks it still holds, and the next tick restores 1000 CE and 2.0 and clears the
		// action bar.
		assertEquals("Solo Forbidden Area: 2:00", TestServer.lastActionBar(t.alex));
		t.tick(2397);
		assertEquals(2200, alexVars.PlayerCursePowerMAX);
		t.tick(1);
		assertEquals(1000, alexVars.PlayerCursePowerMAX);
		assertEquals(1000, alexVars.PlayerCursePower);
		assertEquals(2.0, t.alex.m_21051_(Attributes.f_22281_).getValue(), 1e-9);
		assertEquals("", TestServer.lastActionBar(t.alex));

		t.steve.m_21195_(JujutsucraftModMobEffects.COOLDOWN_TIME.get());
		// Sneaking makes the caster the target, which writes two action-bar lines in order.
		t.steve.setShiftKeyDown(true);
		useSkill(100, 5);
		assertEquals(2200, vars.PlayerCursePowerMAX);
		int shown = t.steve.actionBar.size();
		assertEquals("Solo Forbidden Area applied to yourself!", t.steve.actionBar.get(shown - 2).getString());
		assertEquals("Solo Forbidden Area: 2:00", t.steve.actionBar.get(shown - 1).getString());
	}

	@Test
	void utahimeDomainWeakensAndSlowsWhoIsInside() {
		LivingEntity inside = t.spawnMob(0, 10), outside = t.spawnMob(0, 30);
		// Slot 20 is the domain: the mob at 10 blocks is inside and the one at 30 outside, and its
		// 1200-tick cooldown has already counted down 19 ticks.
		useSkill(100, 20);
		assertTrue(t.steve.m_21023_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get()));
		assertEquals(100, t.steve.getPersistentData().m_128459_("skill_domain"));
		t.tick(20);
		assertTrue(inside.m_21023_(MobEffects.f_19613_));
		assertTrue(inside.m_21023_(MobEffects.f_19597_));
		assertFalse(outside.m_21023_(MobEffects.f_19613_));
		assertEquals(1200 - 19, t.steve.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_());
	}

	@Test
	void insectWavesAndMouseRatsRunAndSetTheirCooldown() {
		LivingEntity mob = t.spawnMob(0, 5);
		useSkill(101, 3);
		// Slot 3 does 12 damage (20 to 8); pressDuringCooldown proves there is no second wave and
		// uses up one cooldown tick, so 220 reads 219.
		assertEquals(8, mob.m_21223_(), 1e-4);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		pressDuringCooldown();
		assertEquals(8, mob.m_21223_(), 1e-4);
		assertEquals(220 - 1, cooldownTime());
		useSkill(101, 4);
		assertEquals(320, cooldownTime());

		int entities = t.server.overworld().getEntities().size();
		useSkill(102, 3);
		// Mouse slot 3 adds exactly 3 entities; slots 4 and 5 deal 14 and 26 to a mob raised to
		// 100 health, with cooldowns of 420 and 700.
		assertEquals(entities + 3, t.server.overworld().getEntities().size());
		pressDuringCooldown();
		assertEquals(entities + 3, t.server.overworld().getEntities().size());
		assertEquals(240 - 1, cooldownTime());
		LivingEntity big = t.spawnMob(0, 4);
		big.m_21051_(Attributes.f_22276_).m_22118_(new AttributeModifier(UUID.randomUUID(), "test", 80, AttributeModifier.Operation.ADDITION));
		big.m_21153_(100);
		useSkill(102, 4);
		assertEquals(100 - 14, big.m_21223_(), 1e-4);
		assertEquals(420, cooldownTime());
		useSkill(102, 5);
		assertEquals(100 - 14 - 26, big.m_21223_(), 1e-4);
		assertEquals(700, cooldownTime());
	}

	@Test
	void anUnknownSlotEndsTheTechnique() {
		LivingEntity mob = t.spawnMob(0, 2);
		// Slot 7 ends the effect without touching the mob, which keeps all 20.
		useSkill(101, 7);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
		assertEquals(20, mob.m_21223_());
	}

	private boolean done(ServerPlayer player, String path) {
		// Looks the advancement up by its path in the addon's namespace and reads the player's
		// progress on it.
		Advancement advancement = t.server.m_129889_().m_136041_(new ResourceLocation("hyperkaisenaddon", path));
		return player.m_8960_().m_135996_(advancement).m_8193_();
	}

	@Test
	void blackFlashesAreCountedAndGrantTheirMilestones() {
		t.run(t.steve, "/setblackflash Steve 100");
		// Two strong attacks per round at 100%: the first sets the Zone to 6000 from 5999 (or from
		// none) and counts, while the second finds it already at 6000 and does not, as
		// BlackFlashCounterMixin compares before and after. The tick then drops it to 5999, so
		// each round adds exactly one, and the milestones unlock at 10 and 25.
		for (int i = 1; i <= 26; i++) {
			LivingEntity mob = t.spawnMob(0, 2);
			TestServer.call(AttackStrongProcedure::execute, t.steve);
			TestServer.call(AttackStrongProcedure::execute, t.steve);
			mob.discard();
			t.tick(1);
			assertEquals(i, BlackFlashCounterUtil.getCount(t.steve));
			assertEquals(i >= 10, done(t.steve, "black_flash_10"));
			assertEquals(i >= 25, done(t.steve, "black_flash_25"));
		}
	}
}
