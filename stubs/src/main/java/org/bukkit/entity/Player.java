// Stand-in for a Bukkit player; an op has every permission.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	private Location location = new Location(Bukkit.getServer().getWorld("world"), 0, 64, 0);

	public Player(String name) {
		super(name);
	}

	public boolean hasPermission(String name) {
		return op || permissions.contains(name.toLowerCase());
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		// Fixed at true, whereas Bukkit gives false once the player has left.
		return true;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(getName() + " stands at " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
		return true;
	}
}
