/*
 * Gives each event listener the plugin instance whose spy state it reads and changes.
 */
package com.garlarel.RLMSpy.listener;

import com.garlarel.RLMSpy.RLMSpy;

import org.bukkit.event.Listener;

public abstract class RLMSpyListener implements Listener {

	protected RLMSpy plugin;
	
	public RLMSpyListener(RLMSpy instance) {
		plugin = instance;
	}
	
}
