/*
 * Carries one action bar between MessageParser, which creates it, and SecondRunnable, which counts
 * its stay down and resends it.
 */
package mideno.spigotmessageapi.handlers;

import org.bukkit.entity.Player;

/**
 * An action bar text and how many ticks it stays. A loaded one has no player; a sent one is bound
 * to its player.
 */
public class ActionBar {

    private Player player;
    private String actionBar;
    /**
     * Changes only through setStay, 20 ticks per SecondRunnable run; a stay of 40 is resent once,
     * at 20 left, then dropped at 0.
     */
    private int stay;

    public ActionBar(Player player, String actionBar, int stay) {
        this.player = player;
        this.actionBar = actionBar;
        this.stay = stay;
    }

    public Player getPlayer() {
        return player;
    }

    public String getActionBar() {
        return actionBar;
    }

    public int getStay() {
        return stay;
    }

    public void setStay(int stay) {
        this.stay = stay;
    }
}
