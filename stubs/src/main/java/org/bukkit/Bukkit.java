// Stand-in for the Bukkit API (not the real one): only the members this project calls.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

    private Bukkit() {
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * The console prints each message on a line of standard output.
     */
    public static ConsoleCommandSender getConsoleSender() {
        return message -> System.out.println(message);
    }
}
