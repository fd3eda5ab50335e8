// Bukkit stand-in
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, holds no message, format or cancellation.
 */
public record AsyncPlayerChatEvent(Player getPlayer, Set<Player> getRecipients){
}
