// Stand-in for the Minecraft server: loads the plug-ins, then turns typed lines into commands and events.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {
	static Server server;
	static final Map<String, JavaPlugin> commands = new HashMap<>();

	static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("console sees: " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		// The first argument is the plug-in data folder. CraftBukkit's Main reads named
		// command-line options instead.
		File folder = new File(args.length > 0 ? args[0] : "plugins");
		server = Bukkit.server = new Server();
		commands.clear();
		// The plug-ins are every plugin.yml on the class path, each built with its no-argument
		// constructor. A real server loads the jars in its plugins folder.
		for (URL url : Collections.list(Main.class.getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> yml;
			try (InputStream in = url.openStream()) {
				yml = new Yaml().load(in);
			}
			String name = (String) yml.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(server, new File(folder, name), url);
			server.getPluginManager().plugins.put(name, plugin);
			for (String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
				commands.put(command, plugin);
			}
			plugin.onEnable();
			System.out.println("enabled " + name);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					run(line.trim().split(" +"));
				}
			} catch (Exception e) {
				System.out.println("cannot read " + line + ": " + (e.getCause() == null ? e : e.getCause()));
			}
		}
	}

	static Player join(String name) {
		return server.players.computeIfAbsent(name, n -> new Player(n, server.world));
	}

	static void run(String[] words) {
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			JavaPlugin plugin = commands.get(label);
			if (plugin == null) {
				System.out.println("unknown command " + words[1]);
			} else {
				plugin.onCommand(words[0].equals("console") ? console : join(words[0]), new Command(), label, Arrays.copyOfRange(words, 2, words.length));
			}
			return;
		}
		Player p = join(words[0]);
		Location l = p.getLocation();
		switch (words[1]) {
		case "op":
			p.say("op", p.op = true);
			break;
		case "sneak":
			p.say("sneaking", p.sneaking = !p.sneaking);
			break;
		case "sprint":
			p.say("sprinting", p.sprinting = !p.sprinting);
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
			break;
		case "hold":
			p.say("held slot", p.held = Integer.parseInt(words[2]));
			break;
		case "look":
			p.location = new Location(server.world, l.getX(), l.getY(), l.getZ(), Float.parseFloat(words[2]), Float.parseFloat(words[3]));
			p.say("facing", p.location.yaw + ", " + p.location.pitch);
			break;
		case "tp":
			p.location = new Location(server.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), l.yaw, l.pitch);
			p.say("location", p.location);
			break;
		case "jump":
			server.getPluginManager().callEvent(new PlayerMoveEvent(p, l, new Location(server.world, l.getX(), l.getY() + 1, l.getZ(), l.yaw, l.pitch)));
			break;
		case "fall":
			damage(new EntityDamageEvent(p, DamageCause.FALL), Double.parseDouble(words[2]));
			break;
		case "hit":
			damage(new EntityDamageByEntityEvent(p, join(words[2]), DamageCause.ENTITY_ATTACK), 1);
			break;
		default:
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.valueOf(words[1])));
		}
	}

	// Damage that no handler cancels comes off the entity's health.
	public static void damage(EntityDamageEvent event, double amount) {
		server.getPluginManager().callEvent(event);
		Player p = (Player) event.getEntity();
		if (event.isCancelled()) {
			System.out.println(p.name + " damage cancelled");
		} else {
			p.say("health", p.health -= amount);
		}
	}
}
