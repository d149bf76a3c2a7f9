/*
 * Manages a player's cursed energy through a single /setce root that needs permission level 2 and
 * has set, max, unlock and get subcommands. The current and max values live on the jujutsucraft
 * player-variables capability, while a lock flag and the locked value live in the player's
 * persistent data. Set writes both the lock and the capability, max changes only the capability,
 * unlock clears the lock, and get reads from both. Set, max and unlock each call
 * syncPlayerVariables after touching the capability.
 */
package net.mcreator.hyperkaisenaddon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SetCECommand {
	/**
	 * These keys are public, so other classes can read the lock flag and the locked value by the
	 * same names.
	 */
	public static final String NBT_CE_LOCKED = "HyperKaisenCELocked";
	public static final String NBT_CE_LOCKED_VALUE = "HyperKaisenCELockedValue";

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The bare player form sets and locks the current value, which must be at least 0. The max
		// form requires at least 1, and unlock and get take only a player. Brigadier rejects
		// out-of-range numbers while parsing.
		dispatcher.register(Commands.m_82127_("setce").requires(source -> source.m_6761_(2))
				.then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(0.0)).executes(SetCECommand::executeSet)))
				.then(Commands.m_82127_("max").then(Commands.m_82129_("player", EntityArgument.m_91466_())
						.then(Commands.m_82129_("value", DoubleArgumentType.doubleArg(1.0)).executes(SetCECommand::executeSetMax))))
				.then(Commands.m_82127_("unlock").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(SetCECommand::executeUnlock)))
				.then(Commands.m_82127_("get").then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(SetCECommand::executeGet))));
	}

	private static int executeSet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		double value = DoubleArgumentType.getDouble(context, "value");
		String name = player.m_7755_().getString();
		CompoundTag data = player.getPersistentData();
		// The lock flag and value are written outside ifPresent, so they are stored even when the
		// player has no capability attached.
		data.m_128379_(NBT_CE_LOCKED, true);
		data.m_128347_(NBT_CE_LOCKED_VALUE, value);
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
			// This raises the max when needed, so current never ends above it: with a max of 100,
			// setting 150 makes both values 150, while setting 40 leaves the max at 100.
			if (value > cap.PlayerCursePowerMAX) {
				cap.PlayerCursePowerMAX = value;
			}
			cap.PlayerCursePower = value;
			cap.syncPlayerVariables(player);
		});
		context.getSource().m_288197_(() -> Component.m_237113_("CE for " + name + " locked at " + value + "."), true);
		return 1;
	}

	private static int executeSetMax(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		double value = DoubleArgumentType.getDouble(context, "value");
		String name = player.m_7755_().getString();
		// Only the capability changes here, and the persistent lock entries are left as they are.
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
			cap.PlayerCursePowerMAX = value;
			// Current is clamped down to the new max: a current of 80 with the max set to 50 ends
			// at 50, while a current of 30 stays at 30.
			if (cap.PlayerCursePower > value) {
				cap.PlayerCursePower = value;
			}
			cap.syncPlayerVariables(player);
		});
		context.getSource().m_288197_(() -> Component.m_237113_("Max CE for " + name + " set to " + value + "."), true);
		return 1;
	}

	private static int executeUnlock(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		String name = player.m_7755_().getString();
		CompoundTag data = player.getPersistentData();
		// The flag is set to false rather than removed, and the value key is deleted. Readers see
		// locked as false either way.
		data.m_128379_(NBT_CE_LOCKED, false);
		data.m_128473_(NBT_CE_LOCKED_VALUE);
		// No capability field changes here; the capability is only synced.
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
			cap.syncPlayerVariables(player);
		});
		context.getSource().m_288197_(() -> Component.m_237113_("CE lock removed for " + name + "."), true);
		return 1;
	}

	private static int executeGet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		String name = player.m_7755_().getString();
		CompoundTag data = player.getPersistentData();
		// getBoolean returns false for a missing key, so a player who was never locked reads as
		// unlocked.
		boolean locked = data.m_128471_(NBT_CE_LOCKED);
		// The reply is sent inside ifPresent, so a player without the capability gets no message,
		// yet the command still returns 1.
		player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
			// Each number is formatted to one decimal, so 123.456 shows as "123.5". The locked
			// value is added only when the flag is true, and it reads 0.0 if its key is missing.
			context.getSource().m_288197_(()->locked ? Component.m_237113_("CE for " + name + ": " + "current=" + String.format("%.1f", cap.PlayerCursePower) + ", max=" + String.format("%.1f", cap.PlayerCursePowerMAX) + ", locked=" + String.format("%.1f", data.m_128459_(NBT_CE_LOCKED_VALUE))) : Component.m_237113_("CE for " + name + ": " + "current=" + String.format("%.1f", cap.PlayerCursePower) + ", max=" + String.format("%.1f", cap.PlayerCursePowerMAX)), false);
		});
		return 1;
	}
}
