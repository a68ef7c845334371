/*
 * Saves the player's current world name and x, y and z under warps.<lowercase name> in the shared
 * data, then writes the data file; these are the same keys Warp reads. Only the first argument is
 * used, and reusing a name overwrites that warp.
 */
package me.bratevex.bosswarp.commands;

import me.bratevex.bosswarp.Main;
import me.bratevex.bosswarp.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class setWarp implements Listener, CommandExecutor {

	public Main plugin;
	SettingsManager settings = SettingsManager.getInstance();

	public setWarp(Main instance) {
		plugin = instance;
	}

	String setwarp = "bosswarp.setwarp";
	String all = "bosswarp.*";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "This plugin is for players only!");
			return true;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("setwarp")) {
			// Both the setwarp node and the wildcard node are required. A player missing either is
			// refused even when a name is given, and only a player holding both is told to give a
			// name.
			if (args.length == 0 || !(p.hasPermission(setwarp) && p.hasPermission(all))) {
				if (p.hasPermission(setwarp) && p.hasPermission(all)) {
					p.sendMessage(ChatColor.RED + "Please specify a name!");
					return true;
				} else {
					p.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
					return true;
				}
			}

			Location l = p.getLocation();
			// Lower-casing the key makes /setwarp Spawn and /warp spawn refer to the same entry.
			settings.getData().set("warps." + args[0].toLowerCase() + ".world", l.getWorld().getName());
			settings.getData().set("warps." + args[0].toLowerCase() + ".x", l.getX());
			settings.getData().set("warps." + args[0].toLowerCase() + ".y", l.getY());
			settings.getData().set("warps." + args[0].toLowerCase() + ".z", l.getZ());
			// Saving straight away keeps the new warp on disk, even if the server stops before a
			// later save.
			settings.saveData();
			p.sendMessage(ChatColor.GREEN + "Warp " + args[0] + " was set!");
			return true;
		}
		// False is returned only when the command name is not setwarp.
		return false;
	}
}
