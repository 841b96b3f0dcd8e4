/*
 * Exercises the plugin end to end with Server and StandInPlayer from the standin package: each
 * test enables the plugin afresh, points the update check at a local HTTP server, captures
 * standard output and compares what the player and console print. Helpers write YAML into a
 * temporary directory, send a message with %player% replaced by Steve, and advance ticks so
 * SecondRunnable can run. The tests cover enabling and the update notice, config file and registry
 * rules, loading every part or a single load type, warnings for missing paths and unknown sounds,
 * action bar resending, reload and save.
 */
package mideno.spigotmessageapi;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import mideno.spigotmessageapi.handlers.ConfigFile;
import mideno.spigotmessageapi.handlers.Message;
import mideno.spigotmessageapi.utils.enums.LoadType;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.Server;
import standin.StandInPlayer;

class SpigotMessageAPITest {

    static HttpServer updates;
    /**
     * Read by the handler on every request, so a test can change the advertised version before
     * enabling again.
     */
    static String latest;

    @TempDir
    Path dir;
    /**
     * Kept so standard output can be restored after each test, since enable redirects it into out.
     */
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    StandInPlayer player = new StandInPlayer("Steve");
    SpigotMessageAPI api;

    @BeforeAll
    static void startUpdateServer() throws IOException {
        // Port 0 lets the system pick a free port, which enable reads back from getAddress.
        updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updates.createContext("/", exchange -> {
            // UpdateUtils reads only the first line, so the trailing newline is dropped.
            byte[] body = (latest + "\n").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
    }

    @AfterAll
    static void stopUpdateServer() {
        updates.stop(0);
        // Clears the address so it does not leak into other tests in the same JVM.
        System.clearProperty("spigotmessageapi.updateUrl");
    }

    @BeforeEach
    void enable() throws Exception {
        // Matches the version the first test treats as running, so a plain enable prints no
        // notice.
        latest = "v1.1.0";
        // Set before every enable because the unreachable-server test rewrites it.
        System.setProperty("spigotmessageapi.updateUrl", "http://127.0.0.1:" + updates.getAddress().getPort() + "/");
        // Redirected before enabling so the update check's console output is captured.
        System.setOut(new PrintStream(out, true));
        api = (SpigotMessageAPI) Server.enable();
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * Returns what was printed since the last call and clears the buffer, so each assertion sees
     * only its own output.
     */
    String output() {
        String s = out.toString();
        out.reset();
        return s;
    }

    ConfigFile file(String name, String yaml) throws IOException {
        Files.writeString(dir.resolve(name), yaml);
        // The file must exist before this constructor runs, as the missing-file test shows.
        return new ConfigFile(dir.toString(), name);
    }

    String send(Message message) {
        // Discards earlier output so the result holds only this send.
        output();
        message.getParser().replace("%player%", player.getName()).send(player);
        return output();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Each Server.tick runs the timers that are due and then advances the clock by one.
            Server.tick();
        }
    }

    @Test
    void serverEnablesPluginFromPluginYmlWithoutNoticeForSameVersion() {
        assertSame(api, SpigotMessageAPI.getInstance());
        assertNotNull(api.getNms().getActionBarNms());
        // Empty output proves no update notice was printed when the served version equals the
        // running one.
        assertEquals("", output());
    }

    @Test
    void updateCheckNoticesOtherVersionAndWarnsWhenUnreachable() throws Exception {
        latest = "v1.2.0";
        // Serving v1.2.0 makes the check see a different version and print the notice with the
        // resource page.
        Server.enable();
        String notice = output();
        assertTrue(notice.contains("New Version Available! (v1.2.0)"), notice);
        assertTrue(notice.contains("https://www.spigotmc.org/resources/spigotmessageapi.27300/"), notice);

        // A file URI to a path that does not exist makes the connection fail with an IOException,
        // so UpdateUtils warns and falls back to the running version.
        System.setProperty("spigotmessageapi.updateUrl", dir.resolve("none").toUri().toString());
        api = (SpigotMessageAPI) Server.enable();
        String warning = output();
        assertTrue(warning.contains("§cCannot check for updates"), warning);
        assertFalse(warning.contains("New Version"), warning);
        // The plugin still enables fully when the check fails.
        assertNotNull(api.getNms());
    }

    @Test
    void configFileForMissingFileThrowsThenLoadsOnceFileExists() throws IOException {
        // The constructor throws with this exact text rather than creating the file.
        NullPointerException ex = assertThrows(NullPointerException.class, () -> new ConfigFile(dir.toString(), "m.yml"));
        assertEquals("File m.yml in directory " + dir + " doesn't exist.", ex.getMessage());

        SpigotMessageAPI.registerConfigFile("m", file("m.yml", "Welcome:\n  Message: hi\n"));
        assertEquals("Steve chat: hi\n", send(new Message(SpigotMessageAPI.getConfigFile("m"), "Welcome")));
    }

    @Test
    void registerAndGetRejectNull() throws IOException {
        ConfigFile configFile = file("m.yml", "Welcome:\n  Message: hi\n");
        Message message = new Message(configFile, "Welcome");
        SpigotMessageAPI.registerMessage("welcome", message);
        assertSame(message, SpigotMessageAPI.getMessage("welcome"));

        // Every null key or value is refused with NullPointerException, for config files and
        // messages alike.
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.registerConfigFile(null, configFile));
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.registerConfigFile("m", null));
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.getConfigFile(null));
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.registerMessage(null, message));
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.registerMessage("m", null));
        assertThrows(NullPointerException.class, () -> SpigotMessageAPI.getMessage(null));
    }

    @Test
    void loadsEveryPartAndSendsItWithPlaceholderReplaced() throws IOException {
        Message message = new Message(file("m.yml", """
                Welcome:
                  Message: '&aHi %player%'
                  MessageList: ['&7One %player%', Two]
                  Title: {Title: '&6T %player%', Subtitle: S %player%, FadeIn: 1, Stay: 3, FadeOut: 2}
                  ActionBar: {ActionBar: 'A %player%', Stay: 2}
                  Sound: ENTITY_PLAYER_LEVELUP
                """), "Welcome");
        // Trace: FadeIn 1, Stay 3 and FadeOut 2 arrive as 20, 60 and 40 ticks, so seconds are
        // multiplied by 20; &a and &7 arrive as §a and §7, and the action bar gains §f from its
        // round trip through chat components.
        assertEquals("""
                Steve chat: §aHi Steve
                Steve chat: §7One Steve
                Steve chat: Two
                Steve title: §6T Steve | S Steve (20, 60, 40 ticks)
                Steve ACTION_BAR: §fA Steve
                Steve sound: ENTITY_PLAYER_LEVELUP (1.0, 1.0)
                """, send(message));

        // A fresh getParser call still holds %player%, so the earlier replace did not alter the
        // message.
        message.getParser().send(player);
        assertTrue(output().contains("Steve chat: §aHi %player%"));
    }

    @Test
    void loadsPathAsOneLoadType() throws IOException {
        ConfigFile configFile = file("m.yml", """
                Lines: [a, b]
                Big: {Title: T, Stay: 1}
                """);
        // With MESSAGE_LIST the path itself is the list, not a MessageList key under it.
        assertEquals("Steve chat: a\nSteve chat: b\n", send(new Message(configFile, "Lines", LoadType.MESSAGE_LIST)));
        // With TITLE, Stay 1 becomes 20 ticks, and the absent Subtitle, FadeIn and FadeOut arrive
        // as null, 0 and 0.
        assertEquals("Steve title: T | null (0, 20, 0 ticks)\n", send(new Message(configFile, "Big", LoadType.TITLE)));
    }

    @Test
    void missingPathWarnsAndUnknownSoundOrAbsentKeysAreLeftOut() throws IOException {
        ConfigFile configFile = file("m.yml", "Welcome:\n  Message: hi\n  Sound: NOPE\n");
        // Constructing the message warns at once, and sending it later prints nothing.
        Message missing = new Message(configFile, "Gone");
        assertEquals("[SpigotMessageAPI] §cCannot find Gone in m.yml.\n", output());
        assertEquals("", send(missing));

        // The unknown sound is warned about and left out, while the message text still sends.
        Message message = new Message(configFile, "Welcome");
        assertEquals("[SpigotMessageAPI] §cSound NOPE is not a valid sound.\n", output());
        assertEquals("Steve chat: hi\n", send(message));
    }

    @Test
    void actionBarIsResentForItsStayAndReplacedByNextOne() throws IOException {
        ConfigFile configFile = file("m.yml", "A: {ActionBar: first, Stay: 2}\nB: {ActionBar: second, Stay: 2}\n");
        // Stay 2 is 40 ticks: sent at once, resent once after 20 ticks, then dropped after 20 more
        // without a resend.
        assertEquals("Steve ACTION_BAR: §ffirst\n", send(new Message(configFile, "A", LoadType.ACTIONBAR)));
        ticks(20);
        assertEquals("Steve ACTION_BAR: §ffirst\n", output());
        ticks(20);
        assertEquals("", output());
        // Expiry also removes the player's entry from the map.
        assertTrue(api.getCurrentActionbars().isEmpty());

        send(new Message(configFile, "A", LoadType.ACTIONBAR));
        // The second send replaces the first bar in the map, keyed by player.
        send(new Message(configFile, "B", LoadType.ACTIONBAR));
        assertEquals("second", api.getCurrentActionbars().get(player).getActionBar());
    }

    @Test
    void reloadBringsEditsOnDiskToRegisteredMessages() throws IOException {
        ConfigFile configFile = file("m.yml", "Welcome:\n  Message: old\n");
        SpigotMessageAPI.registerMessage("welcome", new Message(configFile, "Welcome"));
        Files.writeString(dir.resolve("m.yml"), "Welcome:\n  Message: new\n");
        // Reloading refreshes the already registered message, so no new Message has to be
        // registered.
        configFile.reload();
        assertEquals("Steve chat: new\n", send(SpigotMessageAPI.getMessage("welcome")));
    }

    @Test
    void saveWritesSetValueToFile() throws IOException {
        file("m.yml", "Welcome:\n  Message: hi\n");
        api.getConfigManager().get("m.yml").set("Welcome.Sound", "ENTITY_PLAYER_LEVELUP");
        api.getConfigManager().save("m.yml");
        // Block style writes the new key indented under Welcome, in the same form the file was
        // written.
        assertEquals("Welcome:\n  Message: hi\n  Sound: ENTITY_PLAYER_LEVELUP\n", Files.readString(dir.resolve("m.yml")));
    }
}
