// Stand-in for Brigadier's CommandNode: a literal word or a typed argument, with its children and command.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;

	/** A literal node when type is null, else an argument node. */
	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public boolean isArgument() {
		return type != null;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public void addChild(CommandNode<S> node) {
		// A second child of the same name replaces the first; Brigadier merges their children.
		children.put(node.name, node);
	}

	/** Literals first, as Brigadier tries them. */
	public Collection<CommandNode<S>> getChildren() {
		List<CommandNode<S>> sorted = new ArrayList<>(children.values());
		sorted.sort((a, b) -> Boolean.compare(a.isArgument(), b.isArgument()));
		return sorted;
	}

	/** Reads this node's word or argument; a literal reads as null. */
	public Object parse(StringReader reader) throws CommandSyntaxException {
		if (type != null)
			return type.parse(reader);
		if (!reader.readUnquotedString().equals(name))
			throw new CommandSyntaxException("Unknown or incomplete command", reader.getCursor());
		return null;
	}
}
