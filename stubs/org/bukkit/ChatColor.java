// Stand-in for the Bukkit API: the chat colour codes that Redeem uses.
package org.bukkit;

public class ChatColor {
	public static final String DARK_RED = "\u00a74", GREEN = "\u00a7a";
}
