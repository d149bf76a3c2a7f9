// Stand-in for Minecraft's Inventory: 36 slots, a selected hotbar slot and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public ItemStack offhand = ItemStack.EMPTY;
	public int selected;

	public ItemStack getSelected() {
		return f_35974_.get(selected);
	}

	/** Puts the stack in the selected slot when that is empty, else in the first empty slot; false when full. */
	public boolean add(ItemStack stack) {
		// No merging with matching stacks, unlike Minecraft.
		int slot = getSelected().isEmpty() ? selected : f_35974_.indexOf(ItemStack.EMPTY);
		for (int i = 0; slot < 0 && i < f_35974_.size(); i++)
			if (f_35974_.get(i).isEmpty())
				slot = i;
		if (slot < 0)
			return false;
		f_35974_.set(slot, stack);
		return true;
	}
}
