// Stand-in for the server that hosts the plug-in (not the real one): it loads the plug-in from
// plugin.yml, enables it, and runs its timers as it advances ticks.
package standin;

import mideno.spigotmessageapi.SpigotMessageAPI;
import mideno.spigotmessageapi.handlers.ConfigFile;
import mideno.spigotmessageapi.handlers.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final List<Timer> timers = new ArrayList<>();
    private static long tick;

    private static class Timer implements BukkitTask {
        private final Runnable task;
        private final long period;
        private long next;

        Timer(Runnable task, long next, long period) {
            this.task = task;
            this.next = next;
            this.period = period;
        }
    }

    /**
     * Usage: Server directory fileName path. Sends the message at path to a player, as a caller
     * plug-in would, then advances ticks until no action bar is left.
     */
    public static void main(String[] args) throws Exception {
        enable();
        SpigotMessageAPI.registerConfigFile("sample", new ConfigFile(args[0], args[1]));
        SpigotMessageAPI.registerMessage("sample", new Message(SpigotMessageAPI.getConfigFile("sample"), args[2]));
        StandInPlayer player = new StandInPlayer("Steve");
        SpigotMessageAPI.getMessage("sample").getParser().replace("%player%", player.getName()).send(player);
        while (!SpigotMessageAPI.getInstance().getCurrentActionbars().isEmpty()) {
            tick();
        }
    }

    /**
     * Creates the main class that plugin.yml names and enables it, as a server does.
     */
    public static Plugin enable() throws Exception {
        // Unlike a real server, which enables each plug-in once per start, every call here builds
        // a new instance of the main class and first drops all timers, so tasks scheduled by
        // earlier enables stop running.
        timers.clear();
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Plugin plugin = (Plugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static BukkitTask schedule(Runnable task, long delay, long period) {
        Timer timer = new Timer(task, tick + delay, period);
        timers.add(timer);
        return timer;
    }

    public static void tick() {
        for (Timer timer : timers) {
            if (timer.next <= tick) {
                timer.task.run();
                timer.next += timer.period;
            }
        }
        tick++;
    }
}
