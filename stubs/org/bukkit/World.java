package org.bukkit;
// Stand-in for the Bukkit API: a world keeping block type ids, time and weather.

import java.util.HashMap;
import java.util.Map;
import org.bukkit.block.Block;

public class World {
	public final Map<String, Integer> blocks = new HashMap<>();
	public long time = 6000;
	public boolean storm = true, thundering = true;

	public String getName() {
		return "world";
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public Block getBlockAt(Location loc) {
		return new Block(this, (int) Math.floor(loc.getX()) + " " + (int) Math.floor(loc.getY()) + " " + (int) Math.floor(loc.getZ()));
	}
}
