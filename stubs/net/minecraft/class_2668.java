// Stand-in for Minecraft's game event packet and its reason.
package net.minecraft;

public record class_2668(class_5402 reason, float value) {
	public record class_5402(int id) {
	}
}
