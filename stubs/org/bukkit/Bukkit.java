// Stand-in for the Bukkit API and server: main enables plugin.yml's main class, with the data folder
// plugins/<name>/ or args[0], then runs each input line, "<sender> /<command> [args]".
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static final CommandSender console = new CommandSender("CONSOLE");

	public static CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only prints the command line after the sender's name and returns nothing, unlike Bukkit,
	 * which runs the command on the server and returns whether it was found.
	 */
	public static void dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " runs: " + commandLine);
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(args.length > 0 ? args[0] : "plugins/" + description.get("name"));
		plugin.onEnable();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			CommandSender sender = words[0].equals("console") ? console : new Player(words[0].replace("@", ""), words[0].startsWith("@"));
			String label = words[1].substring(1);
			Map<?, ?> command = (Map<?, ?>) commands.get(label);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else if (!plugin.onCommand(sender, () -> label, label, Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
			}
		}
		plugin.onDisable();
	}
}
