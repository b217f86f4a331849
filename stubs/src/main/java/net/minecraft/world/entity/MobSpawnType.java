// Stand-in for Minecraft 1.21.1 (host not available here): why an entity was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType { TRIGGERED }
