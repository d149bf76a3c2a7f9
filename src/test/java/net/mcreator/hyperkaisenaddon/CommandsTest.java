/*
 * Runs the addon's admin commands as players through TestServer and checks their return values,
 * chat feedback and the persistent-data or CE values they change; t.steve has permission and
 * t.alex does not. It also covers the RCT game rules and how turning one off clears the auto-RCT
 * flag.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.AddonClientData;
import net.mcreator.hyperkaisenaddon.network.ModPackets;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;

class CommandsTest {
	private final TestServer t = new TestServer();

	@Test
	void setCeLocksRaisesMaxUnlocksAndReports() {
		PlayerVariables vars = TestServer.vars(t.steve);
		// A plain /setce both sets and locks CE: after 120 is spent, the next tick puts it back to
		// 500.
		assertEquals(1, t.run(t.steve, "/setce Steve 500"));
		assertEquals("CE for Steve locked at 500.0.", TestServer.lastChat(t.steve));
		vars.PlayerCursePower -= 120;
		t.tick(1);
		assertEquals(500, vars.PlayerCursePower);

		// Setting max to 300 also pulls current CE down to 300.
		t.run(t.steve, "/setce max Steve 300");
		assertEquals(300, vars.PlayerCursePower);
		assertEquals(300, vars.PlayerCursePowerMAX);

		t.run(t.steve, "/setce unlock Steve");
		vars.PlayerCursePower = 100;
		t.tick(1);
		assertEquals(100, vars.PlayerCursePower);
		t.run(t.steve, "/setce get Steve");
		assertEquals("CE for Steve: current=100.0, max=300.0", TestServer.lastChat(t.steve));

		// A negative amount fails at argument parsing with Brigadier's range message and returns
		// 0.
		assertEquals(0, t.run(t.steve, "/setce Steve -1"));
		assertEquals("Double must not be less than 0.0, found -1.0", TestServer.lastChat(t.steve));
	}

	@Test
	void setCeRaisesMaxAndGetShowsTheLock() {
		// The target's max rises to the locked amount of 1500, and get then reports the lock as a
		// third value.
		t.run(t.steve, "/setce Alex 1500");
		assertEquals(1500, TestServer.vars(t.alex).PlayerCursePowerMAX);
		t.run(t.steve, "/setce get Alex");
		assertEquals("CE for Alex: current=1500.0, max=1500.0, locked=1500.0", TestServer.lastChat(t.steve));
	}

	@Test
	void blackFlashChanceIsStoredReadAndReset() {
		assertEquals(1, t.run(t.steve, "/setblackflash Steve 25"));
		t.run(t.steve, "/getblackflash Steve");
		assertEquals("Black Flash chance for Steve is 25.0%.", TestServer.lastChat(t.steve));
		t.run(t.steve, "/setblackflash reset Steve");
		t.run(t.steve, "/getblackflash Steve");
		assertEquals("Black Flash chance for Steve is using the default value.", TestServer.lastChat(t.steve));
		// The chance must lie within 0 to 100, so 101 is rejected with result 0.
		assertEquals(0, t.run(t.steve, "/setblackflash Steve 101"));
	}

	@Test
	void damageMultiplierIsStoredAndReset() {
		t.run(t.steve, "/setdamagemult Alex 2.5");
		assertEquals("Damage multiplier for Alex set to 2.5.", TestServer.lastChat(t.steve));
		assertEquals(2.5, t.alex.getPersistentData().m_128459_("HyperKaisenDamageMult"));
		t.run(t.steve, "/setdamagemult reset Alex");
		assertFalse(t.alex.getPersistentData().m_128441_("HyperKaisenDamageMult"));
	}

	@Test
	void lockAndUnlockTechniqueSetAndRemoveTheFlag() {
		t.run(t.steve, "/locktechnique Alex");
		assertEquals("Technique locked for Alex.", TestServer.lastChat(t.steve));
		assertTrue(t.alex.getPersistentData().m_128471_("HyperKaisenTechniqueLocked"));
		t.run(t.steve, "/unlocktechnique Alex");
		assertFalse(t.alex.getPersistentData().m_128441_("HyperKaisenTechniqueLocked"));
	}

	@Test
	void gameruleOffTurnsAutoRctOffOnTheNextTick() {
		// The toggle action turns auto-RCT on, and hyperRCTcost reports its default of 5.
		HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_TOGGLE_AUTO_RCT));
		assertTrue(t.steve.getPersistentData().m_128471_("HyperKaisenAutoRCT"));
		t.run(t.steve, "/gamerule hyperRCTcost");
		assertEquals("Gamerule hyperRCTcost is currently set to: 5", TestServer.lastChat(t.steve));

		// Turning hyperRCT off clears auto-RCT on the next tick and syncs both the flag and the
		// rule to the client copy.
		t.run(t.steve, "/gamerule hyperRCT false");
		t.tick(1);
		assertFalse(t.steve.getPersistentData().m_128471_("HyperKaisenAutoRCT"));
		assertFalse(AddonClientData.autoRCT);
		assertFalse(AddonClientData.ruleRCT);
	}

	@Test
	void commandsNeedPermissionAndAKnownPlayer() {
		// Without permission the command is hidden from t.alex, so it reads as unknown and nothing
		// is locked; an unknown name fails target selection.
		assertEquals(0, t.run(t.alex, "/setce Alex 500"));
		assertEquals("Unknown or incomplete command", TestServer.lastChat(t.alex));
		assertFalse(t.alex.getPersistentData().m_128441_("HyperKaisenCELocked"));
		assertEquals(0, t.run(t.steve, "/locktechnique Nobody"));
		assertEquals("No player was found", TestServer.lastChat(t.steve));
	}
}
