package mideno.spigotmessageapi.utils.enums;

/**
 * A enum to Define load type of message component
 */
public enum LoadType {
    /**
     * A Normal message component
     */
    MESSAGE("Message"),
    /**
     * A Message with list of lines
     */
    MESSAGE_LIST("MessageList"),
    /**
     * A Spigot Title
     */
    TITLE("Title"),
    /**
     * A spigot Action bar
     */
    ACTIONBAR("ActionBar"),
    /**
     * A Sound to Play
     */
    SOUND("Sound");

    /**
     * {@link LoadType} values
     */
    public static LoadType[] values = values();
    /**
     * The Type String
     */
    private String string;

    /**
     * @param s The type String
     */
    LoadType(String s) {
        // Each constant keeps its own spelling, which differs from name(): MESSAGE_LIST stores
        // "MessageList", ACTIONBAR stores "ActionBar".
        this.string = s;
    }

    /**
     * Gets the type String
     *
     * @return The string of {@link LoadType}
     */
    public String getString() {
        // Text comparisons against a type need this value, since name() would give the upper-case
        // constant instead.
        return string;
    }
}
