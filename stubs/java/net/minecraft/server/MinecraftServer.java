// Stand-in for Minecraft's MinecraftServer: one level, its players, game rules, advancements and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	private final GameRules gameRules = new GameRules();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final ServerLevel level = new ServerLevel(this);
	private final Commands commands = new Commands();

	public ServerLevel overworld() {
		return level;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public Commands m_129892_() {
		return commands;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(String name) {
		return players.stream().filter(p -> p.m_6302_().equals(name)).findFirst().orElse(null);
	}

	/** Puts the player in the level at the spawn point and posts PlayerLoggedInEvent. */
	public void addPlayer(ServerPlayer player) {
		player.setPos(0, 64, 0);
		players.add(player);
		level.addFreshEntity(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	/** Brings the player back at the spawn point with full health and no effects, and posts PlayerRespawnEvent. */
	public void respawn(ServerPlayer player) {
		// Reuses the same player object, keeping its data; Minecraft builds a new player on
		// respawn.
		player.setPos(0, 64, 0);
		new ArrayList<MobEffect>(player.getActiveEffects().keySet()).forEach(player::m_21195_);
		player.m_21153_(player.m_21233_());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
	}

	public void tick() {
		level.tick();
	}
}
