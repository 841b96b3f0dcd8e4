/*
 * Reads one Message's section from its config file and turns it into chat text, a text list, a
 * title, an action bar or a sound, translating & color codes. Reading happens in the constructor,
 * so the fields hold the file's contents as they were when the loader was made, and picking up a
 * reload needs a new loader. getParser wraps the loader for sending. If the message path is
 * absent, a console warning is the only result and every field stays null.
 */
package mideno.spigotmessageapi.handlers;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.managers.ConfigManager;
import mideno.spigotmessageapi.utils.Utils;
import mideno.spigotmessageapi.utils.enums.LoadType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;

public class MessageLoader {

    private SpigotMessageAPI sm;
    private ConfigManager configManager;

    private ConfigFile configFile;
    private Message msg;

    private String message;
    private List<String> messageList;
    private Title title;
    private ActionBar actionBar;
    private Sound sound;

    public MessageLoader(ConfigFile configFile, Message msg) {
        sm = SpigotMessageAPI.getInstance();
        configManager = sm.getConfigManager();

        this.configFile = configFile;
        this.msg = msg;

        load();
    }

    public void load() {
        // The ConfigFile constructor has already set up this file name in ConfigManager, so the
        // cached configuration is found here.
        FileConfiguration c = configManager.get(getConfigFile().getFileName());
        if (c.get(msg.getPath()) != null) {
            if (msg.getLoadType() == null) {
                // Each type's getString value becomes a child key of the path, so path Join and a
                // type string S give Join.S; children that are absent are skipped by the contains
                // check below.
                for (LoadType type : LoadType.values) {
                    load(type, msg.getPath() + "." + type.getString(), c);
                }
            } else {
                // A fixed load type reads the message path itself, not a child key.
                load(msg.getLoadType(), msg.getPath(), c);
            }
        } else {
            Utils.warnConsole("Cannot find " + msg.getPath() + " in " + getConfigFile().getFileName() + ".");
        }
    }

    private void load(LoadType type, String path, FileConfiguration c) {
        // Absent keys leave the matching field unchanged, which is null for a newly built loader.
        if (c.contains(path)) {
            switch (type) {
                case MESSAGE:
                    message = Utils.cc(c.getString(path));
                    break;
                case MESSAGE_LIST:
                    // The list is rebuilt from scratch and each line gets its own color
                    // translation.
                    messageList = new ArrayList<>();
                    for (String s : c.getStringList(path)) {
                        messageList.add(Utils.cc(s));
                    }
                    break;
                case TITLE:
                    // Durations are configured in seconds and stored in ticks
                    int fadeIn = c.getInt(path + ".FadeIn") * 20;
                    int stay = c.getInt(path + ".Stay") * 20;
                    int fadeOut = c.getInt(path + ".FadeOut") * 20;
                    // For example FadeIn 2, Stay 3 and FadeOut 1 become 40, 60 and 20 ticks;
                    // getInt gives 0 for a missing key, and a missing Title or Subtitle gives
                    // null, which cc passes through.
                    String title = Utils.cc(c.getString(path + ".Title"));
                    String subTitle = Utils.cc(c.getString(path + ".Subtitle"));
                    this.title = new Title(title, subTitle, fadeIn, stay, fadeOut);
                    break;
                case ACTIONBAR:
                    // Stay is converted to ticks the same way, so 5 seconds become 100; the
                    // ActionBar is built with null as its first argument.
                    actionBar = new ActionBar(null, Utils.cc(c.getString(path + ".ActionBar")), c.getInt(path + ".Stay") * 20);
                    break;
                case SOUND:
                    String sound = c.getString(path);
                    try {
                        // valueOf needs the exact enum constant name; an unknown name is only
                        // warned about and the sound field keeps its previous value.
                        this.sound = Sound.valueOf(sound);
                    } catch (IllegalArgumentException ex) {
                        Utils.warnConsole("Sound " + sound + " is not a valid sound.");
                    }
                    break;
            }
        }
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<String> messageList) {
        this.messageList = messageList;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public Sound getSound() {
        return sound;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    /**
     * Each call returns a new parser over this loader.
     */
    public MessageParser getParser() {
        return new MessageParser(this);
    }
}
