// Stand-in for Minecraft's ServerLevel: the server's one level; ticks its entities and counts game time.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public GameRules m_46469_() {
		return server.getGameRules();
	}

	/** No particles are drawn; returns how many players would have been sent them. */
	public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return server.getPlayers().size();
	}

	public void tick() {
		for (Entity entity : new ArrayList<>(entities))
			if (entity.m_6084_())
				entity.tick();
		entities.removeIf(e -> !e.m_6084_() && !(e instanceof Player));
		gameTime++;
	}
}
