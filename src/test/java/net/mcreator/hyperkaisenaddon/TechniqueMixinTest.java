/*
 * Checks the addon's hooks into JujutsuCraft's technique procedures, running each through
 * TestServer.call at Steve's position. A lock must stop both the changer item and the switch key,
 * whether it comes from the command or from a running HyperKaisenVow3LockTimer. The change key
 * must step through the addon slots and go backwards while shift is held. The technique book
 * screen must gain a button that opens the addon screen.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.HyperKaisenTechniqueScreen;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables.PlayerVariables;
import net.mcreator.jujutsucraft.procedures.ChangeCursedTechniqueRightClickedInAirProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeySwitchCursedTechniqueOnKeyPressedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;

class TechniqueMixinTest {
	private final TestServer t = new TestServer();
	/**
	 * Must be declared after t, because it reads t's Steve; the tests set fields here and expect
	 * the procedures to read them.
	 */
	private final PlayerVariables vars = TestServer.vars(t.steve);

	private void changeAndSwitch() {
		TestServer.call(ChangeCursedTechniqueRightClickedInAirProcedure::execute, t.steve);
		TestServer.call(KeySwitchCursedTechniqueOnKeyPressedProcedure::execute, t.steve);
	}

	@Test
	void aLockStopsTheChangerAndTheSwitchKey() {
		vars.PlayerCurseTechnique = 101;
		vars.PlayerCurseTechnique2 = 5;
		t.run(t.steve, "/locktechnique Steve");
		changeAndSwitch();
		assertEquals(101, vars.PlayerCurseTechnique);
		t.run(t.steve, "/unlocktechnique Steve");
		// After unlocking, a timer of 2 still blocks both procedures until two ticks have passed.
		t.steve.getPersistentData().m_128405_("HyperKaisenVow3LockTimer", 2);
		changeAndSwitch();
		assertEquals(101, vars.PlayerCurseTechnique);

		t.tick(2);
		// Once the timer has run out, the changer sets 22 and the switch key then moves to the
		// second technique, 5.
		TestServer.call(ChangeCursedTechniqueRightClickedInAirProcedure::execute, t.steve);
		assertEquals(22, vars.PlayerCurseTechnique);
		TestServer.call(KeySwitchCursedTechniqueOnKeyPressedProcedure::execute, t.steve);
		assertEquals(5, vars.PlayerCurseTechnique);
	}

	/** Presses the change-technique key; returns the slot selected and checks the name shown. */
	private long change(String shown) {
		TestServer.call(KeyChangeTechniqueOnKeyPressedProcedure::execute, t.steve);
		assertEquals(shown, TestServer.lastActionBar(t.steve));
		// Rounded so the stored selection can be compared as a whole slot number.
		return Math.round(vars.PlayerSelectCurseTechnique);
	}

	@Test
	void theChangeKeyWalksTheAddonSlots() {
		// Slots 0 to 4 wrap back to 0, and with shift held the step goes the other way.
		vars.PlayerCurseTechnique = 101;
		assertEquals(1, change("Strong Attack"));
		assertEquals(2, change("Continuous Attack"));
		assertEquals(3, change("Impact Wave (250 CE)"));
		assertEquals(4, change("Energy Barrage (350 CE)"));
		assertEquals(0, change("Weak Attack"));
		t.steve.setShiftKeyDown(true);
		assertEquals(4, change("Energy Barrage (350 CE)"));

		vars.PlayerCurseTechnique = 102;
		vars.PlayerSelectCurseTechnique = 0;
		assertEquals(5, change("Rat Cataclysm (700 CE)"));
		t.steve.setShiftKeyDown(false);
		// With PlayerCursePowerFormer at 250, forward steps from slot 5 and from slot 2 both land
		// on Weak Attack.
		vars.PlayerCursePowerFormer = 250;
		assertEquals(0, change("Weak Attack"));
		vars.PlayerSelectCurseTechnique = 2;
		assertEquals(0, change("Weak Attack"));

		vars.PlayerCursePowerFormer = 1000;
		vars.PlayerCurseTechnique = 100;
		vars.PlayerSelectCurseTechnique = 4;
		assertEquals(5, change("Solo Forbidden Area (200 CE)"));
		assertEquals(20, change("Domain Expansion (1250 CE)"));
		assertEquals(0, change("Weak Attack"));
		t.steve.setShiftKeyDown(true);
		assertEquals(20, change("Domain Expansion (1250 CE)"));

		// Shift is still held here, so from slot 3 the key steps back to 2.
		vars.PlayerCurseTechnique = 7;
		vars.PlayerSelectCurseTechnique = 3;
		assertEquals(2, change("Skill 2"));
	}

	@Test
	void theTechniqueBookGetsAButtonToTheAddonScreen() {
		Minecraft.m_91087_().m_91152_(new SelectTechniqueScreen());
		Button button = TestServer.button("Hyper Kaisen");
		// The button sits 170 right of and 24 above the corner of the centred 176 by 166 panel.
		assertEquals((Minecraft.WIDTH - 176) / 2 + 170, button.getX());
		assertEquals((Minecraft.HEIGHT - 166) / 2 - 24, button.getY());
		TestServer.click(button);
		assertInstanceOf(HyperKaisenTechniqueScreen.class, TestServer.screen());
	}
}
