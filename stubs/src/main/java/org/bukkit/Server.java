// Bukkit server stand-in (README): loads one plug-in jar and reads console lines until input ends.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here; Bukkit's Server is an interface that the running server implements.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, String> commands = new HashMap<>();
	private final CommandSender console = new CommandSender("console") {
		@Override
		public boolean hasPermission(String permission) { return true; }
	};
	private JavaPlugin plugin;

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	/**
	 * Reads only main, name and command aliases from plugin.yml and enables at once, with none of
	 * Bukkit's version or dependency checks.
	 */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File pluginsDir) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
			commands.put(name, name);
			command.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, name));
		});
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsDir, (String) description.get("name")), loader);
		plugin.onEnable();
	}

	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		Material material = words.length == 3 && words[0].equals("walk") ? Material.matchMaterial(words[2]) : null;
		if (words.length == 3 && words[0].equals("perm")) {
			player(words[1]).addPermission(words[2]);
		} else if (material != null) {
			Player player = player(words[1]);
			player.teleport(new Location(new Block(Material.AIR, new Block(material, null))));
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if (words.length == 2 && words[0].equals("tick")) {
			scheduler.tick(Long.parseLong(words[1]));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : player(words[0]);
			String label = words[1].substring(1), name = commands.get(label);
			if (name == null) sender.sendMessage("Unknown command: /" + label);
			else plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		server.load(loader, jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			server.console(line);
		server.plugin.onDisable();
	}
}
