// Stand-in for Minecraft's EntityArgument: a player named on the command line, or @s; found on the server at run time.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument m_91466_() {
		return new EntityArgument();
	}

	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		CommandSourceStack source = context.getSource();
		// Only @s or an exact online player name is accepted here, while Minecraft also takes
		// selectors such as @p or @a.
		ServerPlayer player = selector.equals("@s")
				? (source.getEntity() instanceof ServerPlayer self ? self : null)
				: source.getServer().getPlayer(selector);
		if (player == null)
			throw new CommandSyntaxException("No player was found", 0);
		return player;
	}

	@Override
	public String parse(StringReader reader) {
		return reader.readUnquotedString();
	}
}
