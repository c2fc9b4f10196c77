// Stand-in for Minecraft's server player: an entity with a connection.
package net.minecraft;

public class class_3222 extends class_1297 {
	public final Connection field_13987 = new Connection(this);

	public class_3222(World world, String name, class_2338 position) {
		super(world, name, position);
	}
}
