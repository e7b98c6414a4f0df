// Stand-in for a Minecraft server: enables the plug-in from plugin.yml and serves lines typed on standard input.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleHost {

    public final JavaPlugin plugin;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", null);
    private final Server server = new Server(players, console);
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Enables the plug-in with its data folder plugins/NAME under the given folder. */
    @SuppressWarnings("unchecked")
    public ConsoleHost(File folder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((command, values) ->
                commands.put(command.toLowerCase(), new PluginCommand(command, (String) values.get("usage"), plugin)));
        Logger logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                System.out.println("[" + name + "] " + record.getMessage());
            }
        };
        Bukkit.setServer(server);
        plugin.init(server, new File(folder, "plugins/" + name), logger, commands);
        plugin.onEnable();
    }

    /** Serves one input line; on "stop" disables the plug-in and returns false. */
    public boolean handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        int colon = line.startsWith("/") ? -1 : line.indexOf(": ");
        CommandSender sender = colon < 0 ? console : players.get(line.substring(0, colon).toLowerCase());
        String text = colon < 0 ? line : line.substring(colon + 2);
        if (line.equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words[0].equals("join") && words.length > 1) {
            Set<String> permissions = Set.copyOf(Arrays.asList(words).subList(2, words.length));
            players.put(words[1].toLowerCase(), new Player(words[1], permissions));
        } else if (sender != null && text.startsWith("/")) {
            dispatch(sender, text.substring(1).trim().split("\\s+"));
        } else if (sender instanceof Player player) {
            // The event is fired on this thread, whereas a real server fires AsyncPlayerChatEvent
            // for player chat off the main thread.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                // A real server formats the line with the event's format and sends it only to the
                // event's recipients; here every player and the console get "<name> message".
                server.broadcastMessage("<" + player.getName() + "> " + event.getMessage());
            }
        } else {
            console.sendMessage("Unknown command");
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        try {
            if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** Serves standard input until "stop" or its end. */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        ConsoleHost host = new ConsoleHost(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (host.handle(line == null ? "stop" : line));
    }
}
