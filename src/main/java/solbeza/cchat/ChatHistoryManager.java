/*
 * Keeps a chat log in messageslogs/chat_history.yml under the plugin data folder. The file is
 * loaded once in the constructor, copying the bundled default first if it is absent. Each
 * addChatMessage appends a timestamped line to the in-memory chatHistory list and writes the whole
 * file back; getChatHistory reads the same list.
 */
package solbeza.cchat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatHistoryManager {

    private final JavaPlugin plugin;
    private FileConfiguration config;

    public ChatHistoryManager(JavaPlugin plugin) {
        this.plugin = plugin;
        this.config = loadConfig();
    }

    /**
     * synchronized because chat events arrive on async threads; each call rewrites the full file,
     * so its cost grows with the log's length.
     */
    public synchronized void addChatMessage(String playerName, String message) {
        List<String> messages = config.getStringList("chatHistory");

        // The pattern gives day.month.year.hour:minute:second, followed by " name: text"; a new
        // formatter per call avoids sharing the non-thread-safe SimpleDateFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy.HH:mm:ss");
        String formattedDate = sdf.format(new Date());

        messages.add(formattedDate + " " + playerName + ": " + message);
        config.set("chatHistory", messages);
        saveConfig();
    }

    public List<String> getChatHistory() {
        return config.getStringList("chatHistory");
    }

    private FileConfiguration loadConfig() {
        File configFile = new File(plugin.getDataFolder() + File.separator + "messageslogs", "chat_history.yml");

        if (!configFile.exists()) {
            // The messageslogs folder must exist before saveResource copies the bundled file into
            // it.
            configFile.getParentFile().mkdirs();
            plugin.saveResource("messageslogs/chat_history.yml", false);
        }

        return YamlConfiguration.loadConfiguration(configFile);
    }

    private void saveConfig() {
        File configFile = new File(plugin.getDataFolder() + File.separator + "messageslogs", "chat_history.yml");
        try {
            config.save(configFile);
        } catch (IOException e) {
            // A failed save only prints the stack trace; the entry stays in memory and is written
            // by the next successful save.
            e.printStackTrace();
        }
    }
}
