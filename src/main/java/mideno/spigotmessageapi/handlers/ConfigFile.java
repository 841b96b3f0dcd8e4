/*
 * Names one YAML file by directory and file name; constructing it registers the file with the
 * shared ConfigManager, which throws if the file is missing. reload re-reads the file from disk,
 * then rebuilds every registered Message that refers to this exact instance.
 */
package mideno.spigotmessageapi.handlers;

import mideno.spigotmessageapi.SpigotMessageAPI;

public class ConfigFile {

    private SpigotMessageAPI sm;

    private String directory;
    private String fileName;

    public ConfigFile(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;

        sm = SpigotMessageAPI.getInstance();
        sm.getConfigManager().setup(directory, fileName);
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public void reload() {
        sm.getConfigManager().reload(getFileName());
        for (Message message : sm.getMessages().values()) {
            if (message.getConfigFile() == this) {
                message.load();
            }
        }
    }
}
