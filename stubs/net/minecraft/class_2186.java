// Stand-in for Minecraft's entity selector argument: @a, @e or a name, resolved against the source's world.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class class_2186 implements ArgumentType<String> {
	public static class_2186 method_9306() {
		return new class_2186();
	}

	// Players only: method_9312 keeps the players among the matches.
	public static class_2186 method_9308() {
		// Minecraft refuses @e for a players-only argument while parsing; this stub accepts any
		// word.
		return new class_2186();
	}

	@Override
	public String parse(Iterator<String> input) {
		return input.next();
	}

	public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		List<class_1297> entities = new ArrayList<>();
		for (class_1297 entity : context.getSource().world.entities) {
			// Here a plain name matches any entity; Minecraft matches a name only against online
			// players.
			if (selector.equals("@e") || selector.equals("@a") && entity instanceof class_3222 || selector.equals(entity.name)) {
				entities.add(entity);
			}
		}
		if (entities.isEmpty()) {
			throw new CommandSyntaxException("No entity was found");
		}
		return entities;
	}

	public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		List<class_3222> players = new ArrayList<>();
		for (class_1297 entity : method_9317(context, name)) {
			if (entity instanceof class_3222 player) {
				players.add(player);
			}
		}
		if (players.isEmpty()) {
			throw new CommandSyntaxException("No player was found");
		}
		return players;
	}
}
