// Stand-in for Minecraft's level event packet.
package net.minecraft;

public record class_2673(int eventId, class_2338 pos, int data, boolean global) {
}
