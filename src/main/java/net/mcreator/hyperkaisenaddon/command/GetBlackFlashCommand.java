/*
 * Reports the Black Flash chance stored in a chosen player's persistent data under the key that
 * SetBlackFlashCommand owns, or reports that no chance is stored. It only reads the data and
 * writes nothing.
 */
package net.mcreator.hyperkaisenaddon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class GetBlackFlashCommand {
    /**
     * Registers /getblackflash <player>, which the requires check limits to sources with
     * permission level 2 or higher.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("getblackflash")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(GetBlackFlashCommand::executeGet))
        );
    }

    private static int executeGet(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        String name = player.m_7755_().getString();
        CompoundTag tag = player.getPersistentData();
        // The branch depends on whether the key exists, not on its value: after a reset removes
        // the key the default message is shown, while a stored 0.0 prints as "0.0%".
        if (tag.m_128441_(SetBlackFlashCommand.NBT_KEY)) {
            double chance = tag.m_128459_(SetBlackFlashCommand.NBT_KEY);
            // Passing false sends the reply only to the caller, with no broadcast to other
            // operators.
            context.getSource().m_288197_(() -> Component.m_237113_("Black Flash chance for " + name + " is " + chance + "%."), false);
        } else {
            context.getSource().m_288197_(() -> Component.m_237113_("Black Flash chance for " + name + " is using the default value."), false);
        }
        return 1;
    }
}
