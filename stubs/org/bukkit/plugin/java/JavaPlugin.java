package org.bukkit.plugin.java;
// Stand-in for the Bukkit API: a plug-in that the server loads, with its config.

import java.io.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	public Server server;
	public PluginDescriptionFile description;
	private FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	private File configFile() {
		return new File("plugins/" + description.map.get("name"), "config.yml");
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null)
				config = new FileConfiguration(configFile());
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		configFile().getParentFile().mkdirs();
		try {
			// Where Bukkit logs a failed save and carries on, this stub throws
			// UncheckedIOException.
			getConfig().save(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
