// Stand-in for Minecraft's LocalPlayer: the client's player in a client level; its health follows its server player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
	private final ServerPlayer serverPlayer;

	public LocalPlayer(ServerPlayer serverPlayer) {
		super(new Level(true), serverPlayer.m_6302_());
		this.serverPlayer = serverPlayer;
		m_9236_().addFreshEntity(this);
	}

	public ServerPlayer getServerPlayer() {
		return serverPlayer;
	}

	/**
	 * Read from the server player directly, where Minecraft syncs it by packet.
	 */
	@Override
	public float m_21223_() {
		return serverPlayer.m_21223_();
	}

	@Override
	public float m_21233_() {
		return serverPlayer.m_21233_();
	}

	public void m_6915_() {
		Minecraft.m_91087_().m_91152_(null);
	}
}
