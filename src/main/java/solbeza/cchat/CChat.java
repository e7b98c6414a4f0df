/*
 * Main plugin class: on enable it wires the command executors, registers itself as the chat
 * listener and builds the chat history store. Each chat message, unless chat is muted, has '&'
 * colour codes translated and "@name" mentions of online players highlighted and pinged, and the
 * untouched text is logged. The chatMuted flag is the shared state: /chatmute flips it in
 * onCommand, and the chat listener reads it to cancel every message while it is set. Muted
 * messages are neither changed nor logged.
 */
package solbeza.cchat;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public class CChat extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Toggled by /chatmute and read by the chat listener; while true every chat event is
     * cancelled.
     */
    private boolean chatMuted = false;
    private FileConfiguration config;
    private ChatHistoryManager chatHistoryManager;
    private Config configManager;

    @Override
    public void onEnable() {
        getLogger().info("Plugin CChat is on.");
        // requireNonNull makes a CChat command missing from plugin.yml fail here with a
        // NullPointerException instead of later.
        Objects.requireNonNull(getCommand("CChat")).setExecutor(new CChatCommandExecutor(this));
        getCommand("clearchat").setExecutor(new ClearChatCommandExecutor());

        // Registrace event listeneru
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("help").setExecutor(new CChatHelpCommandExecutor(this));
        getCommand("broadcastc").setExecutor(new BroadcastCCommandExecutor(this));

        // Inicializace správce historie chatu
        chatHistoryManager = new ChatHistoryManager(this);
        configManager = new Config(this);
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin CChat is off.");
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (chatMuted) {
            event.setCancelled(true);
        } else {
            String originalMessage = event.getMessage();
            // Colour translation and highlighting change only what players see; the history below
            // gets originalMessage, the raw text.
            String processedMessage = processChat(originalMessage);
            event.setMessage(processedMessage);

            // Zaznamenání zprávy do historie
            chatHistoryManager.addChatMessage(event.getPlayer().getName(), originalMessage);
        }
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {
        // chatmute gets no setExecutor call in onEnable, so it reaches this method because
        // JavaPlugin is the default executor of its own commands.
        if (command.getName().equalsIgnoreCase("chatmute")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Tento příkaz můžete použít pouze jako hráč.");
            } else {
                Player player = (Player) sender;
                if (!player.hasPermission("cchat.chatmute")) {
                    player.sendMessage(ChatColor.RED + "You don't have permission");
                } else {
                    // Each call flips the state, so the same command both mutes and unmutes; the
                    // reply text is read from messages.chatMuted or messages.chatUnmuted.
                    chatMuted = !chatMuted;
                    if (chatMuted) {
                        player.sendMessage(ChatColor.GREEN + getConfigMessage("chatMuted"));
                    } else {
                        player.sendMessage(ChatColor.GREEN + getConfigMessage("chatUnmuted"));
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Colour codes are translated before mentions are searched, so "&a@Steve" becomes "§a@Steve",
     * and because '@' is then preceded by a colour code rather than whitespace, that mention is
     * not highlighted.
     */
    public String processChat(String message) {
        message = ChatColor.translateAlternateColorCodes('&', message);

        return highlightPlayerMentions(message);
    }

    public String highlightPlayerMentions(String message) {
        // A mention counts only when '@' is at the start or after whitespace and the name ends at
        // whitespace or the end, so "@Steve," and "x@Steve" are not matched; names are letters,
        // digits and underscores.
        Pattern pattern = Pattern.compile("(?<=^|\\s)@([a-zA-Z0-9_]+)(?=$|\\s)");
        Matcher matcher = pattern.matcher(message);
        StringBuilder result = new StringBuilder();

        while (matcher.find()) {
            String playerName = matcher.group(1);
            Player player = getServer().getPlayerExact(playerName);

            // Unmatched or offline names are skipped without appendReplacement, so appendTail
            // later copies them unchanged.
            if (player != null) {
                String highlightedPlayer = ChatColor.BLUE + "@" + playerName + ChatColor.RESET;
                // The replacement holds only name characters, '@' and colour codes, so no '$' or
                // '\' reaches appendReplacement's group syntax.
                matcher.appendReplacement(result, highlightedPlayer);
                // Each match pings, so "@Steve hi @Steve" plays the sound and sends the notice
                // twice.
                pingPlayer(player);
            }
        }
        // Copies the text after the last replacement; with no matches the whole message is
        // returned as it was.
        matcher.appendTail(result);

        return result.toString();
    }

    public void pingPlayer(Player player) {
        player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0f, 1.0f);
        player.sendMessage(ChatColor.BLUE + "Byl jste pingnut v chatu!");
    }

    private String getConfigMessage(String key) {
        // Reads messages.<key> from the Config manager's configuration and translates '&' codes,
        // e.g. key chatMuted reads messages.chatMuted.
        return ChatColor.translateAlternateColorCodes('&', configManager.getConfig().getString("messages." + key));
    }
}
