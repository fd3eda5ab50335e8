// Bukkit stand-in
package org.bukkit;

import java.io.InputStreamReader;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit{
	public static YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
	static Bukkit server = new Bukkit();
	static List<Player> players = new ArrayList<>();
	static List<Listener> listeners = new ArrayList<>();

	public static Bukkit getServer(){
		return server;
	}

	public static List<Player> getOnlinePlayers(){
		return players;
	}

	public Bukkit getPluginManager(){
		return this;
	}

	/**
	 * Matches exact names only, ignoring case; Bukkit's getPlayer also matches name prefixes.
	 */
	public Player getPlayer(String name){
		for(var p : players)
			if(p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	/**
	 * The plugin argument is ignored, unlike Bukkit.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	/**
	 * Handlers run in registration order; Bukkit's priorities and ignoreCancelled are not
	 * honoured.
	 */
	static void call(Object event) throws Exception{
		for(var l : listeners)
			for(var m : l.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					m.invoke(l, event);
	}

	public static void main(String[] args) throws Exception{
		var plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
		var in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] w = in.nextLine().split(" ", 2), a = w[1].split(" ");
			Player p = server.getPlayer(w[0].equals("quit") ? a[0] : w[0]);
			if(w[0].equals("join"))
				players.add(new Player(a[0], List.of(a).subList(1, a.length)));
			else if(w[0].equals("quit")){
				call(new PlayerQuitEvent(p));
				players.remove(p);
			}else if(!w[1].startsWith("/")){
				var e = new AsyncPlayerChatEvent(p, new LinkedHashSet<>(players));
				call(e);
				for(var r : e.getRecipients())
					r.sendMessage("<" + w[0] + "> " + w[1]);
			}else{
				var e = new PlayerCommandPreprocessEvent(p, w[1]);
				CommandSender sender = p == null ? System.out::println : p;
				if(p != null)
					call(e);
				String label = a[0].substring(1);
				if(e.isCancelled())
					continue;
				if(description.contains("commands." + label))
					plugin.onCommand(sender, () -> label, label, Arrays.copyOfRange(a, 1, a.length));
				else
					sender.sendMessage("Unknown command");
			}
		}
		plugin.onDisable();
	}
}
