/*
 * Points at a path inside a ConfigFile and builds a fresh MessageLoader in the constructor and on
 * each load call, so getParser reflects the latest load. With a null load type, as the
 * two-argument constructor leaves it, the loader reads every load type beneath the path; a given
 * type reads only the path itself.
 */
package mideno.spigotmessageapi.handlers;

import mideno.spigotmessageapi.utils.enums.LoadType;

public class Message {

    private ConfigFile configFile;
    private String path;
    private LoadType loadType;

    private MessageLoader messageLoader;

    public Message(ConfigFile configFile, String path) {
        this.configFile = configFile;
        this.path = path;
        load();
    }

    public Message(ConfigFile configFile, String path, LoadType loadType) {
        this.configFile = configFile;
        this.path = path;
        this.loadType = loadType;
        load();
    }

    public ConfigFile getConfigFile() {
        return configFile;
    }

    public String getPath() {
        return path;
    }

    public LoadType getLoadType() {
        return loadType;
    }

    public MessageParser getParser() {
        return messageLoader.getParser();
    }

    public void load() {
        messageLoader = new MessageLoader(configFile, this);
    }
}
