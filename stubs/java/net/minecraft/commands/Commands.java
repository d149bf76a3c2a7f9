// Stand-in for Minecraft's Commands: the dispatcher with the vanilla commands used here (effect, tellraw,
// gamerule), the mods' commands from RegisterCommandsEvent, and running a command text for a source.
package net.minecraft.commands;

import java.util.ArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public Commands() {
		registerEffect();
		dispatcher.register(m_82127_("tellraw").requires(s -> s.m_6761_(2))
				.then(m_82129_("targets", EntityArgument.m_91466_())
						.then(m_82129_("message", StringArgumentType.greedyString()).executes(c -> {
							// This stub reaches one player and keeps only the plain text of "text"
							// and "extra". Minecraft's tellraw takes selectors for many targets
							// and keeps styles, translations and the other kinds of component.
							EntityArgument.m_91474_(c, "targets").sendSystemMessage(Component.m_237113_(
									text(parseJson(StringArgumentType.getString(c, "message")))));
							return 1;
						}))));
		LiteralArgumentBuilder<CommandSourceStack> gamerule = m_82127_("gamerule").requires(s -> s.m_6761_(2));
		for (String name : GameRules.names()) {
			gamerule.then(m_82127_(name).executes(c -> reply(c, "Gamerule " + name + " is currently set to: " + rule(c, name)))
					.then(m_82129_("value", StringArgumentType.word()).executes(c -> {
						if (!rule(c, name).set(StringArgumentType.getString(c, "value")))
							throw new CommandSyntaxException("Invalid value for gamerule " + name, 0);
						return reply(c, "Gamerule " + name + " is now set to: " + rule(c, name));
					})));
		}
		dispatcher.register(gamerule);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/** Runs the command (a leading slash is dropped); a failure goes to the source and gives 0. */
	public int m_230957_(CommandSourceStack source, String command) {
		try {
			return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.m_237113_(e.getMessage()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
		}
		return 0;
	}

	private void registerEffect() {
		// Here seconds has no upper bound and amplifier no upper bound, while Minecraft caps them
		// at 1000000 and 255, and the hide-particles option is not offered.
		dispatcher.register(m_82127_("effect").requires(s -> s.m_6761_(2))
				.then(m_82127_("clear").then(m_82129_("targets", EntityArgument.m_91466_()).executes(c -> {
					ServerPlayer player = EntityArgument.m_91474_(c, "targets");
					if (player.getActiveEffects().isEmpty())
						throw new CommandSyntaxException("Target has no effects to remove", 0);
					new ArrayList<>(player.getActiveEffects().keySet()).forEach(player::m_21195_);
					return reply(c, "Removed every effect from " + player.m_6302_());
				})))
				.then(m_82127_("give").then(m_82129_("targets", EntityArgument.m_91466_())
						.then(m_82129_("effect", StringArgumentType.word())
								.then(m_82129_("seconds", IntegerArgumentType.integer(1))
										.executes(c -> giveEffect(c, 0))
										.then(m_82129_("amplifier", IntegerArgumentType.integer(0))
												.executes(c -> giveEffect(c, IntegerArgumentType.getInteger(c, "amplifier")))))))));
	}

	private static int giveEffect(CommandContext<CommandSourceStack> c, int amplifier) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(c, "targets");
		String id = StringArgumentType.getString(c, "effect");
		MobEffect effect = Registry.of(Registries.MOB_EFFECT).get(new ResourceLocation(id));
		if (effect == null)
			throw new CommandSyntaxException("Unknown effect: " + id, 0);
		if (!player.m_7292_(new MobEffectInstance(effect, IntegerArgumentType.getInteger(c, "seconds") * 20, amplifier)))
			throw new CommandSyntaxException("Unable to apply this effect (target is either immune to effects, or has something stronger)", 0);
		return reply(c, "Applied effect " + id + " to " + player.m_6302_());
	}

	private static GameRules.Value rule(CommandContext<CommandSourceStack> c, String name) {
		return c.getSource().getServer().getGameRules().getRule(name);
	}

	private static int reply(CommandContext<CommandSourceStack> c, String message) {
		c.getSource().m_288197_(() -> Component.m_237113_(message), true);
		return 1;
	}

	private static JsonElement parseJson(String json) throws CommandSyntaxException {
		try {
			return JsonParser.parseString(json);
		} catch (JsonParseException e) {
			throw new CommandSyntaxException("Invalid chat component: " + e.getMessage(), 0);
		}
	}

	/** The plain text of a JSON text component: a string, an array, or an object's "text" and "extra". */
	private static String text(JsonElement json) {
		if (json.isJsonPrimitive())
			return json.getAsString();
		StringBuilder out = new StringBuilder();
		if (json.isJsonArray())
			json.getAsJsonArray().forEach(e -> out.append(text(e)));
		else {
			if (json.getAsJsonObject().has("text"))
				out.append(json.getAsJsonObject().get("text").getAsString());
			if (json.getAsJsonObject().has("extra"))
				out.append(text(json.getAsJsonObject().get("extra")));
		}
		return out.toString();
	}
}
