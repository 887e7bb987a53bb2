package org.bukkit.command;
// Stand-in for the Bukkit API: who sends a command.

public interface CommandSender {
}
