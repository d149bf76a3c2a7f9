// Stand-in host (console): loads the mods through the stand-in loader, starts an integrated server with the
// local player Steve (survival, operator), and runs one action a line from standard input, printing what the
// player would see. Start it with the Mixin stand-in's agent (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChangeCursedTechniqueRightClickedInAirProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyReleasedProcedure;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeySwitchCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike Minecraft's launcher entry point, which reads launch options and opens the game window,
 * this main reads one action a line from standard input and drives the integrated server and the
 * client by hand.
 */
public class Main {
	private final Minecraft minecraft = Minecraft.m_91087_();
	private final Map<List<Component>, Integer> shown = new IdentityHashMap<>();
	private MinecraftServer server;
	private ServerPlayer steve;
	private Screen lastScreen;

	public static void main(String[] args) throws IOException {
		new Main().run(new BufferedReader(new InputStreamReader(System.in)));
	}

	private void run(BufferedReader in) throws IOException {
		ModLoader.load();
		server = minecraft.startIntegratedServer("Steve");
		steve = server.getPlayer("Steve");
		System.out.println("Loaded mods " + ModLoader.getModIds() + "; Steve joined (survival, operator). One action a line; quit ends.");
		Registry.of(Registries.f_279569_).entries().values().forEach(tab -> System.out.println("creative tab " + tab.getDisplayName().getString()
				+ ": " + tab.getDisplayItems().stream().map(item -> Registry.of(Registries.ITEM).getKey(item)).toList()));
		report();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			try {
				act(line.trim());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			report();
		}
	}

	private void act(String line) {
		String[] w = line.split(" ");
		String rest = line.substring(w[0].length()).trim();
		if (line.startsWith("/")) {
			server.m_129892_().m_230957_(steve.m_20203_(), line);
			return;
		}
		switch (w[0]) {
			case "as" -> server.m_129892_().m_230957_(player(w[1]).m_20203_(), rest.substring(w[1].length()).trim());
			case "join" -> {
				ServerPlayer player = new ServerPlayer(server, w[1], false);
				server.addPlayer(player);
				Vec3 spot = ahead(4);
				player.setPos(spot.f_82479_, steve.m_20186_(), spot.f_82481_);
			}
			case "spawn" -> {
				LivingEntity mob = new LivingEntity(server.overworld(), w[1], 0.6f, 1.95f);
				Vec3 spot = ahead(w.length > 2 ? Double.parseDouble(w[2]) : 3);
				mob.setPos(spot.f_82479_, steve.m_20186_(), spot.f_82481_);
				server.overworld().addFreshEntity(mob);
			}
			case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
			case "repeat" -> {
				for (int i = Integer.parseInt(w[1]); i > 0; i--)
					for (String action : rest.substring(w[1].length()).split(" ; "))
						act(action.trim());
			}
			case "sneak" -> steve.setShiftKeyDown(w[1].equals("on"));
			case "give" -> {
				Item item = Registry.of(Registries.ITEM).get(new ResourceLocation(w[1]));
				if (item == null)
					throw new IllegalArgumentException("unknown item " + w[1]);
				steve.m_150109_().add(new ItemStack(item));
				ResourceLocation id = new ResourceLocation(w[1]);
				List<Component> tooltip = new ArrayList<>();
				item.m_7373_(new ItemStack(item), steve.m_9236_(), tooltip, null);
				System.out.println("gave " + Component.m_237115_("item." + id.namespace() + "." + id.path()).getString() + tooltip);
			}
			case "use" -> {
				Item item = steve.m_21120_(InteractionHand.MAIN_HAND).getItem();
				if (item == null)
					throw new IllegalStateException("nothing in the main hand");
				item.m_7203_(minecraft.f_91074_.m_9236_(), minecraft.f_91074_, InteractionHand.MAIN_HAND);
				item.m_7203_(steve.m_9236_(), steve, InteractionHand.MAIN_HAND);
			}
			case "attack" -> {
				Vec3 at = steve.m_146892_().m_82549_(steve.m_20154_().m_82490_(2));
				RangeAttackProcedure.execute(steve.m_9236_(), at.f_82479_, at.f_82480_, at.f_82481_, steve);
			}
			case "hurt" -> steve.m_6469_(new DamageSource("generic", null), Float.parseFloat(w[1]));
			case "press" -> press(w[1]);
			case "changer" -> ChangeCursedTechniqueRightClickedInAirProcedure.execute(steve.m_9236_(), steve.m_20185_(), steve.m_20186_(), steve.m_20189_(), steve);
			case "book" -> minecraft.m_91152_(new SelectTechniqueScreen());
			case "screen" -> printScreen();
			case "click" -> {
				render();
				if (!minecraft.f_91080_.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0))
					System.out.println("(the click hit nothing)");
			}
			case "shot" -> {
				try {
					ImageIO.write(render().getImage(), "png", new File(w[1]));
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				System.out.println("saved " + w[1]);
			}
			case "award" -> {
				var advancement = server.m_129889_().m_136041_(new ResourceLocation(w[1]));
				if (advancement == null)
					throw new IllegalArgumentException("unknown advancement " + w[1]);
				advancement.criteria().forEach(c -> steve.m_8960_().m_135988_(advancement, c));
			}
			case "state" -> printState(w.length > 1 ? living(w[1]) : steve);
			case "respawn" -> server.respawn(steve);
			default -> System.out.println("error: unknown action '" + w[0] + "'");
		}
	}

	/** The addon's key (menu) is a key mapping the client reads on its tick; JujutsuCraft's keys run their procedures. */
	private void press(String key) {
		double x = steve.m_20185_(), y = steve.m_20186_(), z = steve.m_20189_();
		switch (key) {
			case "menu" -> {
				KeyMapping mapping = minecraft.getKeyMapping("key.hyperkaisenaddon.hyper_kaisen_menu");
				if (mapping == null)
					throw new IllegalStateException("the menu key is not registered");
				mapping.press();
				minecraft.tick();
			}
			case "rct" -> KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(steve);
			case "rct-release" -> KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(steve);
			case "simple-domain" -> KeySimpleDomainOnKeyPressedProcedure.execute(steve.m_9236_(), x, y, z, steve);
			case "change-technique" -> KeyChangeTechniqueOnKeyPressedProcedure.execute(steve.m_9236_(), x, y, z, steve);
			case "switch-technique" -> KeySwitchCursedTechniqueOnKeyPressedProcedure.execute(steve.m_9236_(), x, y, z, steve);
			case "technique" -> KeyStartTechniqueOnKeyPressedProcedure.execute(steve);
			default -> System.out.println("error: unknown key '" + key + "'");
		}
	}

	private ServerPlayer player(String name) {
		ServerPlayer player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name);
		return player;
	}

	private LivingEntity living(String name) {
		for (Entity entity : server.overworld().getEntities())
			if (entity instanceof LivingEntity living && entity.m_6084_() && entity.m_6302_().equals(name))
				return living;
		throw new IllegalArgumentException("no living " + name);
	}

	private Vec3 ahead(double distance) {
		return steve.m_20299_(1).m_82549_(steve.m_20154_().m_82490_(distance));
	}

	/**
	 * Time passes only here, with one server tick and then one client tick each round, whereas the
	 * game ticks on its own twenty times a second.
	 */
	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
			minecraft.tick();
		}
	}

	private GuiGraphics render() {
		if (minecraft.f_91080_ == null)
			throw new IllegalStateException("no screen is open");
		GuiGraphics graphics = new GuiGraphics(Minecraft.WIDTH, Minecraft.HEIGHT);
		minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
		return graphics;
	}

	private void printScreen() {
		render();
		Screen screen = minecraft.f_91080_;
		System.out.println("screen: " + screen.getTitle().getString() + " (" + screen.getClass().getSimpleName() + ")");
		for (Button b : screen.getButtons())
			System.out.printf("  button \"%s\" at %d,%d size %dx%d%s%s%n", b.getMessage().getString(), b.getX(), b.getY(),
					b.getWidth(), b.getHeight(), b.f_93623_ ? "" : " inactive", b.f_93624_ ? "" : " hidden");
	}

	private void printState(LivingEntity player) {
		System.out.printf("%s: health %.1f/%.1f%n", player.m_6302_(), player.m_21223_(), player.m_21233_());
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(v -> System.out.printf(
				"  CE %.1f/%.1f, technique %d, slot %d%n", v.PlayerCursePower, v.PlayerCursePowerMAX,
				Math.round(v.PlayerCurseTechnique), Math.round(v.PlayerSelectCurseTechnique)));
		player.getActiveEffects().forEach((effect, instance) -> {
			ResourceLocation id = Registry.of(Registries.MOB_EFFECT).getKey(effect);
			System.out.printf("  effect %s level %d, %d ticks%n", id, instance.m_19564_() + 1, instance.m_19557_());
		});
		for (String key : player.getPersistentData().m_128431_())
			if (key.startsWith("HyperKaisen"))
				System.out.println("  " + key + " = " + player.getPersistentData().get(key));
		if (player instanceof ServerPlayer serverPlayer)
			for (ItemStack stack : serverPlayer.m_150109_().f_35974_)
				if (!stack.isEmpty())
					System.out.println("  item " + Registry.of(Registries.ITEM).getKey(stack.getItem()) + " x" + stack.getCount());
	}

	/** Prints the chat and action-bar lines each player got since the last action, and a newly opened screen. */
	private void report() {
		for (ServerPlayer player : server.getPlayers()) {
			print(player.m_6302_() + " chat: ", player.chat);
			print(player.m_6302_() + " action bar: ", player.actionBar);
		}
		if (minecraft.f_91080_ != lastScreen && minecraft.f_91080_ != null)
			System.out.println("screen opened: " + minecraft.f_91080_.getTitle().getString());
		else if (minecraft.f_91080_ != lastScreen)
			System.out.println("screen closed");
		lastScreen = minecraft.f_91080_;
	}

	private void print(String prefix, List<Component> lines) {
		int from = shown.getOrDefault(lines, 0);
		for (Component line : lines.subList(Math.min(from, lines.size()), lines.size()))
			System.out.println(prefix + line.getString());
		shown.put(lines, lines.size());
	}
}
