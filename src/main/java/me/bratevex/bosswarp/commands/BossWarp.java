/*
 * Answers its command with the same six-line blue banner naming the plugin's maker and a download
 * site, whether the sender is a player or the console, and always reports the command as handled.
 */
package me.bratevex.bosswarp.commands;

import me.bratevex.bosswarp.Main;
import me.bratevex.bosswarp.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class BossWarp implements Listener, CommandExecutor {

	public Main plugin;
	SettingsManager settings = SettingsManager.getInstance();

	public BossWarp(Main instance) {
		plugin = instance;
	}

	@SuppressWarnings({ "unused", "rawtypes" })
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// The console gets the same banner. Returning true stops Bukkit from printing the
		// command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.BLUE + "---------------------------------------------------");
			sender.sendMessage(ChatColor.BLUE + "                                                   ");
			sender.sendMessage(ChatColor.BLUE + "          Plugin Made By:pluginauthor              ");
			sender.sendMessage(ChatColor.BLUE + "  Download this plugin at www.downloads.example    ");
			sender.sendMessage(ChatColor.BLUE + "                                                   ");
			sender.sendMessage(ChatColor.BLUE + "---------------------------------------------------");
			return true;
		}
		// This cast cannot fail, because every non-player sender has already returned above.
		Player p = (Player) sender;

		p.sendMessage(ChatColor.BLUE + "---------------------------------------------------");
		p.sendMessage(ChatColor.BLUE + "                                                   ");
		p.sendMessage(ChatColor.BLUE + "          Plugin Made By:pluginauthor              ");
		p.sendMessage(ChatColor.BLUE + "  Download this plugin at www.downloads.example    ");
		p.sendMessage(ChatColor.BLUE + "                                                   ");
		p.sendMessage(ChatColor.BLUE + "---------------------------------------------------");
		return true;
	}
}
