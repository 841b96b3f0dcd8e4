// Stand-in for the Bukkit API (not the real one): timers run as the stand-in server advances ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class BukkitRunnable implements Runnable {

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // Ignores plugin and allows rescheduling; Bukkit throws IllegalStateException when already
        // scheduled.
        return Server.schedule(this, delay, period);
    }
}
