// Stand-in for Brigadier's CommandSyntaxException: a command that cannot be parsed or run, with where it failed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final int cursor;

	public CommandSyntaxException(String message, int cursor) {
		super(message);
		this.cursor = cursor;
	}

	public int getCursor() {
		return cursor;
	}
}
