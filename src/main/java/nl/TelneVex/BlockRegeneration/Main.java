/*
 * Gives players a configured potion effect when they move while standing on a configured block,
 * and handles a command to reload, enable or disable it. Each move event reads the block id,
 * permission and enabled flag fresh from the config, so a reload takes effect at once. The
 * hasdelay list acts as a per-player cooldown: a player is added when triggered, and a scheduled
 * task removes them after settings.delay seconds. The effect is removed by a second scheduled task
 * after settings.duration seconds. Chat reads its prefix through the static plugin field, so
 * onEnable must have run before any message is sent.
 */
package nl.TelneVex.BlockRegeneration;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{
	public final Logger logger = Logger.getLogger("Minecraft");
	private List<Player> haseffect = new ArrayList<Player>();
	private List<Player> hasdelay = new ArrayList<Player>();
	public static Plugin plugin;
	
    public void onEnable(){
		logger.info("[BlockRegeneration] Has succesfully been enabled!");
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Set after the config is saved, so Chat.Prefix sees the copied defaults.
		plugin = this;
   }
	
   public void onDisable(){
	   logger.info("[BlockRegeneration] Has succesfully been disabled!");
   
   }

   
   public void GiveEffect(final Player p){
		// Config times are in seconds and the scheduler counts ticks, hence time*20L: a duration
		// of 5 gives 100 ticks.
		int time = getConfig().getInt("settings.duration");
		final String effect = getConfig().getString("settings.effect");
		int level = getConfig().getInt("settings.level");
		
		// Applied with a very long duration; the scheduled task below removes it after the configured time
		p.addPotionEffect(new PotionEffect(PotionEffectType.getByName(effect), 100000, level));
		p.sendMessage(Chat.Prefix() + Chat.translatecolors(getConfig().getString("messages.giveEffectMessage")));
		
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				haseffect.remove(p);
				p.removePotionEffect(PotionEffectType.getByName(effect));
		    }
		}, time*20L);
   
   }
   
   
   public void Delay(final Player p){
	   int time = getConfig().getInt("settings.delay");
	
	   getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				hasdelay.remove(p);
			}
		}, time*20L);

   }
   
   

   
   @EventHandler
   public void OnPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		String permission = getConfig().getString("settings.permission");
		boolean enabled = getConfig().getBoolean("enabled");
		int block = getConfig().getInt("settings.block");
		
		
		// The block is compared by numeric id. The hasdelay check stops a player standing still on
		// the block from retriggering on every move event.
		if(enabled && p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().getId() == block && !hasdelay.contains(p)){
			if(!p.hasPermission(permission)){
				p.sendMessage(Chat.Prefix() + Chat.translatecolors(getConfig().getString("messages.noPermissionsMessage")));
			}else{
				GiveEffect(p);
				
				haseffect.add(p);
			}
			
			// The cooldown starts even without permission, so the no-permission message is also
			// rate-limited.
			Delay(p);
			hasdelay.add(p);
		}
   }
   
   
   @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("br") || cmd.getName().equalsIgnoreCase("blockregeneration")){
			if(args.length != 1){
				sender.sendMessage(Chat.Prefix() + "This is a plugin by PluginAuthor. usage /blockregeneration <args>");
			}
				
			
			// Each subcommand is tested on its own; a single unknown or unpermitted argument gets
			// no reply.
			if(args.length == 1 && args[0].equalsIgnoreCase("reload") && sender.hasPermission("blockregeneration.reload")){
				reloadConfig();
				sender.sendMessage(Chat.Prefix() + "Config has been reloaded.");
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("disable") && sender.hasPermission("blockregeneration.disable")){
				// Saving then reloading keeps the in-memory config and the file in step.
				getConfig().set("enabled", false);
				saveConfig();
				reloadConfig();
				sender.sendMessage(Chat.Prefix() + "The plugin has been disabled.");
			}
			
			if(args.length == 1 && args[0].equalsIgnoreCase("enable") && sender.hasPermission("blockregeneration.enable")){
				getConfig().set("enabled", true);
				saveConfig();
				reloadConfig();
				sender.sendMessage(Chat.Prefix() + "The plugin has been enabled.");
			}
			
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;

				
	}
   
}
