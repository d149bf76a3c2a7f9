/*
 * Defines a single-stack item with epic rarity whose right-click splits by side. The server writes
 * a pending use into the player's persistent data: a flag, the hand name and an expiry game time.
 * The client opens the Hyper Kaisen technique screen. The keys are public constants so that other
 * code can read the same entries.
 */
package net.mcreator.hyperkaisenaddon.item;

import java.util.List;

import net.mcreator.hyperkaisenaddon.client.ClientScreenOpener;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Cursed Technique Changer.
 * <p>
 * Right-click opens the Hyper Kaisen technique screen on the client. On the
 * server it marks a pending use on the player, with the hand used and an
 * expiry game time 200 ticks ahead.
 */
public class CursedTechniqueChangerItem extends Item {

	/**
	 * Set to true on each server-side use; nothing in this class clears it.
	 */
	public static final String NBT_PENDING_USE = "HyperKaisenTechniqueChangerPending";
	public static final String NBT_PENDING_HAND = "HyperKaisenTechniqueChangerHand";
	/**
	 * Holds an absolute game time, not a countdown; for example, a use at game time 1000 stores
	 * 1200.
	 */
	public static final String NBT_PENDING_EXPIRY = "HyperKaisenTechniqueChangerExpiry";

	public CursedTechniqueChangerItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (!level.m_5776_()) {
			player.getPersistentData().m_128379_(NBT_PENDING_USE, true);
			// Stores the enum constant name, such as MAIN_HAND, so a reader turns it back into a
			// hand with InteractionHand.valueOf.
			player.getPersistentData().m_128359_(NBT_PENDING_HAND, hand.name());
			player.getPersistentData().m_128356_(NBT_PENDING_EXPIRY, level.m_46467_() + 200L);
		}
		if (level.m_5776_()) {
			ClientScreenOpener.openHyperKaisenTechniques();
		}
		// The result depends on the same side check, level.m_5776_(), that picks the server and
		// client branches above.
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237115_("item.hyperkaisenaddon.cursed_technique_changer.tooltip")
				.m_130940_(ChatFormatting.DARK_RED));
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return true;
	}
}
