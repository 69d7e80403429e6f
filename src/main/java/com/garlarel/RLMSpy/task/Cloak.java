package com.garlarel.RLMSpy.task;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Cloak implements Runnable {
	private Player player;
	private final PotionEffect invisibility;
	/**
	 * 20 ticks × 60 seconds = 1200 ticks, four times the 300-tick refresh.
	 */
	private final int PotionTime = 20 * 60; // Ticks per second times seconds: one minute

	public Cloak(Player player) {
		this.player = player;
		// Amplifier 1 is the second level of the effect.
		this.invisibility = new PotionEffect(PotionEffectType.INVISIBILITY, PotionTime, 1, false); // Not ambient
	}

	@Override
	public void run() {
		// Forcing replaces any current invisibility, so each run restarts the full minute.
		player.addPotionEffect(invisibility, true); // Add potion effect; all old ones are overridden
	}
}
