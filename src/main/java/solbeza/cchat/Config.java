package solbeza.cchat;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Writes the default config.yml into the data folder when none is there and gives the plugin's
 * configuration as it stands, so a reload is seen at once.
 */
public class Config {

    private final CChat plugin;

    public Config(CChat plugin) {
        this.plugin = plugin;
        plugin.saveDefaultConfig();
    }

    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }
}
