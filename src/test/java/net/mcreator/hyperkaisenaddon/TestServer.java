package net.mcreator.hyperkaisenaddon;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mods through the stand-in loader (once per JVM) and starts a new integrated server with the local
 * player Steve (operator, at the spawn point looking +z) and a second player, Alex (no operator rights, at
 * 10, 64, -10).
 */
final class TestServer {
	final MinecraftServer server;
	final ServerPlayer steve;
	final ServerPlayer alex;

	TestServer() {
		ModLoader.load();
		// Steve is the local player the integrated server starts with; Alex is added separately.
		server = Minecraft.m_91087_().startIntegratedServer("Steve");
		steve = server.getPlayer("Steve");
		alex = new ServerPlayer(server, "Alex", false);
		server.addPlayer(alex);
		alex.setPos(10, 64, -10);
	}

	int run(ServerPlayer player, String command) {
		return server.m_129892_().m_230957_(player.m_20203_(), command);
	}

	/** A JujutsuCraft procedure of the usual (world, x, y, z, entity) form. */
	interface Procedure {
		void execute(LevelAccessor world, double x, double y, double z, Entity entity);
	}

	/** Runs the procedure for the entity where it stands, as JujutsuCraft's key handlers do. */
	static void call(Procedure procedure, Entity entity) {
		procedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	static String lastChat(Player player) {
		return last(player.chat);
	}

	static String lastActionBar(Player player) {
		return last(player.actionBar);
	}

	private static String last(java.util.List<Component> messages) {
		// Gives null, not an empty string, when the player has had no such message.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
	}

	static JujutsucraftModVariables.PlayerVariables vars(Player player) {
		// Throws when the player has no JujutsuCraft variables capability.
		return player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().orElseThrow();
	}

	/** A 20-HP mob at (x, 64, z). */
	LivingEntity spawnMob(double x, double z) {
		LivingEntity mob = new LivingEntity(server.overworld(), "Zombie", 0.6f, 1.95f);
		mob.setPos(x, 64, z);
		server.overworld().addFreshEntity(mob);
		return mob;
	}

	void award(ServerPlayer player, String namespace, String path) {
		var advancement = server.m_129889_().m_136041_(new ResourceLocation(namespace, path));
		// Every criterion is granted so the advancement counts as done.
		advancement.criteria().forEach(criterion -> player.m_8960_().m_135988_(advancement, criterion));
	}

	static Screen screen() {
		return Minecraft.m_91087_().f_91080_;
	}

	/** Renders the open screen, as each frame does, into an image of the window's size. */
	static GuiGraphics render() {
		GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
		screen().m_88315_(graphics, 0, 0, 0);
		return graphics;
	}

	static Button button(String label) {
		// The first button with exactly this label; throws when none has it.
		return screen().getButtons().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
	}

	/** Renders a frame, then clicks inside the button; false when the click hit nothing. */
	static boolean click(Button button) {
		render();
		// One pixel inside the top left corner hits the button whatever its size.
		return screen().m_6375_(button.getX() + 1, button.getY() + 1, 0);
	}

	void pressKey(String name) {
		Minecraft.m_91087_().getKeyMapping(name).press();
		// One tick so the press is handled before the caller checks the result.
		tick(1);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
			Minecraft.m_91087_().tick();
		}
	}
}
