package org.bukkit.event;
// Stand-in for the Bukkit API: an event handler's priority.

public enum EventPriority {
	NORMAL
}
