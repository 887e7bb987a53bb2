package org.bukkit.block;
// Stand-in for the Bukkit API: one block of a world.

import org.bukkit.World;

public class Block {
	private final World world;
	private final String place;

	public Block(World world, String place) {
		this.world = world;
		this.place = place;
	}

	public int getTypeId() {
		return world.blocks.getOrDefault(place, 0);
	}

	public void setTypeId(int id) {
		world.blocks.put(place, id);
	}
}
