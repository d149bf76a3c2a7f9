// Stand-in for Minecraft's client: the local player, the open screen and the integrated server it joins.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	/** The scaled window size screens are laid out in. */
	public static final int WIDTH = 640, HEIGHT = 480;
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	public LocalPlayer f_91074_;
	public Screen f_91080_;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** Opens the screen (null closes it): it is sized to the window and initialised. */
	public void m_91152_(Screen screen) {
		// The previous screen is replaced without removed(), which Minecraft calls on it.
		f_91080_ = screen;
		if (screen != null)
			screen.init(this, WIDTH, HEIGHT);
	}

	public ServerPlayer getServerPlayer() {
		return f_91074_ == null ? null : f_91074_.getServerPlayer();
	}

	/** Starts a new integrated server and joins it as an operator with the given name. */
	public MinecraftServer startIntegratedServer(String playerName) {
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server, playerName, true);
		f_91074_ = new LocalPlayer(player);
		m_91152_(null);
		server.addPlayer(player);
		return server;
	}

	public KeyMapping getKeyMapping(String name) {
		return keyMappings.stream().filter(k -> k.getName().equals(name)).findFirst().orElse(null);
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}
}
