/*
 * Static helpers that write prefixed lines to the server console and translate & color codes into
 * chat colors.
 */
package mideno.spigotmessageapi.utils;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class Utils {

    public static Random RANDOM = new Random();

    public static void sendConsoleEmpty() {
        // Goes through the server logger, not the console sender, so the blank line carries no
        // prefix.
        Bukkit.getLogger().info("");
    }

    public static void sendConsoleMSG(String msg) {
        Bukkit.getConsoleSender().sendMessage("[SpigotMessageAPI] " + msg);
    }

    public static void warnConsole(String msg) {
        // The color code follows the prefix, so only the message text is colored.
        Bukkit.getConsoleSender().sendMessage("[SpigotMessageAPI] §c" + msg);
    }

    public static void successConsole(String msg) {
        Bukkit.getConsoleSender().sendMessage("[SpigotMessageAPI] §a" + msg);
    }

    public static String cc(String string) {
        // Null passes through, so callers reading absent config keys get null rather than an
        // exception.
        if (string == null) {
            return null;
        }
        // Only & followed by a valid color or format code is converted, so &aHi becomes §aHi.
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
