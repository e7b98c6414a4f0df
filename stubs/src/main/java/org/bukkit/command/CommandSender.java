// Stand-in for Bukkit's CommandSender: prints each message it receives as "[NAME] TEXT".
package org.bukkit.command;

import java.util.Set;

public class CommandSender {

    private final String name;
    private final Set<String> permissions;

    /** A sender with null permissions holds every permission, as the console does. */
    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String name) {
        return permissions == null || permissions.contains(name);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
