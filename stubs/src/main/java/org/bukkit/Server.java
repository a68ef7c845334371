// Stand-in for a Bukkit server: runs the plug-in that plugin.yml names (see the README).
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long ticks;
	private final Map<String, CommandSender> senders = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		senders.put("console", new CommandSender("console"));
		Map<String, Object> yml = new Yaml().load(ClassLoader.getSystemResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		// Only command names are registered; aliases and permissions in plugin.yml are ignored,
		// unlike Bukkit.
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command((String) name));
		}
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name"));
	}

	public World getWorld(String name) {
		// Worlds are made fresh from the name on each call rather than looked up among loaded
		// worlds.
		return name.matches("world(_nether|_the_end)?") ? new World(name) : null;
	}

	public void tick() {
		ticks++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.next <= ticks) {
				task.next += task.period;
				task.run();
			}
		}
	}

	public void dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		CommandSender sender = senders.computeIfAbsent(words[0], Player::new);
		Command command = plugin.getCommand(words[1].toLowerCase());
		if (command != null) {
			// The result of onCommand is ignored, whereas Bukkit sends the command's usage message
			// when it is false.
			command.executor.onCommand(sender, command, words[1], args);
			return;
		}
		Player player = sender instanceof Player ? (Player) sender : null;
		switch (player == null ? "" : words[1]) {
		case "op":
			player.op = true;
			break;
		case "perm":
			player.permissions.add(args[0].toLowerCase());
			break;
		case "tp":
			player.teleport(new Location(getWorld(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])));
			break;
		default:
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
			synchronized (server) {
				server.tick();
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			synchronized (server) {
				try {
					server.dispatch(line);
				} catch (RuntimeException e) {
					System.out.println(e);
				}
			}
		}
		System.exit(0);
	}
}
