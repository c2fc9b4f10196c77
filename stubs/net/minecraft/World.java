// Stand-in for Minecraft's server world: its entities, and the entity events it broadcasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<class_1297> entities = new ArrayList<>();

	public void method_8421(class_1297 entity, byte status) {
		entity.received.add("entity event " + status);
	}
}
