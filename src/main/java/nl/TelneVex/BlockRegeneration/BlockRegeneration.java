/*
 * Gives players a regeneration effect while they stand on a configured block type, and offers a
 * command to toggle that feature or reload settings. Each move event reads Message, Block,
 * Permission, Time and Enabled from the config, so the command's changes apply on the next move.
 * The on and off subcommands change only the in-memory config, so a reload restores whatever
 * Enabled value is in the file.
 */
package nl.TelneVex.BlockRegeneration;

import java.util.ArrayList;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BlockRegeneration extends JavaPlugin implements Listener{
	
	
    /**
     * This is the root logger, not the plugin's own logger, so each message carries a hand-written
     * plugin tag.
     */
    public final Logger logger = Logger.getLogger("");
    public static BlockRegeneration plugin;
 
    public void onEnable() {
        logger.info("[BlockRegeneration] Has been enabled!");
        getServer().getPluginManager().registerEvents(this, this);
        // Together with saving, this writes any keys from the bundled defaults that are missing
        // from the config file to disk.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }
 
    public void onDisable() {
        logger.info("[BlockRegeneration] Has been disabled!");
    }
    
    
    /**
     * The prefix ends in gray, so the text appended after it is shown in gray.
     */
    private static String starter(){
    	return ChatColor.DARK_GRAY + "[" + ChatColor.GREEN + ChatColor.BOLD + "BlockRegeneration" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
    }
    
    private ArrayList<UUID> regenPlayers = new ArrayList<UUID>();

    
    @EventHandler
    public void regenPlayers(PlayerMoveEvent e){
    	Player p = e.getPlayer();
    	String Message = getConfig().getString("Message");
    	String blockName = getConfig().getString("Block");
    	String Permission = getConfig().getString("Permission");
    	int time = getConfig().getInt("Time");
    	
    	// Skipping players who already have regeneration stops the message and effect from
    	// repeating on every move until the current effect runs out.
    	if (p.hasPermission(Permission) && !p.hasPotionEffect(PotionEffectType.REGENERATION)){
    		
    		// The player's location block holds their feet, so the block below is the one they
    		// stand on.
    		Block under = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN);
    		
    		// An unrecognised block name makes matchMaterial return null, which never equals a
    		// type, so nothing happens.
    		if (under.getType().equals(Material.matchMaterial(blockName))){
    		
	    		if (getConfig().getString("Enabled").equalsIgnoreCase("true")){
	    	    	e.getPlayer().sendMessage(starter() + Message);
	    	    	// Time is configured in seconds, the effect duration is in ticks
	    			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, time * 20, 10));
	    		}else if (regenPlayers.contains(e.getPlayer().getUniqueId())){
	    			regenPlayers.remove(e.getPlayer().getUniqueId());
	    			e.getPlayer().removePotionEffect(PotionEffectType.REGENERATION);
	    		}
    	
    		}
    	}
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
       	if (cmd.getName().equalsIgnoreCase("br") || cmd.getName().equalsIgnoreCase("blockregeneration")){
       		
       		// Any argument count other than one only prints usage.
       		if (args.length != 1){
       			sender.sendMessage(starter() + "This is a plugin by ExampleDev. usage /blockregeneration <args>");
       		}else if (args.length == 1 && args[0].equalsIgnoreCase("reload")){
       			if (sender.hasPermission("blockregeneration.reload")){
       				this.reloadConfig();
       				sender.sendMessage(starter() + "Config has been reloaded.");
       			}
       		}else if (args[0].equalsIgnoreCase("on")){
       			if (sender.hasPermission("blockregeneration.enable")){
       				// Only the in-memory config changes; a later reload reads the file again and
       				// discards this.
       				this.getConfig().set("Enabled", "true");
       				sender.sendMessage(starter() + "Blockregeneration has been enabled.");
       			}
       		}else if (args[0].equalsIgnoreCase("off") && sender.hasPermission("blockregeneration.enable")){
       			this.getConfig().set("Enabled", "false");
       			sender.sendMessage(starter() + "Blockregeneration has been disabled.");
       		}
       		
       	}
       	
    	// Returning true stops Bukkit from printing the usage text, so a sender without permission
    	// gets no reply.
    	return true;
    }
        
}
