/*
 * Lets players redeem up to three configured promo codes once each, running two configured console
 * commands per code. onEnable writes the default config so every key that onCommand reads is
 * present. Each /redeem call reads the codes, messages and commands fresh from the config. It
 * records a redemption as a marker key in the in-memory config. An op's /codereset reloads the
 * config from disk, which drops markers that have not been saved.
 */
package me.bukkit.itiurray;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Redeem extends JavaPlugin{
	public void onEnable() {
		// Copying defaults and then saving writes any missing bundled keys to the config file, so
		// the later getString lookups find their Messages, Commands and Promo-Codes entries.
		getConfig().options().copyDefaults(true);
        saveConfig();
		getLogger().info("Twitter Redeem Code plugin enabled.");
	}
	public void onDisable() {
		
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {	
		String validCode1 = getConfig().getString("Promo-Codes.validCode1");
		String validCode2 = getConfig().getString("Promo-Codes.validCode2");
		String validCode3 = getConfig().getString("Promo-Codes.validCode3");
		if(cmd.getName().equalsIgnoreCase("redeem") && sender instanceof Player){
			String success = getConfig().getString("Messages.Success");
			String used = getConfig().getString("Messages.AlreadyUsed");
			String noCode = getConfig().getString("Messages.NoCodeEntered");
			String badCode = getConfig().getString("Messages.InvalidCode");
			Player player = (Player) sender;
			/*Each command has "player" replaced by the player's name*/
			String commandChosen1 = getConfig().getString("Commands.CommandForCode1");
			// replace swaps every occurrence of the literal text "player", even inside longer
			// words, so "give player diamond 1" for a player named Steve becomes "give Steve
			// diamond 1".
			commandChosen1 = commandChosen1.replace("player", player.getName());
			String commandChosen12 = getConfig().getString("Commands2.SecondCommandForCode1");
			commandChosen12 = commandChosen12.replace("player", player.getName());
			String commandChosen2 = getConfig().getString("Commands.CommandForCode2");
			commandChosen2 = commandChosen2.replace("player", player.getName());
			String commandChosen22 = getConfig().getString("Commands2.SecondCommandForCode2");
			commandChosen22 = commandChosen22.replace("player", player.getName());
			String commandChosen3 = getConfig().getString("Commands.CommandForCode3");
			commandChosen3 = commandChosen3.replace("player", player.getName());
			String commandChosen32 = getConfig().getString("Commands2.SecondCommandForCode3");
			commandChosen32 = commandChosen32.replace("player", player.getName());
			// Markers use the player's name as the key for code 1, and "2 name" or "3 name" for
			// codes 2 and 3; any non-null value means that code was already redeemed.
			Object hasUsed1 = getConfig().get(player.getName());
			Object hasUsed2 = getConfig().get("2 " + player.getName());
			Object hasUsed3 = getConfig().get("3 " + player.getName());
			// Zero or several arguments only get this message, and the method still returns true.
			if(args.length != 1){//checks if the player has entered a code
				player.sendMessage(ChatColor.DARK_RED + noCode); 
			}
			if(args.length == 1){//checks if the player has entered a single custom code argument
				// The checks that follow are separate ifs, so if two configured codes share one
				// value, a single argument can trigger both reward branches.
				if(!(args[0].equals(validCode3)) && !(args[0].equals(validCode2)) && !(args[0].equals(validCode1))){//checks against the three possible codes, notifies the player the code is invalid
					player.sendMessage(ChatColor.DARK_RED + badCode);
				}
				// Because && binds tighter than ||, each pair reads as "this code and already
				// used".
				if(args[0].equals(validCode1)&& (hasUsed1 != null) || args[0].equals(validCode2)&& (hasUsed2 != null) || args[0].equals(validCode3)&& (hasUsed3 != null)){ //checks to see if they have redeemed the code before
					 player.sendMessage(ChatColor.DARK_RED + used); 
					}
				if (args[0].equals(validCode1) && (hasUsed1 == null)){ 
					// The marker is set before the commands run and is held only in memory until
					// some later saveConfig writes it out.
					getConfig().set(player.getName(), 1); 
					player.sendMessage(ChatColor.GREEN + success); 
					// Commands are sent as the console, so they run with console rights whatever
					// the player's own permissions are.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen1); 
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen12); 
				}
				if (args[0].equals(validCode2) && (hasUsed2 == null)){ 
					getConfig().set("2 " + player.getName(), 1); 
					player.sendMessage(ChatColor.GREEN + success); 
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen2);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen22);
				} 
				if (args[0].equals(validCode3) && (hasUsed3 == null)){ 
					getConfig().set("3 " + player.getName(), 1); 
					player.sendMessage(ChatColor.GREEN + success); 
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen3);
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), commandChosen32);
				}
			}
			return true;
		}
		else if(cmd.getName().equalsIgnoreCase("codereset") && sender instanceof Player){//resets the "redeemed" markers for players by reloading the config from disk, only allowed for ops
			Player player = (Player) sender;
			if (player.isOp()){
				player.sendMessage(ChatColor.GREEN + "Redeemed code checker has been reset for all players.");
				// Reloading replaces the in-memory config with the file on disk, and saving then
				// writes that same state back.
				this.reloadConfig();
				this.saveConfig();
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission to reset the redeem codes.");
			}
			return true;
		}//command not recognized
		// Returning false makes Bukkit show the command's usage text, which is also what happens
		// when the sender is not a player.
		return false;	
	}
}
