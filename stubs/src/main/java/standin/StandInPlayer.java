// Stand-in for a player on a server (not the real one): it prints one line for each thing it receives.
package standin;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Its location is one fixed point at height 64 with no world, unlike a real player, whose location
 * follows its movement.
 */
public class StandInPlayer implements Player {

    private final String name;
    private final Location location = new Location(null, 0, 64, 0);

    public StandInPlayer(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " chat: " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        System.out.println(name + " title: " + title + " | " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)");
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " sound: " + sound + " (" + volume + ", " + pitch + ")");
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                System.out.println(name + " " + position + ": " + BaseComponent.toLegacyText(components));
            }
        };
    }
}
