// Bukkit stand-in (README). config.yml in the data folder, its defaults from the plug-in's own.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private ClassLoader loader;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(Server server, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		this.loader = loader;
	}

	public Server getServer() { return server; }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Unreadable or malformed YAML throws here, where Bukkit logs the error.
	 */
	public void reloadConfig() {
		try (InputStream defaults = loader.getResourceAsStream("config.yml")) {
			String yaml = configFile.exists() ? Files.readString(configFile.toPath()) : "";
			config = new FileConfiguration(yaml, defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * A write failure throws, whereas Bukkit's saveConfig logs it.
	 */
	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			Files.writeString(configFile.toPath(), getConfig().saveToString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
