// Stand-in for the host's dedicated server: loads the mod as Fabric Loader does and runs console lines.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.World;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		// A player per argument, a non-player entity per entity:NAME, each at its own position.
		World world = new World();
		for (int i = 0; i < args.length; i++) {
			class_2338 position = new class_2338(10 * i, 64, 0);
			if (args[i].startsWith("entity:")) {
				new class_1297(world, args[i].substring(7), position);
			} else {
				new class_3222(world, args[i], position);
			}
		}

		// The mod's main entrypoint, as fabric.mod.json names it.
		String modJson = new String(StandInServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
		// Only the first name of a string-array main entrypoint is run. Fabric Loader runs every
		// listed main entrypoint and also accepts entries written as objects with a value.
		Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
		if (!main.find()) {
			throw new IllegalStateException("fabric.mod.json names no main entrypoint");
		}
		((ModInitializer) Class.forName(main.group(1)).getDeclaredConstructor().newInstance()).onInitialize();
		CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);

		class_2168 console = new class_2168(world, 4, (text, broadcastToOps) -> System.out.println((broadcastToOps ? "[to ops] " : "") + text));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			System.out.println("> " + line);
			try {
				System.out.println("result: " + dispatcher.execute(line.replaceFirst("^\\s*/", ""), console));
			} catch (CommandSyntaxException e) {
				System.out.println("error: " + e.getMessage());
			}
			for (class_1297 entity : world.entities) {
				System.out.println("  " + entity.name + " at " + entity.method_24515() + " received " + entity.received + ", data " + entity.data);
				entity.received.clear();
			}
		}
	}
}
