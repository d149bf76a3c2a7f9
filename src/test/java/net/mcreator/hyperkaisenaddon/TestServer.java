package net.mcreator.hyperkaisenaddon;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mods through the stand-in loader (once per JVM) and starts a new integrated server with the local
 * player Steve (operator) and a second player, Alex (no operator rights).
 */
final class TestServer {
	final MinecraftServer server;
	final ServerPlayer steve;
	final ServerPlayer alex;

	TestServer() {
		ModLoader.load();
		server = Minecraft.m_91087_().startIntegratedServer("Steve");
		steve = server.getPlayer("Steve");
		alex = new ServerPlayer(server, "Alex", false);
		server.addPlayer(alex);
	}

	int run(ServerPlayer player, String command) {
		return server.m_129892_().m_230957_(player.m_20203_(), command);
	}

	static String lastChat(Player player) {
		return last(player.chat);
	}

	static String lastActionBar(Player player) {
		return last(player.actionBar);
	}

	private static String last(java.util.List<Component> messages) {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
	}

	static JujutsucraftModVariables.PlayerVariables vars(Player player) {
		return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().orElseThrow();
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
			Minecraft.m_91087_().tick();
		}
	}
}
