/*
 * Walks the plugin's current action bar map on each run, lowering every stay by 20 and then either
 * removing the entry or resending its text to the bar's own player.
 */
package mideno.spigotmessageapi.runnables;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.handlers.ActionBar;

import java.util.Iterator;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs every 20 ticks and keeps each current action bar on screen until its stay is used up.
 */
public class SecondRunnable extends BukkitRunnable {

    private SpigotMessageAPI sm = SpigotMessageAPI.getInstance();

    @Override
    public void run() {
        Iterator<ActionBar> it = sm.getCurrentActionbars().values().iterator();
        while (it.hasNext()) {
            ActionBar actionBar = it.next();
            // Subtracting before the check means a stay of 40 is resent once, at 20 left, and
            // dropped when it reaches 0.
            actionBar.setStay(actionBar.getStay() - 20);
            if (actionBar.getStay() <= 0) {
                // Removing through the iterator keeps the walk over the map's values free of
                // ConcurrentModificationException.
                it.remove();
            } else {
                sm.getNms().getActionBarNms().send(actionBar.getPlayer(), actionBar);
            }
        }
    }
}
