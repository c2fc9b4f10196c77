// Stand-in for Minecraft's block position argument: three integers, x y z.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Iterator;

public class class_2262 implements ArgumentType<class_2338> {
	public static class_2262 method_9698() {
		return new class_2262();
	}

	public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, class_2338.class);
	}

	@Override
	public class_2338 parse(Iterator<String> input) throws CommandSyntaxException {
		IntegerArgumentType coordinate = IntegerArgumentType.integer();
		// Unlike Minecraft, this takes only plain integers, not ~ or ^ relative coordinates.
		return new class_2338(coordinate.parse(input), coordinate.parse(input), coordinate.parse(input));
	}
}
