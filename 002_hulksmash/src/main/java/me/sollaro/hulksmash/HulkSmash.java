/*
 * A Bukkit plugin that lets a player switch a hulk mode on and off with the hulk command and gives
 * players in that mode extra powers through event listeners. The shared state is hulklist:
 * onCommand adds or removes the sender, and each listener acts only after checking that the player
 * involved is in it. Config values choose whether toggles are broadcast, whether armour is given
 * and whether blocks can be thrown, and they set explosion powers and velocities. With an empty
 * hand a hulk blows up or throws the targeted block, takes no damage, leaps higher, and launches
 * entities it hits.
 */
package me.sollaro.hulksmash;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class HulkSmash extends JavaPlugin implements Listener{
public static HulkSmash plugin;
public static Logger logger = Logger.getLogger("minecraft");
/**
 * Players currently in hulk mode; only the command toggle adds or removes entries.
 */
List<Player> hulklist = new ArrayList<Player>();
@Override
public void onEnable() {

		// Without this registration none of the @EventHandler methods below would be called.
		this.getServer().getPluginManager().registerEvents(this, this);
	    getConfig().options().header("HulkSmash Configuration File");
	    // Copies default values into the live config so that saveConfig writes them to the file.
	    getConfig().options().copyDefaults(true);
	    saveConfig();
}
public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

    if (commandLabel.equalsIgnoreCase("hulk")) {

    	if (sender instanceof Player){
	        Player p = (Player) sender;
	        if ((p.hasPermission("hulksmash.cmd")) || (p.isOp())){
	       	 // Acts as a toggle: a player not in the list is added and equipped, and a player
	       	 // already in it is removed.
	       	 if(!(hulklist.contains(p))){
	       		 p.sendMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"HulkSmash"+ChatColor.DARK_GREEN+"]"+" You Are Now Hulk!");
	       		hulklist.add(p);
	       		 // The setting is read as a string, so only a value equal to "true" (ignoring
	       		 // case) broadcasts.
	       		 if(getConfig().getString("broadcast").equalsIgnoreCase("true")){
	       			 Bukkit.broadcastMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"HulkSmash"+ChatColor.DARK_GREEN+"]"+ " "+ p.getDisplayName() + " is Now The Hulk");	       		       		
	       		 }
		       	 if(getConfig().getString("hulkarmour").equalsIgnoreCase("true")){
	 		       	 // Replaces whatever the player wore in the chest, leg and boot slots with
	 		       	 // dyed leather pieces.
	 		       	 ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
			   	        LeatherArmorMeta cm = (LeatherArmorMeta) chest.getItemMeta();
			   	        cm.setColor(Color.GREEN);
			   	        chest.setItemMeta(cm);
			   	        p.getInventory().setChestplate(chest);
	
				   	     ItemStack pants = new ItemStack(Material.LEATHER_LEGGINGS);
				   	        LeatherArmorMeta pm = (LeatherArmorMeta) pants.getItemMeta();
				   	        pm.setColor(Color.PURPLE);
				   	        pants.setItemMeta(pm);
				   	        p.getInventory().setLeggings(pants);
		
			   	     ItemStack boot = new ItemStack(Material.LEATHER_BOOTS);
			   	        LeatherArmorMeta bm = (LeatherArmorMeta) boot.getItemMeta();
			   	        bm.setColor(Color.GREEN);
			   	        boot.setItemMeta(bm);
			   	        p.getInventory().setBoots(boot);
	
		       	 }
		       	 // Survival mode is set whether or not armour was given.
		       	 p.setGameMode(GameMode.SURVIVAL);
	       	 }else if(hulklist.contains(p)){
	       		 p.sendMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"HulkSmash"+ChatColor.DARK_GREEN+"]"+" You Are No Longer Hulk");
	       		hulklist.remove(p);
	   			 if(getConfig().getString("broadcast").equalsIgnoreCase("true")){
	       			 Bukkit.broadcastMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"HulkSmash"+ChatColor.DARK_GREEN+"]"+ " "+ p.getDisplayName() + " is No Longer The Hulk");	       		       		
	       		 }
	   			// All three armour slots are emptied on leaving, even if hulkarmour was off and
	   			// the player wore their own armour.
	   			p.getInventory().setChestplate(null);
	   			p.getInventory().setLeggings(null);
	   			p.getInventory().setBoots(null);
	       	 }
	        } else if ((!sender.hasPermission("hulksmash.cmd")) || (!sender.isOp())){
	        	sender.sendMessage(ChatColor.DARK_RED+"You Don't Have Permission To Do This");
	        }
    	} else {
    		sender.sendMessage("Console's Can't Be Hulk!");
    	}
    }
	// Returning true for every input means Bukkit never shows the command's usage text.
	return true;
}
@EventHandler
public void onPlayerInteract(PlayerInteractEvent event) {
	Player player = event.getPlayer();
	if(hulklist.contains(player)){
		if(event.getAction() == Action.LEFT_CLICK_BLOCK){
			if(player.getItemInHand().getType()==Material.AIR){
			World w = player.getWorld();
			// With a null set, only air is looked through, so this is the first solid block within
			// 5 blocks of sight.
			Block target = player.getTargetBlock(null, 5);
			Location l = target.getLocation();
			w.createExplosion(l,getConfig().getInt("punchblock"));
			}
		
		} else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (player.getItemInHand().getType()==Material.AIR) {
				if(getConfig().getString("throwblocks").equalsIgnoreCase("true")){
			    Block targetblock = player.getTargetBlock(null, 5);
			    // The look direction is a unit vector, so this gives a launch velocity of length 5
			    // along the line of sight.
			    Vector toss = player.getLocation().getDirection().multiply(5);
			    Location l = targetblock.getLocation();
			    World w =player.getWorld();
			    // The type must be saved before the block is set to air, or the falling block
			    // would copy air.
			    Material targettype = targetblock.getType();
			    targetblock.setType(Material.AIR);
			    w.spawnFallingBlock(l,targettype,(byte)1).setVelocity(toss);
	      
				}
			}
		}
	}
} 
@EventHandler
public void noDamage(EntityDamageEvent event){
	if(event.getEntity() instanceof Player)
	{
		Player player = (Player) event.getEntity();
		if(hulklist.contains(player)){
			// Every damage cause is cancelled, including the hulk's own explosions.
			event.setCancelled(true);
			// Fall damage is still reported before it is cancelled, so landing while sneaking sets
			// off an explosion of power hulkslam at the player's feet.
			if(event.getCause()==EntityDamageEvent.DamageCause.FALL && player.isSneaking()){
				player.getWorld().createExplosion(player.getLocation(),getConfig().getInt("hulkslam"));
			}
		}
	}
}
@EventHandler
public void hulkLeap(PlayerMoveEvent event) {
    if(hulklist.contains(event.getPlayer())){
    	// Keeps the current horizontal velocity but sets the upward speed to 0.8.
    	Vector dir = event.getPlayer().getVelocity().setY(.8);
    	Vector maintain = event.getPlayer().getLocation().getDirection().multiply(.3);

    	// Only upward moves count, such as the start of a jump.
    	if (event.getTo().getY() > event.getFrom().getY()) {                                        
    	    Block block = event.getPlayer().getWorld().getBlockAt(new Location(event.getPlayer().getWorld(), event.getTo().getX(), event.getTo().getY()+2, event.getTo().getZ()));
    	    Block control = event.getPlayer().getWorld().getBlockAt(new Location(event.getPlayer().getWorld(), event.getTo().getX(), event.getTo().getY()-2, event.getTo().getZ()));

    	    // Leap only when the space above is air and there is ground below
    	    if (block.getTypeId() == 0 && control.getTypeId() != 0) {
    	       
    	         event.getPlayer().setVelocity(dir);

    	            if(event.getPlayer().isSprinting()){
    	            	event.getPlayer().setVelocity(dir.add(maintain));
    	            } else if (event.getPlayer().isSneaking()){
    	            	// Sneaking replaces the upward speed with the integer hulkleap, e.g. 2
    	            	// instead of 0.8.
    	            	dir.setY(getConfig().getInt("hulkleap"));
    	            	event.getPlayer().setVelocity(dir);
    	            }    
    	    }                                                                           
    	}
    }
 }

@EventHandler
public void throwplaya(EntityDamageByEntityEvent event){
		Entity damaged = event.getEntity();
		Entity damager = event.getDamager();
		if((damager instanceof Player)&&(hulklist.contains(damager))){
		  if(((Player) damager).getItemInHand().getType()==Material.AIR){
			 Location l = damaged.getLocation();
			 World w = damaged.getWorld();
			 // The length of the knockback equals punchplayerknockback, since the look direction
			 // is a unit vector.
			 Vector knockback = damager.getLocation().getDirection().multiply(getConfig().getInt("punchplayerknockback"));
			 // The vertical part is overwritten with 100, so the victim is thrown almost straight
			 // up whatever the horizontal push.
			 damaged.setVelocity(knockback.setY(100));
			// The explosion uses the location captured before the victim was launched, so it goes
			// off where the hit landed.
			w.createExplosion(l, getConfig().getInt("punchplayer"));
		  }
		}
}

}
