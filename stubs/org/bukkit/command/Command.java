// Stand-in for the Bukkit API: a command, named after the label that its sender typed.
package org.bukkit.command;

public interface Command {
	String getName();
}
