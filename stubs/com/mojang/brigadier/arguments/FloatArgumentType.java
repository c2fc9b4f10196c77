// Stands in for Brigadier's FloatArgumentType: a float.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Iterator;

public class FloatArgumentType implements ArgumentType<Float> {
	public static FloatArgumentType floatArg() {
		return new FloatArgumentType();
	}

	public static float getFloat(CommandContext<?> context, String name) {
		return context.getArgument(name, Float.class);
	}

	@Override
	public Float parse(Iterator<String> input) throws CommandSyntaxException {
		String word = input.next();
		try {
			// Unlike Brigadier, this also accepts words such as NaN and Infinity.
			return Float.parseFloat(word);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Expected a float, found '" + word + "'");
		}
	}
}
