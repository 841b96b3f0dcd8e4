/*
 * Defines sending a given Title to one player.
 */
package mideno.spigotmessageapi.nms.title;

import mideno.spigotmessageapi.handlers.Title;

import org.bukkit.entity.Player;

public interface TitleNms {

    void send(Player player, Title title);
}
