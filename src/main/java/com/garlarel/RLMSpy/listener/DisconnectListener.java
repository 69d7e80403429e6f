package com.garlarel.RLMSpy.listener;

import com.garlarel.RLMSpy.RLMSpy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Clears spy state when a player leaves.
 */
public class DisconnectListener extends RLMSpyListener {
	
	public DisconnectListener(RLMSpy instance) {
		super(instance);
	}
	
	
	/* Always want players to disconnect as a normal player.
	 * Don't want them coming back actively cloaked somehow. */
	@EventHandler
	public void onPlayerDisconnect(PlayerQuitEvent event) {
		// Cancels the player's repeating cloak task; for a non-spy this does nothing.
		plugin.setSpying(event.getPlayer(), false);
	}
	
	
}
