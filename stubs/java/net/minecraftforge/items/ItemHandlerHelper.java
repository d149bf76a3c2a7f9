// Stand-in for Forge's ItemHandlerHelper: gives a stack to a player's inventory (no item entities exist here,
// so a stack that does not fit is lost).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
	private ItemHandlerHelper() {
	}

	public static void giveItemToPlayer(Player player, ItemStack stack) {
		player.m_150109_().add(stack);
	}
}
