// Stand-in for Minecraft's registry access handed to command registration; the mod only passes it on.
package net.minecraft;

public class class_7157 {
}
