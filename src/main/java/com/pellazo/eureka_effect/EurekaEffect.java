/*
 * Registers one command tree under the literal "eureka_effect", gated by a requires check on the
 * source. Its four branches resolve target selectors and typed arguments from the Brigadier
 * context, then pass raw values to the targets. entityevent hands an event byte to each entity,
 * levelevent and gameevent send built class_2673 and class_2668 objects through each player's
 * field_13987, and playerdata calls one setter per player. Every handler reports through the
 * source's method_9226 and returns the number of targets, which Brigadier uses as the command
 * result. No state is kept between invocations.
 */
package com.pellazo.eureka_effect;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2668;
import net.minecraft.class_2673;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Has no fields. All work happens in static methods reached from the registration callback, so
 * instances hold no per-command state.
 */
public class EurekaEffect implements ModInitializer {
	@Override
	public void onInitialize() {
		// The callback receives a dispatcher each time commands are registered. The environment
		// parameter is ignored, so the same tree is added in every environment.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher, registryAccess));
	}

	/**
	 * Builds the whole tree in a single register call. registryAccess is accepted but no branch
	 * reads it.
	 */
	private static void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
		// A requires predicate on the root node also covers every child below it, so a source for
		// which method_9259(2) fails can run none of the subcommands.
		dispatcher.register(class_2170.method_9247("eureka_effect")
				.requires(source -> source.method_9259(2))

				// 0. Broadcast Entity Event to Entities
				.then(class_2170.method_9247("entityevent")
						.then(class_2170.method_9244("target", class_2186.method_9306())
								.then(class_2170.method_9244("eventId", IntegerArgumentType.integer(0, 127))
										.executes(ctx -> {
											// The argument is bounded to 0..127, so this narrowing
											// cast keeps the value exactly. For example, 127 stays
											// 127, whereas an unbounded 200 would wrap to -56.
											byte eventId = (byte) IntegerArgumentType.getInteger(ctx, "eventId");
											// A CommandSyntaxException thrown while resolving the
											// selector propagates out of executes, and Brigadier
											// reports it in place of feedback.
											return invokeEntityEvent(ctx, eventId);
										})
								)
						)
				)

				// 1. Send Level Event
				.then(class_2170.method_9247("levelevent")
						.then(class_2170.method_9244("eventId", IntegerArgumentType.integer())
								.then(class_2170.method_9244("data", IntegerArgumentType.integer())
										.then(class_2170.method_9244("players", class_2186.method_9308())
												// Variant A: No Position
												.executes(ctx -> {
													// Brigadier runs this executor when the input ends
													// right after the players selector. It picks the
													// nested executor when a position follows.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													// The position passed here is never read. With
													// overridePosition set to true, executeLevelEvent
													// uses each player's own method_24515 value instead.
													return executeLevelEvent(ctx, players, class_2338.field_10980, true);
												})
												// Variant B: With Position
												.then(class_2170.method_9244("position", class_2262.method_9698())
														.executes(ctx -> {
															Collection<class_3222> players = class_2186.method_9312(ctx, "players");
															// The position is resolved once, so every selected
															// player receives the event at the same coordinates.
															class_2338 pos = class_2262.method_48299(ctx, "position");
															return executeLevelEvent(ctx, players, pos, false);
														})
												)
										)
								)
						)
				)

				// 2. Send Game Event
				.then(class_2170.method_9247("gameevent")
						.then(class_2170.method_9244("players", class_2186.method_9308())
								.then(class_2170.method_9244("eventId", IntegerArgumentType.integer())
										.then(class_2170.method_9244("value", FloatArgumentType.floatArg())
												.executes(ctx -> {
													// The argument order here is players, eventId,
													// value. In levelevent, the ids come before the
													// player selector.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													int eventId = IntegerArgumentType.getInteger(ctx, "eventId");
													float value = FloatArgumentType.getFloat(ctx, "value");
													// value accepts any float with no bounds and reaches
													// the packet unchanged.
													return executeGameEvent(ctx, players, eventId, value);
												})
										)
								)
						)
				)

				// 3. Player data
				.then(class_2170.method_9247("playerdata")

						// player.frozenTicks
						.then(class_2170.method_9247("frozenticks")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Every playerdata branch follows the same steps:
													// resolve the players selector, read the integer
													// argument, apply it to each player, send feedback
													// and return the count.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													int argument = IntegerArgumentType.getInteger(ctx, "argument");
													// The integer is not range-checked, so negative or
													// very large values reach method_32317 exactly as
													// typed.
													for (class_3222 player : players) {
														player.method_32317(argument);
													}
													// The message is wrapped in a supplier lambda that
													// captures argument and players. Both are
													// effectively final, as Java requires for captured
													// locals.
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set frozen ticks to %d for %d player(s)", argument, players.size())),
															true);
													// If the selector yields an empty collection, the
													// loop does nothing and 0 is returned. A result of 0
													// therefore means no player was changed.
													return players.size();
												})
										)
								)
						)

						// player.method_5855
						.then(class_2170.method_9247("airsupply")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Same steps as frozenticks. The integer goes
													// straight to method_5855 for each player.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													int argument = IntegerArgumentType.getInteger(ctx, "argument");
													for (class_3222 player : players) {
														player.method_5855(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set air supply to %d for %d player(s)", argument, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_20803
						.then(class_2170.method_9247("burning")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Same steps again. method_20803 receives the
													// integer unchanged, including negative values.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													int argument = IntegerArgumentType.getInteger(ctx, "argument");
													for (class_3222 player : players) {
														player.method_20803(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set ticks on fire to %d for %d player(s)", argument, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_51850
						.then(class_2170.method_9247("portalcooldown")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Same steps. method_51850 receives the integer as
													// typed, with no clamping.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													int argument = IntegerArgumentType.getInteger(ctx, "argument");
													for (class_3222 player : players) {
														player.method_51850(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set portal cooldown to %d for %d player(s)", argument, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5648
						.then(class_2170.method_9247("invisible")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													// From this branch on, the integer is read as a
													// flag. 0 gives false, and any other value, such as
													// 1, -1 or 5, gives true.
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5648(argument);
													}
													// The flag is printed back as 1 or 0, so an input of
													// 5 is reported as "Set invisible to 1".
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set invisible to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5875
						.then(class_2170.method_9247("nogravity")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. Any nonzero input passes true to
													// method_5875, and 0 passes false.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5875(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set no gravity to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_33572
						.then(class_2170.method_9247("sharedflagonfire")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch with the same nonzero-means-true
													// conversion, applied through method_33572.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_33572(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set shared flag on fire to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5803
						.then(class_2170.method_9247("silent")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. method_5803 receives true for any
													// nonzero integer.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5803(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set silent to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5684
						.then(class_2170.method_9247("invulnerable")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. method_5684 receives true for any
													// nonzero integer, false for 0.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5684(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set invulnerable to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5796
						.then(class_2170.method_9247("swimming")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. method_5796 receives the converted
													// boolean for each player.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5796(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set swimming to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5728
						.then(class_2170.method_9247("sprinting")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. method_5728 receives the converted
													// boolean for each player.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5728(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set sprinting to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_5660
						.then(class_2170.method_9247("shifting")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Flag branch. method_5660 receives the converted
													// boolean for each player.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_5660(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set shifting to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)

						// player.method_24830
						.then(class_2170.method_9247("onground")
								.then(class_2170.method_9244("players", class_2186.method_9308())
										.then(class_2170.method_9244("argument", IntegerArgumentType.integer())
												.executes(ctx -> {
													// Last flag branch. method_24830 receives the
													// converted boolean, and the count of players is
													// returned as in the others.
													Collection<class_3222> players = class_2186.method_9312(ctx, "players");
													boolean argument = IntegerArgumentType.getInteger(ctx, "argument") != 0;
													for (class_3222 player : players) {
														player.method_24830(argument);
													}
													ctx.getSource().method_9226(
															() -> class_2561.method_43470(String.format("Set on ground to %d for %d player(s)", argument ? 1 : 0, players.size())),
															true);
													return players.size();
												})
										)
								)
						)
				)
		);
	}

	/**
	 * Resolves the "target" selector into a collection typed as class_1297 rather than class_3222,
	 * so this handler is not limited to the player type the other branches use.
	 */
	private static int invokeEntityEvent(CommandContext<class_2168> context, byte eventId) throws CommandSyntaxException {
		Collection<? extends class_1297> entities = class_2186.method_9317(context, "target");

		for (class_1297 entity : entities) {
			// For each entity, the call goes through that entity's own method_73183 result, with
			// the entity itself and the byte as arguments.
			entity.method_73183().method_8421(entity, eventId);
		}

		// This handler passes false as the second argument to method_9226, while every other
		// handler in the tree passes true.
		context.getSource().method_9226(() -> class_2561.method_43470("Sent entity event " + eventId + " to " + entities.size() + " entity(s)"), false);
		// Returns the number of matched entities. When the collection is empty, no event is sent
		// and 0 is returned.
		return entities.size();
	}

	/**
	 * Reads eventId and data from the context instead of taking them as parameters. It therefore
	 * relies on the calling node defining arguments with exactly those names, and Brigadier throws
	 * at run time if either is absent.
	 */
	private static int executeLevelEvent(CommandContext<class_2168> context, Collection<class_3222> players, class_2338 position, boolean overridePosition) throws CommandSyntaxException {
		int eventId = IntegerArgumentType.getInteger(context, "eventId");
		int data = IntegerArgumentType.getInteger(context, "data");

		for (class_3222 player : players) {
			if (overridePosition) {
				// A new class_2673 is built for each player from that player's method_24515 value,
				// so two players standing in different places each get their own coordinates.
				player.field_13987.method_14364(new class_2673(eventId, player.method_24515(), data, false));
			} else {
				// Every player gets the same position here, though a new object is still
				// constructed on each iteration.
				player.field_13987.method_14364(new class_2673(eventId, position, data, false));
			}
		}

		// With eventId 5, data 7 and three players, the feedback reads "Sent level event 5 with
		// data 7 to 3 player(s)".
		context.getSource().method_9226(() -> class_2561.method_43470(String.format("Sent level event %d with data %d to %d player(s)", eventId, data, players.size())), true);
		return players.size();
	}

	/**
	 * Builds one class_2668 before the loop and sends that same instance to every player, because
	 * nothing in it depends on the recipient.
	 */
	private static int executeGameEvent(CommandContext<class_2168> context, Collection<class_3222> players, int eventId, float value) throws CommandSyntaxException {
		// eventId is wrapped in class_2668.class_5402 before construction. Any int the argument
		// accepts reaches that constructor unchecked.
		class_2668 packet = new class_2668(new class_2668.class_5402(eventId), value);

		for (class_3222 player : players) {
			player.field_13987.method_14364(packet);
		}

		// %f prints six decimal places, so a value of 1 appears as "1.000000" in the feedback.
		context.getSource().method_9226(() -> class_2561.method_43470(String.format("Sent game event %d with data %f to %d player(s)", eventId, value, players.size())), true);
		// Returns the player count. An empty selection sends nothing and returns 0.
		return players.size();
	}
}
