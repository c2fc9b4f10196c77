// Stands in for Brigadier's ArgumentType: parses one argument's value from the words of a line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Iterator;

public interface ArgumentType<T> {
	// Takes the words it needs; running out of them means the line is incomplete.
	T parse(Iterator<String> input) throws CommandSyntaxException;
}
