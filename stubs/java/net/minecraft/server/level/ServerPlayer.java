// Stand-in for Minecraft's ServerPlayer: a player on the server, with its advancements and operator level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	private final PlayerAdvancements advancements;
	private final boolean operator;

	public ServerPlayer(MinecraftServer server, String name, boolean operator) {
		super(server.overworld(), name);
		this.f_8924_ = server;
		this.operator = operator;
		this.advancements = new PlayerAdvancements(this);
	}

	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	@Override
	protected int getPermissionLevel() {
		return operator ? 4 : 0;
	}
}
