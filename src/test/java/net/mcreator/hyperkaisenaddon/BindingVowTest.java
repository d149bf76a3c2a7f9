/*
 * Drives the Binding Vow tab end to end through TestServer: each test opens the screen with the
 * menu key, presses vow buttons as the client would or sends ActionC2SPacket actions straight to
 * the server, advances ticks, and checks the player's persistent-data flags, timers and resources.
 * The tests show that buttons follow the client's synced copy, that raw packets are refused when
 * the server state forbids them, and that only one vow runs at a time.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.AddonClientData;
import net.mcreator.hyperkaisenaddon.client.BindingVowScreen;
import net.mcreator.hyperkaisenaddon.network.ModPackets;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class BindingVowTest {
	/**
	 * Indices into getButtons on BindingVowScreen, in the order the buttons are returned.
	 */
	private static final int VOW1 = 0, VOW2 = 1, VOW3 = 2, VOW4 = 3, BLOOD_EXCHANGE = 4;
	private final TestServer t = new TestServer();
	private final CompoundTag data = t.steve.getPersistentData();
	private final PlayerVariables vars = TestServer.vars(t.steve);

	/** Opens the menu with its key, then its Binding Vows tab. */
	@BeforeEach
	void openVowScreen() {
		t.pressKey("key.hyperkaisenaddon.hyper_kaisen_menu");
		TestServer.screen().m_6375_((Minecraft.WIDTH - 336) / 2 + 160, (Minecraft.HEIGHT - 228) / 2 + 25, 0);
		assertInstanceOf(BindingVowScreen.class, TestServer.screen());
	}

	/**
	 * Passes on what TestServer.click reports; the tests read false as the button doing nothing,
	 * for example during a cooldown.
	 */
	private boolean click(int vowButton) {
		return TestServer.click(TestServer.screen().getButtons().get(vowButton));
	}

	private void send(int action) {
		HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(action));
	}

	@Test
	void vow2HalvesHealthHoldsCeAtMaxThenCoolsDown() {
		// Vow 2 takes both values read here from 20 to 10, and while it is on, one tick tops CE up
		// to 1000.
		click(VOW2);
		assertTrue(data.m_128471_("HyperKaisenVow2Active"));
		assertEquals(10, t.steve.m_21233_());
		assertEquals(10, t.steve.m_21223_());
		vars.PlayerCursePower = 100;
		t.tick(1);
		assertEquals(1000, vars.PlayerCursePower);
		assertFalse(click(VOW2));
		// A deactivate packet before the 600-tick minimum is ignored; after 1 + 599 ticks the
		// button works and starts a 3600-tick cooldown, during which an activate packet is
		// refused.
		send(ModPackets.ACTION_DEACTIVATE_VOW2);
		assertTrue(data.m_128471_("HyperKaisenVow2Active"));

		t.tick(599);
		assertTrue(click(VOW2));
		assertFalse(data.m_128471_("HyperKaisenVow2Active"));
		assertEquals(20, t.steve.m_21233_());
		assertEquals(3600, data.m_128451_("HyperKaisenVow2Cooldown"));
		send(ModPackets.ACTION_ACTIVATE_VOW2);
		assertFalse(data.m_128471_("HyperKaisenVow2Active"));
		t.tick(3600);
		assertEquals(0, data.m_128451_("HyperKaisenVow2Cooldown"));
		t.tick(40); // the button follows the client's copy, which the periodic sync brings up to date
		assertTrue(click(VOW2));
		assertTrue(data.m_128471_("HyperKaisenVow2Active"));
	}

	@Test
	void vow3RunsThenLocksThenCoolsDown() {
		// Vow 3 runs for 600 ticks and then a 1200-tick lock starts, reading 1199 one tick in;
		// when the lock reaches 0 the 3600-tick cooldown has already ticked once, hence 3599.
		click(VOW3);
		t.tick(600);
		assertTrue(data.m_128471_("HyperKaisenVow3Active"));
		t.tick(1);
		assertFalse(data.m_128471_("HyperKaisenVow3Active"));
		assertEquals(1199, data.m_128451_("HyperKaisenVow3LockTimer"));
		t.tick(1199);
		assertEquals(0, data.m_128451_("HyperKaisenVow3LockTimer"));
		assertEquals(3599, data.m_128451_("HyperKaisenVow3Cooldown"));
		assertFalse(click(VOW3));
		send(ModPackets.ACTION_ACTIVATE_VOW3);
		assertFalse(data.m_128471_("HyperKaisenVow3Active"));
		t.tick(3599);
		assertTrue(click(VOW3));
		assertTrue(data.m_128471_("HyperKaisenVow3Active"));
	}

	@Test
	void vow4MakesHitsHurtMoreAndGivesSpeedWhenLow() {
		click(VOW4);
		// Under Vow 4 a 10-point hit costs 11.5 (10 × 1.15), leaving 8.5 of 20, which is not low
		// enough for f_19596_; a further 4-point hit (4.6 after scaling, leaving 3.9) is.
		t.steve.m_6469_(new DamageSource("test", null), 10);
		assertEquals(8.5f, t.steve.m_21223_(), 1e-4);
		t.tick(20);
		assertFalse(t.steve.m_21023_(MobEffects.f_19596_));
		t.steve.m_6469_(new DamageSource("test", null), 4);
		t.tick(20);
		assertTrue(t.steve.m_21023_(MobEffects.f_19596_));
	}

	@Test
	void vow1AuraReachesMobsWithin16Blocks() {
		// The mob at 10 blocks lies inside the 16-block aura and the one at 20 outside; the other
		// player, t.alex, does not get the effect.
		LivingEntity near = t.spawnMob(10, 0), far = t.spawnMob(20, 0);
		click(VOW1);
		t.tick(20);
		assertTrue(near.m_21023_(MobEffects.f_19606_));
		assertFalse(far.m_21023_(MobEffects.f_19606_));
		assertFalse(t.alex.m_21023_(MobEffects.f_19606_));
	}

	@Test
	void bloodExchangeRefillsCeFromHealthButLeavesOneHp() {
		// Blood Exchange refills CE to 1000 from health: 100 missing CE costs 10 health (20 to
		// 10). From CE 0 with 10 health only 9 can go, stopping at 1, which buys 90 CE, so the
		// rate is 10 CE per health point.
		click(BLOOD_EXCHANGE);
		vars.PlayerCursePower = 900;
		t.tick(1);
		assertEquals(1000, vars.PlayerCursePower, 1e-6);
		assertEquals(10, t.steve.m_21223_(), 1e-4);
		vars.PlayerCursePower = 0;
		t.tick(1);
		assertEquals(1, t.steve.m_21223_(), 1e-4);
		assertEquals(90, vars.PlayerCursePower, 1e-3);
	}

	@Test
	void aCeLockWinsOverBloodExchange() {
		// With a /setce lock in place the lock holds CE at 500, and Blood Exchange takes no health
		// over 20 ticks.
		click(BLOOD_EXCHANGE);
		t.tick(1);
		t.run(t.steve, "/setce Steve 500");
		t.tick(20);
		assertEquals(20, t.steve.m_21223_(), 1e-4);
		assertEquals(500, vars.PlayerCursePower, 1e-6);
	}

	@Test
	void oneVowAtATimeAndTheGameruleClearsThem() {
		// While Vow 1 runs, other vow buttons fail and activate packets for Vow 3 and Blood
		// Exchange change nothing; turning hyperBindingVow off clears the active vow on the next
		// tick and syncs the rule to the client copy, so the button stays disabled.
		click(VOW1);
		assertFalse(click(VOW4));
		send(ModPackets.ACTION_ACTIVATE_VOW3);
		send(ModPackets.ACTION_TOGGLE_BLOOD_EXCHANGE);
		assertFalse(data.m_128471_("HyperKaisenVow3Active"));
		assertFalse(data.m_128471_("HyperKaisenBloodExchangeActive"));

		t.run(t.steve, "/gamerule hyperBindingVow false");
		t.tick(1);
		assertFalse(data.m_128471_("HyperKaisenVow1Active"));
		assertFalse(AddonClientData.ruleBindingVow);
		assertFalse(click(VOW1));
	}
}
