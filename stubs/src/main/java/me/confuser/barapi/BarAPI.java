// Stand-in for the BarAPI plug-in: prints the bar.
package me.confuser.barapi;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class BarAPI {
	public static void setMessage(Player player, String message, int seconds) {
		System.out.println("[bar " + player.getName() + ", " + seconds + "s] " + ChatColor.stripColor(message));
	}
}
