/*
 * Plugin entry point that, on enable, stores itself as a static instance, builds the config
 * manager and empty registries, checks for a newer release, schedules a repeating task and starts
 * metrics. Other classes reach shared state through getInstance, so the static helpers below, and
 * any constructor calling getInstance, assume onEnable has already run. Config files and messages
 * live in name-keyed maps filled by the static register methods, and current action bars are kept
 * per player.
 */
package mideno.spigotmessageapi;

import mideno.spigotmessageapi.handlers.ActionBar;
import mideno.spigotmessageapi.handlers.ConfigFile;
import mideno.spigotmessageapi.handlers.Message;
import mideno.spigotmessageapi.managers.ConfigManager;
import mideno.spigotmessageapi.nms.Nms;
import mideno.spigotmessageapi.runnables.SecondRunnable;
import mideno.spigotmessageapi.utils.UpdateUtils;
import mideno.spigotmessageapi.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SpigotMessageAPI extends JavaPlugin {

    private static SpigotMessageAPI plugin;

    private String version;

    private Nms nms;
    private ConfigManager configManager;
    private Map<Player, ActionBar> currentActionbars;

    private Map<String, ConfigFile> configFiles;
    private Map<String, Message> messages;

    @Override
    public void onEnable() {
        // Set first, because ConfigManager and the objects created after it read the instance
        // through getInstance while they are being constructed.
        plugin = this;

        // loadData compares this against the latest published version with plain string equality,
        // so it must match that format exactly.
        version = "v1.1.0";

        new Nms();
        configManager = new ConfigManager();
        currentActionbars = new HashMap<>();

        configFiles = new HashMap<>();
        messages = new HashMap<>();

        loadData(false);
        startRunnables();
        loadMetrics();
    }

    public static SpigotMessageAPI getInstance() {
        return plugin;
    }

    public String getVersion() {
        return version;
    }

    public Nms getNms() {
        return nms;
    }

    public void setNms(Nms nms) {
        this.nms = nms;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Map<Player, ActionBar> getCurrentActionbars() {
        return currentActionbars;
    }

    public Map<String, ConfigFile> getConfigFiles() {
        return configFiles;
    }

    public Map<String, Message> getMessages() {
        return messages;
    }

    private void startRunnables() {
        // Runs at once, then every 20 ticks, which is once per second at the server's normal 20
        // ticks per second.
        new SecondRunnable().runTaskTimer(this, 0L, 20L);
    }

    public void loadData(boolean reload) {
        String latestVersion = UpdateUtils.getLatestVersion();
        // Any difference triggers the console notice, including a published version older than
        // this one, since only equality is checked.
        if (!latestVersion.equals(version)) {
            versionMessage(latestVersion);
        }
    }

    private void loadMetrics() {
        try {
            new Metrics(this).start();
        } catch (IOException ex) {
            // A failure here is only logged, so the plugin stays enabled without metrics.
            Bukkit.getLogger().warning("[SpigotMessageAPI] Error while connecting to mcstats.org");
        }
    }

    private void versionMessage(String version) {
        Utils.sendConsoleEmpty();
        Utils.sendConsoleMSG("§eNew Version Available! (" + version + ")");
        Utils.sendConsoleMSG("§ehttps://www.spigotmc.org/resources/spigotmessageapi.27300/");
        Utils.sendConsoleEmpty();
    }

    /**
     * Null arguments are rejected before anything is stored; an existing entry under the same name
     * is replaced by HashMap.put.
     */
    public static void registerConfigFile(String name, ConfigFile configFile) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null.");
        }
        if (configFile == null) {
            throw new NullPointerException("Config file cannot be null.");
        }
        getInstance().getConfigFiles().put(name, configFile);
    }

    /**
     * Returns null when no config file is registered under the name.
     */
    public static ConfigFile getConfigFile(String name) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null.");
        }
        return getInstance().getConfigFiles().get(name);
    }

    public static void registerMessage(String name, Message message) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null.");
        }
        if (message == null) {
            throw new NullPointerException("Message cannot be null.");
        }
        getInstance().getMessages().put(name, message);
    }

    /**
     * Returns null when no message is registered under the name.
     */
    public static Message getMessage(String name) {
        if (name == null) {
            throw new NullPointerException("Name cannot be null.");
        }
        return getInstance().getMessages().get(name);
    }
}
