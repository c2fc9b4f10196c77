/*
 * Drives each eureka_effect subcommand through a dispatcher and checks its effects. Each test gets
 * a new instance, so a new world with two players and a pig that record the packets, entity events
 * and values reaching them, plus a feedback list and an empty dispatcher. The mod initializes once
 * per class, and its callback fills each test's dispatcher before the test runs.
 */
package com.pellazo.eureka_effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.World;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2668;
import net.minecraft.class_2673;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Runs typed lines through the mod as the host joins it: the entrypoint registers its callback,
 * the server fires it with a new dispatcher.
 */
class EurekaEffectTest {
	/**
	 * These entities add themselves to this world when built, so selectors resolve to alice, bob
	 * and pig in that order.
	 */
	private final World world = new World();
	private final class_3222 alice = new class_3222(world, "Alice", new class_2338(1, 64, 2));
	private final class_3222 bob = new class_3222(world, "Bob", new class_2338(-5, 70, 9));
	private final class_1297 pig = new class_1297(world, "Pig", new class_2338(0, 63, 0));
	private final List<String> feedback = new ArrayList<>();
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	@BeforeAll
	static void loadMod() {
		// Once per class: listeners on the static EVENT outlive each test instance, unlike the
		// dispatcher they fill.
		new EurekaEffect().onInitialize();
	}

	@BeforeEach
	void registerCommands() {
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
	}

	/**
	 * Runs one line at the given permission level and returns its result, logging feedback with a
	 * "[to ops] " prefix when broadcast. A failed requirement or a bad or unknown line throws
	 * CommandSyntaxException.
	 */
	private int run(int level, String line) throws CommandSyntaxException {
		return dispatcher.execute(line, new class_2168(world, level, (text, broadcastToOps) -> feedback.add((broadcastToOps ? "[to ops] " : "") + text)));
	}

	@Test
	void onlyOperatorsRunTheCommand() throws Exception {
		// Levels 0 and 1 fail the requirement, so the node is skipped and the line is unknown.
		// Level 2 passes, since method_9259 accepts any level at or above the one required.
		for (int level : new int[] {0, 1}) {
			assertThrows(CommandSyntaxException.class, () -> run(level, "eureka_effect gameevent @a 7 1"));
		}
		assertEquals(List.of(), alice.received);
		assertEquals(2, run(2, "eureka_effect gameevent @a 7 1"));
	}

	@Test
	void entityeventReachesEveryMatchedEntity() throws Exception {
		// @e matches all three entities, the pig included, so the count is 3.
		assertEquals(3, run(4, "eureka_effect entityevent @e 35"));
		for (class_1297 entity : List.of(alice, bob, pig)) {
			assertEquals(List.of("entity event 35"), entity.received);
		}
		assertEquals(List.of("Sent entity event 35 to 3 entity(s)"), feedback);
	}

	@Test
	void entityeventAbove127IsRefusedByTheParser() {
		// The event status must fit a byte, and 128 is one past 127, so the argument fails to
		// parse and no command code runs.
		assertThrows(CommandSyntaxException.class, () -> run(4, "eureka_effect entityevent @e 128"));
		assertEquals(List.of(), pig.received);
		assertEquals(List.of(), feedback);
	}

	@Test
	void leveleventReachesEachPlayerAtItsOwnPosition() throws Exception {
		// Each player gets a packet at its own block position, 1 64 2 for alice and -5 70 9 for
		// bob. This feedback goes to operators.
		assertEquals(2, run(4, "eureka_effect levelevent 2001 1 @a"));
		assertEquals(List.of(new class_2673(2001, alice.method_24515(), 1, false)), alice.received);
		assertEquals(List.of(new class_2673(2001, bob.method_24515(), 1, false)), bob.received);
		assertEquals(List.of("[to ops] Sent level event 2001 with data 1 to 2 player(s)"), feedback);
	}

	@Test
	void leveleventAtAPositionReachesEachPlayerThere() throws Exception {
		// The trailing three integers replace each player's own position, so both get 3 64 -2.
		assertEquals(2, run(4, "eureka_effect levelevent 2001 1 @a 3 64 -2"));
		for (class_3222 player : List.of(alice, bob)) {
			assertEquals(List.of(new class_2673(2001, new class_2338(3, 64, -2), 1, false)), player.received);
		}
	}

	@Test
	void gameeventSendsTheSamePacketToEachPlayer() throws Exception {
		assertEquals(2, run(4, "eureka_effect gameevent @a 7 1"));
		for (class_3222 player : List.of(alice, bob)) {
			assertEquals(List.of(new class_2668(new class_2668.class_5402(7), 1f)), player.received);
		}
		// The float data is shown with six decimals, so 1 prints as 1.000000.
		assertEquals(List.of("[to ops] Sent game event 7 with data 1.000000 to 2 player(s)"), feedback);
	}

	@ParameterizedTest
	@CsvSource({
			"frozenticks, frozen ticks, 140, 140, 140",
			"airsupply, air supply, -20, -20, -20",
			"burning, ticks on fire, 80, 80, 80",
			"portalcooldown, portal cooldown, 300, 300, 300",
			"invisible, invisible, 5, true, 1",
			"nogravity, no gravity, -3, true, 1",
			"sharedflagonfire, shared flag on fire, 1, true, 1",
			"silent, silent, 2, true, 1",
			"invulnerable, invulnerable, 1, true, 1",
			"swimming, swimming, 1, true, 1",
			"sprinting, sprinting, 1, true, 1",
			"shifting, shifting, 1, true, 1",
			"onground, on ground, 1, true, 1"})
	void playerdataStoresTheValueOnEveryPlayer(String field, String name, int argument, String stored, int reported) throws Exception {
		// Integer fields store the argument unchanged, negatives included. For a flag, any nonzero
		// argument such as 5, -3 or 2 stores true and is reported as 1.
		assertEquals(2, run(4, "eureka_effect playerdata " + field + " @a " + argument));
		for (class_3222 player : List.of(alice, bob)) {
			assertEquals(stored, String.valueOf(player.data.get(name)));
		}
		assertEquals(List.of("[to ops] Set " + name + " to " + reported + " for 2 player(s)"), feedback);
		// A flag set with 0 stores false and is reported as 0.
		if (stored.equals("true")) {
			run(4, "eureka_effect playerdata " + field + " @a 0");
			assertEquals(List.of(false, false), List.of(alice.data.get(name), bob.data.get(name)));
			assertEquals("[to ops] Set " + name + " to 0 for 2 player(s)", feedback.get(1));
		}
	}
}
