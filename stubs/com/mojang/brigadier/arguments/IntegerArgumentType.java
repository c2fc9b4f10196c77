// Stands in for Brigadier's IntegerArgumentType: an int, optionally bounded.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Iterator;

public class IntegerArgumentType implements ArgumentType<Integer> {
	private final int minimum;
	private final int maximum;

	private IntegerArgumentType(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static IntegerArgumentType integer() {
		return integer(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public static IntegerArgumentType integer(int minimum, int maximum) {
		return new IntegerArgumentType(minimum, maximum);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}

	@Override
	public Integer parse(Iterator<String> input) throws CommandSyntaxException {
		String word = input.next();
		int value;
		try {
			// Unlike Brigadier, which reads only digits, dots and minus signs, this also accepts a
			// leading plus sign.
			value = Integer.parseInt(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Expected an integer, found '" + word + "'");
		}
		if (value < minimum || value > maximum) {
			throw new CommandSyntaxException("Integer " + value + " is outside " + minimum + ".." + maximum);
		}
		return value;
	}
}
