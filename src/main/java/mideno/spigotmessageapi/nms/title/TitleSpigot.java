/*
 * Forwards a title's text and its fade in, stay and fade out ticks unchanged to Bukkit's
 * Player.sendTitle.
 */
package mideno.spigotmessageapi.nms.title;

import mideno.spigotmessageapi.handlers.Title;

import org.bukkit.entity.Player;

public class TitleSpigot implements TitleNms {

    @Override
    public void send(Player player, Title title) {
        player.sendTitle(title.getTitle(), title.getSubTitle(), title.getFadeIn(), title.getStay(), title.getFadeOut());
    }
}
