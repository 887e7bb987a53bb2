package org.bukkit;
// Stand-in for the Bukkit API: chat colours.

public enum ChatColor {
	GREEN('a'), RED('c'), YELLOW('e'), DARK_AQUA('3'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
