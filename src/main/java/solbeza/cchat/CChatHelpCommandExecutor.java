/*
 * Serves the help command: players get a fixed list of CChat subcommands and other senders get a
 * players-only error. The constructor ignores the plugin, so the class keeps no state, and both
 * paths return true, so Bukkit never prints its own usage text.
 */
package solbeza.cchat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CChatHelpCommandExecutor implements CommandExecutor {

    public CChatHelpCommandExecutor(CChat plugin) {
        // Konstruktor nepotřebuje nic dalšího
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Tento příkaz můžou používat pouze hráči.");
            return true;
        }

        Player player = (Player) sender; // Proměnná pro hráče

        // This list mirrors the help branch of CChatCommandExecutor apart from the heading and the
        // help line's wording; keep both in step when subcommands change.
        player.sendMessage(ChatColor.BLUE + "[CChat] " + ChatColor.RESET + "Nápověda k příkazům:");
        player.sendMessage("/" + ChatColor.BLUE + "CChat - " + ChatColor.YELLOW + "Zobrazí informace o pluginu");
        player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "help - " + ChatColor.YELLOW + "Zobrazí tuto nápovědu");
        player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "reload - " + ChatColor.YELLOW + "Reloaduje plugin");
        player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "emojis - " + ChatColor.YELLOW + "Zobrazí dostupná emoji");

        return true;
    }
}
