// Stand-in for the Bukkit API: the potion effects that the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
	INVISIBILITY
}
