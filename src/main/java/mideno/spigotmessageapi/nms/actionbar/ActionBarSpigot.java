/*
 * Shows an action bar by turning its legacy text, with its colour codes, into BungeeCord chat
 * components and sending them through the player's Spigot action bar channel.
 */
package mideno.spigotmessageapi.nms.actionbar;

import mideno.spigotmessageapi.handlers.ActionBar;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBarSpigot implements ActionBarNms {

    @Override
    public void send(Player player, ActionBar actionBar) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(actionBar.getActionBar()));
    }
}
