// Stand-in for Minecraft's PlayerAdvancements: one player's progress on each advancement; completing one is
// announced in the player's chat.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class PlayerAdvancements {
	private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
	private final Player player;

	public PlayerAdvancements(Player player) {
		this.player = player;
	}

	public AdvancementProgress m_135996_(Advancement advancement) {
		return progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.criteria()));
	}

	public boolean m_135988_(Advancement advancement, String criterion) {
		AdvancementProgress progress = m_135996_(advancement);
		boolean wasDone = progress.m_8193_();
		if (!progress.grant(criterion))
			return false;
		// Only this player hears it here; Minecraft broadcasts to all players when the announce
		// rule and display allow.
		if (!wasDone && progress.m_8193_())
			player.sendSystemMessage(Component.m_237113_(player.m_6302_() + " has made the advancement [" + advancement.title() + "]"));
		return true;
	}
}
