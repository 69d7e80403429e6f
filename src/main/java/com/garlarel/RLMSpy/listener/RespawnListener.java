package com.garlarel.RLMSpy.listener;

import com.garlarel.RLMSpy.RLMSpy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener extends RLMSpyListener {
	
	public RespawnListener(RLMSpy instance) {
		super(instance);
	}
	
	/**
	 * Dying clears a spy's potion effects, so it is cloaked again at the next tick rather than at
	 * its timer's next run.
	 */
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		if(plugin.isSpying(event.getPlayer()))
			plugin.setSpying(event.getPlayer(), true);
	}
	
	
}
