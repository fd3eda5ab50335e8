// Bukkit stand-in
package org.bukkit.plugin.java;

import java.io.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.*;

public abstract class JavaPlugin{
	File file = new File(getDataFolder(), "config.yml");
	/**
	 * Loaded once, without Bukkit's bundled defaults.
	 */
	YamlConfiguration config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();

	public File getDataFolder(){
		return new File("plugins", Bukkit.description.getString("name"));
	}

	public YamlConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		try{
			getDataFolder().mkdirs();
			config.save(file);
		}catch(IOException e){
			// Bukkit only logs save failures instead.
			throw new UncheckedIOException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
