/*
 * Sets or clears a per-player damage multiplier, stored as a double under NBT_KEY in persistent
 * data. It uses /setdamagemult <player> <multiplier> and /setdamagemult reset <player>, both at
 * permission level 2. Each branch broadcasts the result to operators and returns 1, and nothing in
 * this class reads the value back.
 */
package net.mcreator.hyperkaisenaddon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SetDamageMultCommand {
	/**
	 * The key is public, so other classes can read the multiplier by the same name.
	 */
	public static final String NBT_KEY = "HyperKaisenDamageMult";

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Brigadier limits the multiplier to 0 to 100 while parsing. Because 0 is accepted, a
		// stored value of 0.0 is possible.
		dispatcher.register(Commands.m_82127_("setdamagemult").requires(source -> source.m_6761_(2))
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.then(Commands.m_82129_("multiplier", DoubleArgumentType.doubleArg(0.0, 100.0))
								.executes(SetDamageMultCommand::executeSet)))
				.then(Commands.m_82127_("reset").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(SetDamageMultCommand::executeReset))));
	}

	private static int executeSet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		double mult = DoubleArgumentType.getDouble(context, "multiplier");
		String name = player.m_7755_().getString();
		// This overwrites any earlier multiplier, so setting 1.5 twice leaves a single entry of
		// 1.5.
		player.getPersistentData().m_128347_(NBT_KEY, mult);
		context.getSource().m_288197_(() -> Component.m_237113_("Damage multiplier for " + name + " set to " + mult + "."), true);
		return 1;
	}

	private static int executeReset(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		String name = player.m_7755_().getString();
		// Reset deletes the key rather than storing 1.0, so afterwards there is no entry for this
		// player.
		player.getPersistentData().m_128473_(NBT_KEY);
		context.getSource().m_288197_(() -> Component.m_237113_("Damage multiplier for " + name + " reset."), true);
		return 1;
	}
}
