/*
 * Defines sending a given ActionBar to one player.
 */
package mideno.spigotmessageapi.nms.actionbar;

import mideno.spigotmessageapi.handlers.ActionBar;

import org.bukkit.entity.Player;

public interface ActionBarNms {

    void send(Player player, ActionBar actionBar);
}
