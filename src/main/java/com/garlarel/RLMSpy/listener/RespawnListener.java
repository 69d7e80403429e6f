package com.garlarel.RLMSpy.listener;

import com.garlarel.RLMSpy.RLMSpy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener extends RLMSpyListener {
	
	public RespawnListener(RLMSpy instance) {
		super(instance);
	}
	
	/**
	 * The handler body is empty, so respawning changes nothing.
	 */
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
	}
	
	
}
