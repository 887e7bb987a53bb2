package org.bukkit;
// Stand-in for the Bukkit API: a console server that loads the plug-in and takes typed lines.

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;

	/**
	 * Unlike Bukkit, where Server is an interface, this class loads plugin.yml's main class itself
	 * and calls onEnable once when built.
	 */
	public Server() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.server = this;
		plugin.description = new PluginDescriptionFile(yml);
		plugin.onEnable();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		Player player = words[0].equals("console") ? null
				: players.computeIfAbsent(words[0], name -> new Player(name, new Location(world, 0, 64, 0)));
		if (words[1].equals("move")) {
			player.location = location(words);
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (words[1].equals("block"))
			System.out.println(location(words).getBlock().getTypeId());
		else {
			for (Object name : ((Map<?, ?>) plugin.description.map.get("commands")).keySet())
				if (words[1].equalsIgnoreCase("/" + name)) {
					// The boolean from onCommand is ignored, while Bukkit shows the command's
					// usage when it is false.
					plugin.onCommand(player != null ? player : new CommandSender() {}, new Command((String) name), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
					return;
				}
			System.out.println("Unknown command");
		}
	}

	private Location location(String[] words) {
		return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			server.run(line);
		server.plugin.onDisable();
	}
}
