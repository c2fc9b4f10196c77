// Stand-in for Minecraft's entity: a name in a world at a block position, with what reached it and what was set on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1297 {
	public final String name;
	private final World world;
	private final class_2338 position;
	// the packets and entity events that reached it, in order
	public final List<Object> received = new ArrayList<>();
	// the values its setters stored, by name
	public final Map<String, Object> data = new LinkedHashMap<>();

	public class_1297(World world, String name, class_2338 position) {
		this.world = world;
		this.name = name;
		this.position = position;
		world.entities.add(this);
	}

	public class_2338 method_24515() {
		return position;
	}

	public World method_73183() {
		return world;
	}

	public void method_32317(int value) {
		data.put("frozen ticks", value);
	}

	public void method_5855(int value) {
		data.put("air supply", value);
	}

	public void method_20803(int value) {
		data.put("ticks on fire", value);
	}

	public void method_51850(int value) {
		data.put("portal cooldown", value);
	}

	public void method_5648(boolean value) {
		data.put("invisible", value);
	}

	public void method_5875(boolean value) {
		data.put("no gravity", value);
	}

	public void method_33572(boolean value) {
		data.put("shared flag on fire", value);
	}

	public void method_5803(boolean value) {
		data.put("silent", value);
	}

	public void method_5684(boolean value) {
		data.put("invulnerable", value);
	}

	public void method_5796(boolean value) {
		data.put("swimming", value);
	}

	public void method_5728(boolean value) {
		data.put("sprinting", value);
	}

	public void method_5660(boolean value) {
		data.put("shifting", value);
	}

	public void method_24830(boolean value) {
		data.put("on ground", value);
	}
}
