/*
 * Caches loaded YAML configurations and their File handles keyed by file name alone, so two
 * directories holding the same file name share one entry. setup loads a file once, get hands out
 * the cached configuration, save writes it back to disk and reload replaces it with a fresh read.
 * Calls for a name that was never set up find no entry in either map.
 */
package mideno.spigotmessageapi.managers;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private SpigotMessageAPI sm;

    private Map<String, FileConfiguration> configsApi;
    private Map<String, File> filesApi;

    public ConfigManager() {
        sm = SpigotMessageAPI.getInstance();

        configsApi = new HashMap<>();
        filesApi = new HashMap<>();
    }

    public void setup(String directory, String fileName) {
        // A repeated setup for a known name returns at once even when the directory differs, so
        // the first directory registered for a name is the one used.
        if (filesApi.containsKey(fileName)) {
            return;
        }

        File f = new File(directory, fileName);
        if (!f.exists()) {
            // A missing file is reported as a NullPointerException naming the file and directory;
            // the file is not created here.
            throw new NullPointerException("File " + fileName + " in directory " + directory + " doesn't exist.");
        }
        // The File is stored after the existence check, so a later setup for that name tries again.
        filesApi.put(fileName, f);
        configsApi.put(fileName, YamlConfiguration.loadConfiguration(f));
    }

    public FileConfiguration get(String fileName) {
        return configsApi.get(fileName);
    }

    public void save(String fileName) {
        try {
            // Writes the in-memory configuration over the file; an IOException is logged with its
            // stack trace and not rethrown.
            configsApi.get(fileName).save(filesApi.get(fileName));
        } catch (IOException ex) {
            Utils.warnConsole("Error while saving " + fileName);
            ex.printStackTrace();
        }
    }

    public void reload(String fileName) {
        // The old configuration object is replaced, so references taken earlier still see the old
        // values; ConfigFile.reload rebuilds its messages afterwards.
        configsApi.put(fileName, YamlConfiguration.loadConfiguration(filesApi.get(fileName)));
    }

    private void copyFile(String filename, Path path) {
        try {
            Files.copy(sm.getResource(filename), path);
        } catch (IOException ex) {
            Utils.warnConsole("Error while creating " + filename);
            ex.printStackTrace();
        }
    }
}
