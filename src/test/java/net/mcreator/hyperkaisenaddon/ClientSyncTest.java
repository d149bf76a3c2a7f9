/*
 * Checks when the server pushes a player's addon state into the static AddonClientData copy: on
 * login (building TestServer overwrites the stale values set first), on respawn, on an explicit
 * sync request, and every 40 ticks.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.AddonClientData;
import net.mcreator.hyperkaisenaddon.network.ModPackets;

class ClientSyncTest {
	@Test
	void loginRespawnActionsAndEvery40TicksSyncTheClientCopy() {
		AddonClientData.vow1Active = true;
		AddonClientData.ruleRCT = false;
		TestServer t = new TestServer();
		assertFalse(AddonClientData.vow1Active);
		assertTrue(AddonClientData.ruleRCT);

		t.steve.getPersistentData().m_128405_("HyperKaisenVow3LockTimer", 500);
		t.server.respawn(t.steve);
		assertEquals(500, AddonClientData.vow3LockTimer);

		t.steve.getPersistentData().m_128379_("HyperKaisenVow4Active", true);
		HyperkaisenaddonMod.PACKET_HANDLER.sendToServer(new ModPackets.ActionC2SPacket(ModPackets.ACTION_REQUEST_SYNC));
		assertTrue(AddonClientData.vow4Active);

		// t.alex's flag must not leak into the single client copy, which follows t.steve.
		t.alex.getPersistentData().m_128379_("HyperKaisenVow1Active", true);
		t.tick(40);
		assertFalse(AddonClientData.vow1Active);
		t.steve.getPersistentData().m_128379_("HyperKaisenAutoRCT", true);
		// The flag is set at tick 40, just after a sync, so it is not seen at tick 79 and arrives
		// with the sync at tick 80.
		t.tick(39);
		assertFalse(AddonClientData.autoRCT);
		t.tick(1);
		assertTrue(AddonClientData.autoRCT);
	}
}
