// Stand-in for Bukkit's Location: the console host has no world, so a location holds nothing.
package org.bukkit;

public class Location {
}
