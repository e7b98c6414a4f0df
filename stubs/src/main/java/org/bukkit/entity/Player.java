// Stand-in for Bukkit's Player: an online player of the console host.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + getName() + "] (sound " + sound + ")");
    }
}
