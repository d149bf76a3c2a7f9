/*
 * Stores or clears a per-player Black Flash chance, as a percentage, in persistent data under
 * NBT_KEY, which GetBlackFlashCommand reads back. The set branch writes a double and the reset
 * branch removes the key. Each branch logs the change and broadcasts it to operators.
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SetBlackFlashCommand {
    private static final Logger LOGGER = LogManager.getLogger("HyperKaisen");
    /**
     * GetBlackFlashCommand reports a missing key under this name as the default value.
     */
    public static final String NBT_KEY = "HyperKaisenBFChance";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // One root holds two branches: /setblackflash <player> <chance> and /setblackflash reset
        // <player>. Brigadier rejects a chance outside 0 to 100 while parsing, so a value such as
        // 150 never reaches executeSet.
        dispatcher.register(
            Commands.m_82127_("setblackflash")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("chance", DoubleArgumentType.doubleArg(0.0, 100.0))
                        .executes(SetBlackFlashCommand::executeSet)))
                .then(Commands.m_82127_("reset")
                    .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(SetBlackFlashCommand::executeReset)))
        );
    }

    private static int executeSet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        double chance = DoubleArgumentType.getDouble(context, "chance");
        String name = player.m_7755_().getString();
        // This overwrites any earlier value, so setting 25.5 stores 25.5, which the get command
        // later shows as "25.5%".
        player.getPersistentData().m_128347_(NBT_KEY, chance);
        // The log line records each change on the server, apart from the chat feedback.
        LOGGER.info("[HyperKaisen] Set BFChance={} for {}", chance, name);
        context.getSource().m_288197_(() -> Component.m_237113_("Black Flash chance for " + name + " set to " + chance + "%."), true);
        return 1;
    }

    private static int executeReset(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        String name = player.m_7755_().getString();
        // Deleting the key, rather than writing 0, puts the get command back on its default-value
        // branch.
        player.getPersistentData().m_128473_(NBT_KEY);
        LOGGER.info("[HyperKaisen] Reset BFChance for {}", name);
        context.getSource().m_288197_(() -> Component.m_237113_("Black Flash chance for " + name + " reset."), true);
        return 1;
    }
}
