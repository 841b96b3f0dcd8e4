/*
 * The constructor fixes both senders and then registers the object with the plugin singleton, from
 * which MessageParser and SecondRunnable read it through getNms.
 */
package mideno.spigotmessageapi.nms;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.nms.actionbar.ActionBarNms;
import mideno.spigotmessageapi.nms.actionbar.ActionBarSpigot;
import mideno.spigotmessageapi.nms.title.TitleNms;
import mideno.spigotmessageapi.nms.title.TitleSpigot;

/**
 * Picks the title and action bar senders for the server and hands itself to the plugin.
 */
public class Nms {

    private TitleNms titleNms;
    private ActionBarNms actionBarNms;

    public Nms() {
        // The Spigot API sends both on every server version this plugin supports.
        titleNms = new TitleSpigot();
        actionBarNms = new ActionBarSpigot();

        // Runs after both fields are set, so code reading getNms on this thread never sees a null
        // sender.
        SpigotMessageAPI.getInstance().setNms(this);
    }

    public TitleNms getTitleNms() {
        return titleNms;
    }

    public ActionBarNms getActionBarNms() {
        return actionBarNms;
    }
}
