/*
 * Asks an update endpoint for the newest release and returns the first line of its answer as that
 * version. On an I/O failure it warns on the console and returns the running version, so callers
 * comparing the two see no difference.
 */
package mideno.spigotmessageapi.utils;

import mideno.spigotmessageapi.SpigotMessageAPI;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class UpdateUtils {

    /**
     * The system property spigotmessageapi.updateUrl replaces this address.
     */
    private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=27300";

    /**
     * Returns the first line of the update answer, or the running version where it can't be
     * reached.
     */
    public static String getLatestVersion() {
        // Read on every call, so a caller can point the check at another server before enabling.
        String address = System.getProperty("spigotmessageapi.updateUrl", UPDATE_URL);
        try {
            URLConnection connection = new URL(address).openConnection();
            // Connecting and each read wait at most 5000 ms, so an unreachable host cannot stall
            // the caller indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                // An empty answer gives null.
                return reader.readLine();
            }
        } catch (IOException ex) {
            // Also reached for a malformed address, since MalformedURLException is an IOException.
            Utils.warnConsole("Cannot check for updates at " + address + ".");
            return SpigotMessageAPI.getInstance().getVersion();
        }
    }
}
