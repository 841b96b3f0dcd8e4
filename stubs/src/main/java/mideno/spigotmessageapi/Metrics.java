// Stand-in for the usage-statistics client, whose service is gone: it sends nothing.
package mideno.spigotmessageapi;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

    public Metrics(Plugin plugin) throws IOException {
    }

    public boolean start() {
        return true;
    }
}
