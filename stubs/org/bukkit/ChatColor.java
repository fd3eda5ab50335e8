// Bukkit stand-in
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor{
	public static String translateAlternateColorCodes(char altColorChar, String text){
		return Pattern.compile("(?i)\\Q" + altColorChar + "\\E([0-9a-fk-or])").matcher(text).replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
	}
}
