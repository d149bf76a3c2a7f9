// Stand-in for Brigadier's CommandDispatcher: registers command trees, parses text against them and runs the command.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = parse(root, new StringReader(input), arguments, source);
		return command.run(new CommandContext<>(source, arguments));
	}

	/**
	 * Walks the tree from node, trying the children the source may use; when every branch fails, the error
	 * that got furthest into the text is thrown.
	 */
	private Command<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source)
			throws CommandSyntaxException {
		if (!reader.canRead()) {
			if (node.getCommand() == null)
				throw new CommandSyntaxException("Unknown or incomplete command", reader.getCursor());
			return node.getCommand();
		}
		if (node != root)
			reader.skip();
		int start = reader.getCursor();
		CommandSyntaxException best = null;
		for (CommandNode<S> child : node.getChildren()) {
			if (!child.canUse(source))
				continue;
			reader.setCursor(start);
			try {
				Object value = child.parse(reader);
				if (reader.canRead() && reader.peek() != ' ')
					throw new CommandSyntaxException("Expected whitespace to end one argument", reader.getCursor());
				Map<String, Object> childArguments = new HashMap<>(arguments);
				if (child.isArgument())
					childArguments.put(child.getName(), value);
				// Stops at the first child whose rest parses; Brigadier instead parses every
				// usable child and ranks the outcomes before choosing one.
				Command<S> command = parse(child, reader, childArguments, source);
				arguments.putAll(childArguments);
				return command;
			} catch (CommandSyntaxException e) {
				if (best == null || e.getCursor() > best.getCursor())
					best = e;
			}
		}
		throw best != null ? best : new CommandSyntaxException("Unknown or incomplete command", start);
	}
}
