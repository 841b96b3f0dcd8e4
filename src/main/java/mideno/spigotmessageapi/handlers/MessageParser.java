/*
 * Copies a loaded message's parts, lets a caller swap placeholders in all their text with chained
 * replace calls, and then delivers them to one player. send emits the parts in a fixed order (chat
 * message, list lines, title, action bar, sound) and skips any null part. It hands the title and
 * action bar to the senders that the plugin's Nms holds. The action bar it sends is also stored in
 * the plugin's current action bar map, where SecondRunnable keeps resending it.
 */
package mideno.spigotmessageapi.handlers;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.nms.Nms;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Holds the loader's current parts. Replacing builds new parts, so the loader stays as it was.
 */
public class MessageParser {

    private SpigotMessageAPI sm;

    private String message;
    private List<String> messageList;
    private Title title;
    private ActionBar actionBar;
    private Sound sound;

    public MessageParser(MessageLoader messageLoader) {
        // The instance is used only in send, to reach the Nms and the current action bar map.
        sm = SpigotMessageAPI.getInstance();

        message = messageLoader.getMessage();
        messageList = messageLoader.getMessageList();
        title = messageLoader.getTitle();
        actionBar = messageLoader.getActionBar();
        sound = messageLoader.getSound();
    }

    /**
     * Every occurrence is replaced and timings are kept, so "Hi %player%" with ("%player%",
     * "Steve") becomes "Hi Steve"; returns this for chaining, and a null placeholder or value
     * throws NullPointerException once any part has text.
     */
    public MessageParser replace(String placeholder, String value) {
        message = replace(message, placeholder, value);
        if (messageList != null) {
            List<String> lines = new ArrayList<>();
            for (String line : messageList) {
                lines.add(replace(line, placeholder, value));
            }
            messageList = lines;
        }
        if (title != null) {
            title = new Title(replace(title.getTitle(), placeholder, value), replace(title.getSubTitle(), placeholder, value),
                    title.getFadeIn(), title.getStay(), title.getFadeOut());
        }
        if (actionBar != null) {
            // The rebuilt bar has no player; send binds one to its own copy.
            actionBar = new ActionBar(null, replace(actionBar.getActionBar(), placeholder, value), actionBar.getStay());
        }
        return this;
    }

    private static String replace(String string, String placeholder, String value) {
        return string == null ? null : string.replace(placeholder, value);
    }

    /**
     * Sends each part the message has. The action bar is shown at once and then kept for its
     * stay, in place of one already showing to the player.
     */
    public void send(Player player) {
        Nms nms = sm.getNms();
        if (message != null) {
            player.sendMessage(message);
        }
        if (messageList != null) {
            for (String line : messageList) {
                player.sendMessage(line);
            }
        }
        if (title != null) {
            nms.getTitleNms().send(player, title);
        }
        if (actionBar != null) {
            // A fresh copy per send keeps SecondRunnable's countdown off the parser's own bar, so
            // sending this parser again starts with the full stay.
            ActionBar sent = new ActionBar(player, actionBar.getActionBar(), actionBar.getStay());
            nms.getActionBarNms().send(player, sent);
            // Keyed by player, so a bar still counting down is replaced and only the newest one is
            // resent.
            sm.getCurrentActionbars().put(player, sent);
        }
        if (sound != null) {
            player.playSound(player.getLocation(), sound, 1, 1);
        }
    }
}
