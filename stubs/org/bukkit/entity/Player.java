package org.bukkit.entity;
// Stand-in for the Bukkit API: a player on the server.

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
	private final String name;
	public Location location;
	public double health = 20;
	public final List<PotionEffect> effects = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return new Location(getWorld(), location.getX(), location.getY(), location.getZ());
	}

	/**
	 * Takes any value, where Bukkit throws IllegalArgumentException below 0 or above the maximum
	 * health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public void sendMessage(String text) {
		System.out.println(name + ": " + text);
		messages.add(text);
	}
}
