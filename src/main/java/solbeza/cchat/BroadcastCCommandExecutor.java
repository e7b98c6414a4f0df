/*
 * Handles the broadcastc command by joining every argument with single spaces, turning '&' colour
 * codes into real ones and sending the result to the whole server behind a red "[Oznámení] "
 * prefix. Only player senders are checked for cchat.broadcast; the console and other non-player
 * senders always pass.
 */
package solbeza.cchat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastCCommandExecutor implements CommandExecutor {

    private final CChat plugin;

    // Konstruktor třídy
    public BroadcastCCommandExecutor(CChat plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("broadcastc")) {
            if (sender instanceof Player && !sender.hasPermission("cchat.broadcast")) {
                sender.sendMessage(ChatColor.RED + "Nemáte oprávnění k použití tohoto příkazu.");
            } else {
                // With no arguments a usage line goes only to the sender, yet the method still
                // returns true, so Bukkit does not also print the plugin.yml usage.
                if (args.length >= 1) {
                    String message = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
                    plugin.getServer().broadcastMessage(ChatColor.RED + "[Oznámení] " + message);
                    return true;
                } else {
                    sender.sendMessage(ChatColor.RED + "Použití: /broadcastc <zpráva>");
                }
            }
            return true;
        }
        // Reached only when this executor is called for a command whose name is not broadcastc.
        return false;
    }

}
