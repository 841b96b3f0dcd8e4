// Stand-in for the Bukkit API (not the real one): SnakeYAML reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }

    /**
     * A file that can't be read gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (InputStream in = Files.newInputStream(file.toPath())) {
            // Malformed YAML throws out of this method here; Bukkit's loadConfiguration catches
            // and logs it.
            Map<String, Object> map = new Yaml().load(in);
            if (map != null) {
                config.root = map;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return config;
    }
}
