// Stand-in for the Bukkit API: an online player; the server prints each potion effect given or removed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();

	public Player(PrintStream out, String name, Collection<String> permissions) {
		super(out, name, permissions);
	}

	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		// Effects here never expire, unlike Bukkit, where each ends once its duration runs out.
		effects.put(effect.getType(), effect);
		out.println(getName() + " given " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if(effects.remove(type) != null)
			out.println(getName() + " lost " + type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}
}
