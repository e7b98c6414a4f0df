package solbeza.cchat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Pushes the old chat off every online player's screen with empty lines; players need
 * cchat.clearchat, the console always may.
 */
public class ClearChatCommandExecutor implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player && !sender.hasPermission("cchat.clearchat")) {
            sender.sendMessage(ChatColor.RED + "Nemáte oprávnění k použití tohoto příkazu.");
            return true;
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            for (int i = 0; i < 100; i++) {
                player.sendMessage("");
            }
        }
        Bukkit.broadcastMessage(ChatColor.GREEN + "Chat byl vyčištěn.");
        return true;
    }
}
