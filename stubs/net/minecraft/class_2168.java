// Stand-in for Minecraft's command source: a world, a permission level and an output for feedback.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class class_2168 {
	public final World world;
	private final int level;
	// takes each feedback text and whether it is broadcast to operators
	private final BiConsumer<String, Boolean> output;

	public class_2168(World world, int level, BiConsumer<String, Boolean> output) {
		this.world = world;
		this.level = level;
		this.output = output;
	}

	public boolean method_9259(int level) {
		return this.level >= level;
	}

	public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
		output.accept(feedback.get().string(), broadcastToOps);
	}
}
