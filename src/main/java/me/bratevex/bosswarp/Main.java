/*
 * Plugin entry point: on enable it loads the config and data files first, then gives the bosswarp,
 * warp and setwarp commands each an executor built with this plugin.
 */
package me.bratevex.bosswarp;

import me.bratevex.bosswarp.commands.BossWarp;
import me.bratevex.bosswarp.commands.Warp;
import me.bratevex.bosswarp.commands.setWarp;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		SettingsManager.getInstance().setup(this);
		getCommand("bosswarp").setExecutor(new BossWarp(this));
		getCommand("warp").setExecutor(new Warp(this));
		getCommand("setwarp").setExecutor(new setWarp(this));
	}
}
