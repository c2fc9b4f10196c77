// Stands in for Brigadier's CommandDispatcher: parses a line against the registered tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		Integer result = execute(root, Arrays.asList(input.trim().split("\\s+")), 0, source, new HashMap<>());
		if (result == null) {
			throw new CommandSyntaxException("Unknown or incomplete command");
		}
		return result;
	}

	// Runs the command of the node where the words end; null when no visible path gets there.
	private Integer execute(ArgumentBuilder<S> node, List<String> words, int next, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		if (next == words.size()) {
			return node.command == null ? null : node.command.run(new CommandContext<>(source, arguments));
		}
		CommandSyntaxException error = null;
		for (ArgumentBuilder<S> child : node.children) {
			ListIterator<String> input = words.listIterator(next);
			Map<String, Object> parsed = new HashMap<>(arguments);
			if (!child.requirement.test(source) || child.type == null && !input.next().equals(child.name)) {
				continue;
			}
			if (child.type != null) {
				try {
					parsed.put(child.name, child.type.parse(input));
				} catch (CommandSyntaxException e) {
					error = e;
					continue;
				} catch (NoSuchElementException e) {
					// The words end inside this argument.
					continue;
				}
			}
			Integer result = execute(child, words, input.nextIndex(), source, parsed);
			if (result != null) {
				return result;
			}
		}
		if (error != null) {
			throw error;
		}
		return null;
	}
}
