package org.bukkit.plugin;
// Stand-in for the Bukkit API: what plugin.yml says of the plug-in.

import java.util.Map;

public class PluginDescriptionFile {
	public final Map<String, Object> map;

	public PluginDescriptionFile(Map<String, Object> map) {
		this.map = map;
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}
}
