/*
 * Runs the Hyper Kaisen menu end to end on a fresh TestServer. A key press opens
 * HyperKaisenScreen, and its Enable button sets both Steve's persistent auto RCT flag and the
 * client flag. Damage must then start and finish the reverse cursed technique effect. The effect
 * also needs an advancement and enough PlayerCursePower, and turning off the hyperRCT gamerule
 * hides the button.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.AddonClientData;
import net.mcreator.hyperkaisenaddon.client.HyperKaisenScreen;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.damagesource.DamageSource;

class MenuTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own server and
	 * players.
	 */
	private final TestServer t = new TestServer();

	@Test
	void menuKeyOpensTheMenuWhoseButtonRunsAutoRct() {
		// pressKey also runs one server and client tick, and the menu must be open after it.
		t.pressKey("key.hyperkaisenaddon.hyper_kaisen_menu");
		assertInstanceOf(HyperKaisenScreen.class, TestServer.screen());
		TestServer.click(TestServer.button("Enable"));
		assertTrue(t.steve.getPersistentData().m_128471_("HyperKaisenAutoRCT"));
		assertTrue(AddonClientData.autoRCT);
		TestServer.render();
		assertEquals("Disable", TestServer.screen().getButtons().get(0).getMessage().getString());

		t.award(t.steve, "jujutsucraft", "reverse_cursed_technique_1");
		t.steve.m_6469_(new DamageSource("test", null), 6);
		// One tick must start the effect; seven more must heal Steve back to 20 and clear both the
		// effect and its active flag.
		t.tick(1);
		assertTrue(t.steve.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()));
		t.tick(7);
		assertEquals(20, t.steve.m_21223_());
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()));
		assertFalse(t.steve.getPersistentData().m_128471_("HyperKaisenAutoRCTActive"));

		t.run(t.steve, "/gamerule hyperRCT false");
		t.tick(1);
		// The button is taken before rendering, so the same widget is checked in the frame drawn
		// after the gamerule change.
		Button autoRct = TestServer.screen().getButtons().get(0);
		TestServer.render();
		assertFalse(autoRct.f_93624_);
	}

	@Test
	void autoRctWaitsForTheAdvancementAndEnoughCursedEnergy() {
		t.pressKey("key.hyperkaisenaddon.hyper_kaisen_menu");
		TestServer.click(TestServer.button("Enable"));
		t.steve.m_6469_(new DamageSource("test", null), 6);
		t.tick(1);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()));

		t.award(t.steve, "jujutsucraft", "reverse_cursed_technique_2");
		// With the advancement, 5 PlayerCursePower is still too little, while 500 is enough.
		TestServer.vars(t.steve).PlayerCursePower = 5;
		t.tick(1);
		assertFalse(t.steve.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()));
		TestServer.vars(t.steve).PlayerCursePower = 500;
		t.tick(1);
		assertTrue(t.steve.m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get()));
	}
}
