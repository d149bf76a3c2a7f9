/*
 * Tests the cursed technique changer across client and server: using it opens
 * HyperKaisenTechniqueScreen on the client and records a pending use on the server, and a pick on
 * that screen takes effect only while that pending use exists and has not expired. The item's
 * creative tab and tooltip are checked as well.
 */
package net.mcreator.hyperkaisenaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.hyperkaisenaddon.client.ClientScreenOpener;
import net.mcreator.hyperkaisenaddon.client.HyperKaisenTechniqueScreen;
import net.mcreator.hyperkaisenaddon.init.ModItems;
import net.mcreator.hyperkaisenaddon.init.ModTabs;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class ChangerItemTest {
	private final TestServer t = new TestServer();
	private final Item changer = ModItems.CURSED_TECHNIQUE_CHANGER.get();

	/** Right-click with the item in the main hand, on the client, then on the server. */
	private void use() {
		// The item's use runs on each side in turn, so the client-side call and the server-side
		// call both happen as they would for one right-click.
		LocalPlayer local = Minecraft.m_91087_().f_91074_;
		changer.m_7203_(local.m_9236_(), local, InteractionHand.MAIN_HAND);
		changer.m_7203_(t.steve.m_9236_(), t.steve, InteractionHand.MAIN_HAND);
	}

	@Test
	void changerIsInTheTabShowsItsTooltipAndMarksAPendingUse() {
		assertEquals("Hyper Kaisen", ModTabs.HYPER_KAISEN_TAB.get().getDisplayName().getString());
		assertEquals(List.of(changer), ModTabs.HYPER_KAISEN_TAB.get().getDisplayItems());
		List<Component> tooltip = new ArrayList<>();
		changer.m_7373_(new ItemStack(changer), t.steve.m_9236_(), tooltip, null);
		assertEquals("Right-click to choose a Hyper Kaisen technique", tooltip.get(0).getString());

		// The use happens at tick 5, so the expiry of 205 is the current tick plus 200.
		t.tick(5);
		use();
		assertInstanceOf(HyperKaisenTechniqueScreen.class, TestServer.screen());
		CompoundTag data = t.steve.getPersistentData();
		assertTrue(data.m_128471_("HyperKaisenTechniqueChangerPending"));
		assertEquals("MAIN_HAND", data.m_128461_("HyperKaisenTechniqueChangerHand"));
		assertEquals(205, data.m_128454_("HyperKaisenTechniqueChangerExpiry"));
	}

	@Test
	void pickingATechniqueSetsItGivesTheStarterAndConsumesOneChanger() {
		// Two changers in slot 0 show that a pick consumes exactly one; the f_19596_ effect added
		// here is expected to be gone afterwards.
		t.steve.m_150109_().f_35974_.set(0, new ItemStack(changer, 2));
		t.steve.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0));
		use();
		// Special Grade Insect is technique 101, and the starter item lands in the next free slot,
		// 1.
		assertTrue(TestServer.click(TestServer.button("Special Grade Insect")));

		assertEquals(101, TestServer.vars(t.steve).PlayerCurseTechnique);
		assertEquals(1, t.steve.m_150109_().f_35974_.get(0).getCount());
		assertTrue(t.steve.m_150109_().f_35974_.get(1).m_150930_(JujutsucraftModItems.CURSED_TECHNIQUE_STARTER.get()));
		assertTrue(t.steve.getActiveEffects().isEmpty());
		assertEquals("Technique selected: Special Grade Insect", TestServer.lastActionBar(t.steve));
		assertNull(TestServer.screen());
		assertFalse(t.steve.getPersistentData().m_128441_("HyperKaisenTechniqueChangerPending"));

		// Using the remaining changer and picking again leaves its count at 1: it is not consumed
		// a second time.
		use();
		TestServer.click(TestServer.button("Special Grade Insect"));
		assertEquals(1, t.steve.m_150109_().f_35974_.get(0).getCount());
	}

	@Test
	void withoutAPendingUseOrPastItsExpiryNothingChanges() {
		t.steve.m_150109_().f_35974_.set(0, new ItemStack(changer));
		// Opening the screen directly leaves no pending use, so the pick is ignored and the
		// technique stays 0.
		ClientScreenOpener.openHyperKaisenTechniques();
		TestServer.click(TestServer.button("Utahime Iori"));
		assertEquals(0, TestServer.vars(t.steve).PlayerCurseTechnique);

		use();
		// 201 ticks after the use is past the 200-tick window, so the pick is refused, the item
		// kept and the stale pending flag removed.
		t.tick(201);
		TestServer.click(TestServer.button("Special Grade Mouse"));
		assertEquals(0, TestServer.vars(t.steve).PlayerCurseTechnique);
		assertEquals(1, t.steve.m_150109_().f_35974_.get(0).getCount());
		assertFalse(t.steve.getPersistentData().m_128441_("HyperKaisenTechniqueChangerPending"));
	}
}
