/*
 * Adds two commands, each needing permission level 2, that set or clear a boolean lock flag in a
 * player's persistent data. Locking writes true under NBT_KEY, while unlocking deletes the key, so
 * an unlocked player has no entry rather than a false one. Both commands broadcast the change to
 * operators and return 1.
 */
package net.mcreator.hyperkaisenaddon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class LockTechniqueCommand {
    /**
     * The key is public, so other classes can look up the flag by the same name.
     */
    public static final String NBT_KEY = "HyperKaisenTechniqueLocked";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("locktechnique")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(LockTechniqueCommand::executeLock))
        );
        // The unlock command is a second, separate root command with its own permission check.
        dispatcher.register(
            Commands.m_82127_("unlocktechnique")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(LockTechniqueCommand::executeUnlock))
        );
    }

    private static int executeLock(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        String name = player.m_7755_().getString();
        // Locking a player who is already locked just writes true again, and the command still
        // reports success.
        player.getPersistentData().m_128379_(NBT_KEY, true);
        context.getSource().m_288197_(() -> Component.m_237113_("Technique locked for " + name + "."), true);
        return 1;
    }

    private static int executeUnlock(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        String name = player.m_7755_().getString();
        // Removing a key that is absent does nothing, so unlocking a player who was never locked
        // still succeeds.
        player.getPersistentData().m_128473_(NBT_KEY);
        context.getSource().m_288197_(() -> Component.m_237113_("Technique unlocked for " + name + "."), true);
        return 1;
    }
}
