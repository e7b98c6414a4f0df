/*
 * Runs the CChat command for players only, choosing a branch by argument count and first argument:
 * none shows the author line, "help" lists subcommands, "reload" reloads config.yml under
 * cchat.reload, and "color <name>" previews a colour under cchat.color. Any other shape, such as
 * "help extra" with two arguments, gets the invalid-command reply. Every path returns true, so
 * Bukkit never prints plugin.yml usage. ChatColor here is BungeeCord's, not Bukkit's.
 */
package solbeza.cchat;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CChatCommandExecutor implements CommandExecutor {

    private final CChat plugin;

    public CChatCommandExecutor(CChat plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Tento příkaz mohou používat pouze hráči.");
            return true;
        }

        Player player = (Player) sender;

        // Branches test both length and the first argument case-insensitively, so "HELP" and
        // "help" behave alike.
        if (args.length == 0) {
            player.sendMessage(ChatColor.BLUE + "[CChat] " + ChatColor.RESET + "plugin " + ChatColor.GREEN + "vytvořil: " + ChatColor.YELLOW + "[Sample_Author]" + ChatColor.RESET + ". " + ChatColor.RED + "Try /help");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
            player.sendMessage("              " + ChatColor.BLUE + "[CChat]  ");
            player.sendMessage("/" + ChatColor.BLUE + "CChat - " + ChatColor.YELLOW + "Zobrazí informace o pluginu");
            player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "help - " + ChatColor.YELLOW + "Zobrazí nápovědu");
            player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "reload - " + ChatColor.YELLOW + "Reloaduje plugin");
            player.sendMessage("/" + ChatColor.BLUE + "CChat " + ChatColor.RESET + ChatColor.YELLOW + "emojis - " + ChatColor.YELLOW + "Zobrazí dostupná emoji");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (player.hasPermission("cchat.reload")) {
                // Re-reads config.yml into JavaPlugin's own configuration; no other state in this
                // class is touched.
                plugin.reloadConfig();
                player.sendMessage(ChatColor.GREEN + "Plugin byl reloadován.");
            } else {
                player.sendMessage(ChatColor.RED + "Nemáte oprávnění provést tento příkaz.");
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
            if (player.hasPermission("cchat.color")) {
                String color = args[1];
                try {
                    // Upper-casing maps "dark_blue" to DARK_BLUE; an unknown name makes valueOf
                    // throw IllegalArgumentException, caught below as "Neznámá barva."
                    player.sendMessage(ChatColor.valueOf(color.toUpperCase()) + "Text bude napsán v zvolené barvě.");
                } catch (IllegalArgumentException e) {
                    player.sendMessage(ChatColor.RED + "Neznámá barva.");
                }
            } else {
                player.sendMessage(ChatColor.RED + "Nemáte oprávnění provést tento příkaz.");
            }
        } else {
            player.sendMessage(ChatColor.RED + "Neplatný příkaz. Pro nápovědu napište /CChat help.");
        }

        return true;
    }

}
