// Stand-in for Minecraft's server player connection: delivers packets to its player.
package net.minecraft;

public class Connection {
	private final class_1297 player;

	Connection(class_1297 player) {
		this.player = player;
	}

	public void method_14364(Object packet) {
		player.received.add(packet);
	}
}
