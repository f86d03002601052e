/*
 * Runs a Bukkit plugin in which players toggle a hulk mode with the hulk command and then get
 * altered punches, block throws, leaps, roars and damage handling. The shared hulklist holds the
 * players in that mode: onCommand adds and removes them, and each event handler checks it before
 * doing anything. Tuning values such as punchblock, breakblocks, throwblockdistance and hulkleap
 * are read from the config at the moment each event fires. Actions that explode or lift blocks
 * first ask WorldGuard whether the player may build there, and go ahead without a check when
 * WorldGuard is not loaded.
 */
package me.sollaro.hulksmash;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class HulkSmash extends JavaPlugin implements Listener{

	
	public static HulkSmash plugin;
	public static Logger logger = Logger.getLogger("minecraft");
	
	/**
	 * Players currently in hulk mode, matched by Player equality; entries are removed only by a
	 * second use of the hulk command.
	 */
	List<Player> hulklist = new ArrayList<Player>();
	
	
	
	public void onEnable(){
		
		getServer().getPluginManager().registerEvents(this, this);
		getConfig().options().header("HulkSmash Configuration File");
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}

	
	/**
	 * Returns null when no plugin named WorldGuard is loaded or it is not a WorldGuardPlugin;
	 * callers treat null as permission to act.
	 */
	WorldGuardPlugin getWorldGuard() {
		   Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
		 
		    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
		        return null; 
		    }
		 
		    return (WorldGuardPlugin) plugin;
		}

	/**
	 * Toggles hulk mode for a player sender who has hulksmash.cmd or is op: the first use adds
	 * them to hulklist and equips them, and the next use removes them and strips the gear.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (commandLabel.equalsIgnoreCase("hulk")){
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("hulksmash.cmd") || p.isOp() ){
					if (!hulklist.contains(p)){
						p.sendMessage(ChatColor.GREEN + "[" + ChatColor.DARK_PURPLE + "HulkSmash" + ChatColor.GREEN + "] " + ChatColor.DARK_GREEN + "You Are Now The Hulk!");
						hulklist.add(p);
						// The roar item is a one-item green record whose display name
						// onPlayerInteract later matches by the text "Hulk Roar".
						ItemStack hroar = new ItemStack(Material.GREEN_RECORD, 1);
						ItemMeta hrim = hroar.getItemMeta();
						hrim.setDisplayName(ChatColor.DARK_GREEN + "Hulk Roar");
						hroar.setItemMeta(hrim);
						p.getInventory().addItem(hroar);
						// The broadcast and hulkarmour flags are stored as strings and count as on
						// only when they equal "true", ignoring case.
						if (getConfig().getString("broadcast").equalsIgnoreCase("true")){
							Bukkit.broadcastMessage(ChatColor.GREEN + "[" + ChatColor.DARK_PURPLE + "HulkSmash" + ChatColor.GREEN + "] " + ChatColor.DARK_GREEN + p.getDisplayName() + ChatColor.DARK_GREEN + " " + getConfig().getString("broadcastmessageon"));
						}
						if (getConfig().getString("hulkarmour").equalsIgnoreCase("true")){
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
						// Entering hulk mode always switches the player to survival mode, whatever
						// mode they were in.
						p.setGameMode(GameMode.SURVIVAL);
					}else if (hulklist.contains(p)){
						p.sendMessage(ChatColor.GREEN + "[" + ChatColor.DARK_PURPLE + "HulkSmash" + ChatColor.GREEN + "] " + ChatColor.DARK_GREEN + "You Are No Longer The Hulk");
						hulklist.remove(p);
						// An identical one-item named record is rebuilt so that contains and
						// remove match the stack handed out on entry.
						ItemStack hroar = new ItemStack(Material.GREEN_RECORD, 1);
						ItemMeta hrim = hroar.getItemMeta();
						hrim.setDisplayName(ChatColor.DARK_GREEN + "Hulk Roar");
						hroar.setItemMeta(hrim);
						if (p.getInventory().contains(hroar)){
							p.getInventory().remove(hroar);
						}
						if (getConfig().getString("broadcast").equalsIgnoreCase("true")){
							Bukkit.broadcastMessage(ChatColor.GREEN + "[" + ChatColor.DARK_PURPLE + "HulkSmash" + ChatColor.GREEN + "] " + ChatColor.DARK_GREEN + p.getDisplayName() + ChatColor.DARK_GREEN + " " + getConfig().getString("broadcastmessageoff"));
						}
						// All three armour slots are cleared even when hulkarmour is off, so any
						// armour the player wore there is lost.
						p.getInventory().setChestplate(null);
						p.getInventory().setLeggings(null);
						p.getInventory().setBoots(null);
					}
					
					
				}else if (sender.hasPermission("hulksmash.cmd") || sender.isOp()){}
				else{
					sender.sendMessage(ChatColor.DARK_RED + "You Don't Have Permission To Do This"); 
				}
				
				
			}else{
				sender.sendMessage("Console's Can't Be Hulk!");
			}
				
		}				
			
		// Always returns true, so Bukkit sends no usage text.
		return true;
	}
	

	/**
	 * Acts only for listed players and branches on the click type: punching a block, throwing the
	 * block underfoot, roaring, or pushing away nearby entities.
	 */
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPlayerInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		if (hulklist.contains(player)){
			
			if(event.getAction() == Action.LEFT_CLICK_BLOCK){
                 if (!event.getPlayer().isSneaking()){
                	 // Only a bare-handed, non-sneaking punch explodes; the target is the block in
                	 // sight up to 5 blocks away, and the explosion uses power punchblock, no
                	 // fire, and breaks blocks only if breakblocks is true.
                	 if (player.getItemInHand().getType() == Material.AIR){
		                 World w = player.getWorld();
		                 Block target = player.getTargetBlock(null, 5);
		                 Location l = target.getLocation();
		                 if (this.getWorldGuard() == null || this.getWorldGuard().canBuild(player, target)){
			               w.createExplosion(l.getX(), l.getY(), l.getZ(), getConfig().getInt("punchblock"), false, getConfig().getBoolean("breakblocks"));
			             }
                	 }
                }
            }
			else if(event.getAction() == Action.LEFT_CLICK_AIR){
				if(event.getPlayer().isSneaking() && getConfig().getString("throwblocks").equalsIgnoreCase("true")){
					if (event.getPlayer().getItemInHand().getType() == Material.AIR){
						// The velocity is the look direction scaled by throwblockdistance; with a
						// distance of 2 and a level look due north (0,0,-1) the thrown block
						// leaves the eyes at (0,0,-2).
						Vector toss = player.getLocation().getDirection().multiply(getConfig().getInt("throwblockdistance"));
						Location l = player.getEyeLocation();
						World w = player.getWorld();
						Block block = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
						Material targettype = block.getType();
						byte targetdata = block.getData();
						if (this.getWorldGuard() == null || this.getWorldGuard().canBuild(player, block)){
							// The block type and data are read above, before the block is cleared to air.
							block.setType(Material.AIR);
							w.spawnFallingBlock(l, targettype, targetdata).setVelocity(toss);
						}
					}
				}
            }
			else if(event.getAction() == Action.RIGHT_CLICK_AIR){
				if (event.getPlayer().isSneaking()){
					ItemStack hand = event.getPlayer().getItemInHand();
					if (hand.hasItemMeta() && hand.getItemMeta().hasDisplayName() && hand.getItemMeta().getDisplayName().contains("Hulk Roar")){
						// A volume of 50 lets the growl be heard much farther than a volume of 1
						// would; pitch 1 is the normal pitch.
						event.getPlayer().getWorld().playSound(event.getPlayer().getLocation(), Sound.ENDERDRAGON_GROWL, 50, 1);
					}
				}
			}
			else if (event.getAction() == Action.RIGHT_CLICK_BLOCK){
				if (event.getPlayer().isSneaking()){
					// Each entity within 12 blocks on every axis, not counting the player, gets
					// its own facing direction minus (10,0,0); an entity facing +z (0,0,1) is sent
					// to (-10,0,1), so everything is flung mainly toward negative x.
					for (Entity e: event.getPlayer().getNearbyEntities(12, 12, 12)){
						Vector kb = new Vector(10, 0, 0);
						e.setVelocity(e.getLocation().getDirection().subtract(kb));
					}
					return;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void noDamage(EntityDamageEvent event){
		if (event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			if(hulklist.contains(player) && event.getCause() != EntityDamageEvent.DamageCause.CUSTOM){
				// Every damage to a listed player but damageonhit (cause CUSTOM) is cancelled; a
				// sneaking fall still makes a hulkslam-sized explosion at the feet.
				event.setCancelled(true);
				if (event.getCause() == EntityDamageEvent.DamageCause.FALL){
					if (player.isSneaking()){
						Location l = player.getLocation();
						if (this.getWorldGuard() == null || this.getWorldGuard().canBuild(player, player.getLocation().getBlock().getRelative(BlockFace.DOWN))){
							player.getWorld().createExplosion(l.getX(), l.getY(), l.getZ(), getConfig().getInt("hulkslam"), false, getConfig().getBoolean("breakblocks"));
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void hulkLeap (PlayerMoveEvent event){
	    
	    		
	   if (hulklist.contains(event.getPlayer())){
	    
	              
	
	    Vector dir = event.getPlayer().getVelocity().setY(.8);
	    // With a level look along +x, maintain is (0.3,0,0); a sprinting player moving at
	    // (0.2,y,0) is sent off at (0.5,0.8,0).
	    Vector maintain = event.getPlayer().getLocation().getDirection().multiply(.3);
	    
	 
	    if(event.getTo().getY() > event.getFrom().getY()){
	        	            
	            Block block = event.getPlayer().getWorld().getBlockAt(new Location(event.getPlayer().getWorld(),
	                    event.getTo().getX(),
	                    event.getTo().getY()+2,
	                    event.getTo().getZ()));
	           
	            Block control = event.getPlayer().getWorld().getBlockAt(new Location(event.getPlayer().getWorld(),
	                event.getTo().getX(),
	                event.getTo().getY()-2,
	                event.getTo().getZ()));  
	                    
	 
	            if(block.getTypeId() == 0 && control.getTypeId() != 0){
	                  
	                event.getPlayer().setVelocity(dir);
	                
	                if(event.getPlayer().isSprinting()){
	                // dir is the same vector that was set just above, so add changes it in place
	                // before it is applied a second time.
	                event.getPlayer().setVelocity(dir.add(maintain));
	                }
	                else if(event.getPlayer().isSneaking()){
	                	// Sneaking swaps the 0.8 lift for the whole-number hulkleap value and adds
	                	// no forward boost.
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
		if (damager instanceof Player){
			if (hulklist.contains(damager)){
				
				if (((Player) damager).getItemInHand().getType() == Material.AIR){
					Vector knockback = damager.getLocation().getDirection().multiply(getConfig().getInt("punchplayerknockback"));
					damaged.setVelocity(knockback.setY(2));
					damaged.setFallDistance(getConfig().getInt("punchplayer"));
				}
			}else if(hulklist.contains(damaged) && damager instanceof Player){
				Player d = (Player) damager;
				// A diamond-sword hit on a listed player deals damageonhit through damage(), which
				// noDamage lets through, then gives Regeneration at amplifier 2 (level III) for
				// 120 ticks, about six seconds.
				if (d.getItemInHand().getType() == Material.DIAMOND_SWORD){
					Player p = (Player) damaged;
					p.damage(getConfig().getInt("damageonhit"));
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 120, 2));
				}
				
			}
		
			
		
		}
	}
}
