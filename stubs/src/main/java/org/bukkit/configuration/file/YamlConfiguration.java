// Stand-in for Bukkit's YamlConfiguration: loads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> values = new Yaml().load(reader);
                if (values != null) {
                    config.root = values;
                }
            } catch (IOException e) {
                // Rethrows read errors, whereas Bukkit logs them and returns the configuration
                // empty.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
