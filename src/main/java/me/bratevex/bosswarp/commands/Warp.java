/*
 * Handles /warp. With no argument it prompts for a name and lists warps. With one name it reads
 * the coordinates that setWarp stored under warps.<lowercase name> in the shared data file and
 * teleports the player. Holders of the bypass or wildcard permission go at once. Everyone else
 * waits through a countdown: a repeating scheduler task updates the boss bar once a second and
 * teleports when the count reaches zero.
 */
package me.bratevex.bosswarp.commands;

import java.util.Map;
import java.util.Set;

import me.confuser.barapi.BarAPI;
import me.bratevex.bosswarp.Main;
import me.bratevex.bosswarp.SettingsManager;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class Warp implements Listener, CommandExecutor {

	public Main plugin;
	SettingsManager settings = SettingsManager.getInstance();

	public Warp(Main instance) {
		plugin = instance;
	}

	String AllP = "bosswarp.*";
	String Warp = "bosswarp.warp";
	String Bypass = "bosswarp.bypass";
	String ListAll = "bosswarp.listAll";
	String List = "bosswarp.list";
	String WarpPerm = "warp.";

	/**
	 * The cooldown is read from the config once, when this executor is built, so later config
	 * edits are not seen by this instance.
	 */
	public int time = settings.getConfig().getInt("cooldown");

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "This plugin is for players only!");
			return true;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("warp")) {
			if (args.length == 0) {
				if (p.hasPermission(AllP) || p.hasPermission(Warp)) {
					p.sendMessage(ChatColor.RED + "Please specify a name!");
					// The full list is shown to ops, to wildcard holders, and to players who hold
					// both list permissions.
					if ((p.hasPermission(ListAll) && p.hasPermission(List)) || p.hasPermission(AllP) || p.isOp()) {
						showWarps(p);
					}
					// Every non-op reaches this filtered list, so a non-op who passed the check
					// above sees both lists.
					if ((p.hasPermission(List) && !p.hasPermission(ListAll)) || !p.isOp()) {
						showPermittedWarps(p);

					}
				} else {
					p.sendMessage(ChatColor.RED + "You don't have permission to execute this command!");
				}
			}
			if (args.length == 1) {
				// The lookup uses the lower-cased name, so /warp Spawn finds a warp saved as
				// "spawn". A missing section means the warp was never set.
				if (settings.getData().getConfigurationSection("warps." + args[0].toLowerCase()) == null) {
					p.sendMessage(ChatColor.RED + "Warp " + args[0] + " does not exist!");
					return true;
				}

				// The node is built from the name as typed, so /warp Spawn checks "warp.Spawn".
				if (!p.hasPermission(WarpPerm + args[0])) {
					p.sendMessage(ChatColor.RED + "You don't have permission to this warp!");
					return true;
				}

				// Warps are stored under lower-case names
				World w = Bukkit.getServer().getWorld(settings.getData().getString("warps." + args[0].toLowerCase() + ".world"));
				// Bukkit's getDouble returns 0.0 for a missing key, so an incomplete entry sends
				// the player to 0 on that axis.
				double x = settings.getData().getDouble("warps." + args[0].toLowerCase() + ".x");
				double y = settings.getData().getDouble("warps." + args[0].toLowerCase() + ".y");
				double z = settings.getData().getDouble("warps." + args[0].toLowerCase() + ".z");
				Location loc = new Location(w, x, y, z);

				// The bypass skips the countdown, and the boss bar message is given a duration of
				// 1.
				if (p.hasPermission(AllP) || p.hasPermission(Bypass)) {
					p.teleport(loc);
					BarAPI.setMessage(p, ChatColor.GOLD + "Teleported to " + args[0] + "!", 1);
					return true;
				}

				// With a cooldown of 0 no message is sent, and the task teleports on its first
				// run.
				if (time != 0) {
					p.sendMessage(ChatColor.GOLD + "Teleportation starting in " + time + " seconds!");
				}

				// The task runs first after 1 tick, then every 20 ticks. For example, with time=3
				// it shows 3, 2 and 1 on runs at ticks 1, 21 and 41, and teleports on the third
				// run.
				new BukkitRunnable() {
					// Each request gets its own task and counter, so overlapping warps count down
					// independently.
					int countdown = time;

					@Override
					public void run() {
						// This branch catches a countdown that starts at 0 or below. It also fires
						// when the player is no longer online.
						if (this.countdown <= 0 || !p.isOnline()) {
							p.teleport(loc);
							p.sendMessage(ChatColor.GREEN + "Teleported to " + args[0] + "!");
							BarAPI.setMessage(p, ChatColor.GOLD + "Teleported to " + args[0] + "!", 2);
							cancel();
							return;
						} else {
							BarAPI.setMessage(p, ChatColor.GOLD + "Teleporting to " + args[0] + " in "
									+ this.countdown + " seconds.", time - 2);
							this.countdown -= 1;
							// The teleport happens in the same run that decrements the counter to
							// 0, not one second later.
							if (countdown <= 0) {
								p.teleport(loc);
								p.sendMessage(ChatColor.GREEN + "Teleported to " + args[0] + "!");
								BarAPI.setMessage(p, ChatColor.GOLD + "Teleported to " + args[0] + "!", 1);
								cancel();
								return;
							}
						}
					}
				}.runTaskTimer(plugin, 1L, 20L);

			}
		}
		// Returning false makes Bukkit print the usage text. This return is also reached when more
		// than one argument is given.
		return false;
	}

	/**
	 * Lists only the warp names the player holds warp.<name> for. If none match, it prints just
	 * "Warps:!".
	 */
	private void showPermittedWarps(Player p) {
		if (settings.getData().getConfigurationSection("warps.") == null) {
			p.sendMessage(ChatColor.RED + "There are no warps please set one!");
			return;
		}
		Map<String, Object> warps = settings.getData().getConfigurationSection("warps.").getValues(false);

		StringBuilder sb = new StringBuilder(ChatColor.GOLD + "Warps:" + ChatColor.GRAY);
		for (String key : warps.keySet()) {
			if (p.hasPermission(WarpPerm + key)) {
				sb.append(' ');
				sb.append(key);
			}
		}
		sb.append('!');
		p.sendMessage(sb.toString());
	}

	private void showWarps(Player p) {
		// Checking contains first means getConfigurationSection is only called when the section
		// exists, so it cannot return null here.
		if (settings.getData().contains("warps")) {
			Set<String> warps = settings.getData().getConfigurationSection("warps.").getKeys(false);
			String[] warpList = warps.toArray(new String[warps.size()]);
			p.sendMessage(ChatColor.GOLD + "Warps: " + ChatColor.GRAY + StringUtils.join(warpList, ',', 0, warpList.length));
		} else {
			// With no warps stored, the list is shown as empty brackets.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Warps: &7") + "[]");
		}
	}
}
