// Bukkit stand-in
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public record Player(String getName, List<String> permissions) implements CommandSender{
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	/**
	 * Prints to stdout rather than to a client.
	 */
	public void sendMessage(String message){
		System.out.println(getName + ": " + message);
	}
}
