// Stand-in for Bukkit's Server: the online players, the console and the plugin manager of the console host.
package org.bukkit;

import java.util.Collection;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final Map<String, Player> players;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();

    public Server(Map<String, Player> players, CommandSender console) {
        this.players = players;
        this.console = console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public int broadcastMessage(String message) {
        // Sends to every player without checking permissions; Bukkit sends only to holders of
        // bukkit.broadcast.user.
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }
}
