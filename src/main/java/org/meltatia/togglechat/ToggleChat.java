/*
 * Lets players hide everyone's public chat from themselves and blocks private messages sent to
 * them. On enable it writes default messages to config.yml and registers this class as its own
 * listener. The toggleChat name list is the shared state: the command adds or removes names, the
 * chat handler reads it to drop recipients, and the command-preprocess handler reads it to cancel
 * messages aimed at listed players.
 */
package org.meltatia.togglechat;

import java.io.File;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ToggleChat extends JavaPlugin implements Listener{
	
	/**
	 * Holds player names, not Player objects; it lives only in memory and is emptied on disable
	 * and when a listed player quits.
	 */
	Vector<String>toggleChat = new Vector<>();
	
	@Override
	public void onEnable(){
		// Defaults are written only when config.yml is absent, so edited messages survive
		// restarts, but keys missing from an existing file are not added.
		if(!new File(this.getDataFolder(), "config.yml").exists()){
			getConfig().options().header("ToggleChat File Configuration - Made by ExampleAuthor - author.example\n" +
		"NoPerm - The message displayed when the player does not have the permission for /togglechat\n" +
		"ToggledOn - The message the player will get when they toggle chat (As in they CAN'T see messages)\n" +
		"ToggledOff - The message the player will get when they toggle chat (As in they CAN see messages)\n" +
		"CannotSendMessage - When a player tries messaging another player when the recepient has chat toggled\n");
			getConfig().set("NoPerm", "&cYou cannot use togglechat!");
			getConfig().set("ToggledOn", "&aYou will no longer recieve chat messages");
			getConfig().set("ToggledOff", "&aYou have enabled chat messages");
			getConfig().set("CannotSendMessage", "&cThat player has chat toggled off. You cannot send them a message!");
			saveConfig();
		}
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable(){
		if(toggleChat.size() > 0)
			toggleChat.clear();
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		// Each listed player is removed unless the sender has togglechat.bypass; a listed sender
		// without bypass also loses their own message.
		for(Player players : Bukkit.getOnlinePlayers()){
			if(toggleChat.contains(players.getName()))
				if(!e.getPlayer().hasPermission("togglechat.bypass"))
					e.getRecipients().remove(players);
		}
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if(toggleChat.contains(p.getName()))
			toggleChat.remove(p.getName());
	}
	
	@EventHandler
	public void onPlayerCommandPreProcess(PlayerCommandPreprocessEvent e){
		if(e.isCancelled())
			return;
		Player p = e.getPlayer();
		// For example, "/msg Steve hi" splits into ["/msg","Steve","hi"], and "Steve" is looked up
		// among online players.
		String args[] = e.getMessage().split(" ");
		if(args.length > 1){
			Player t = Bukkit.getServer().getPlayer(args[1]);
			if(args[0].equalsIgnoreCase("/msg") || args[0].equalsIgnoreCase("/m")){
				if(t != null && toggleChat.contains(t.getName())){
					e.setCancelled(true);
					p.sendMessage(color(getConfig().getString("CannotSendMessage")));
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(color("&4Players only!"));
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("togglechat")){
			if(!p.hasPermission("togglechat.use")){
				p.sendMessage(color(getConfig().getString("NoPerm")));
				return true;
			}else{
				// Absent means chat is visible, so adding the name hides chat and sends ToggledOn.
				if(!toggleChat.contains(p.getName())){
					toggleChat.add(p.getName());
					p.sendMessage(color(getConfig().getString("ToggledOn")));
					return true;
				}else{
					toggleChat.remove(p.getName());
					p.sendMessage(color(getConfig().getString("ToggledOff")));
					return true;
				}
			}
		}
		return true;
	}
	
	public String color(String msg){
		// Turns '&' codes into colour codes, so "&cText" becomes red text.
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}
