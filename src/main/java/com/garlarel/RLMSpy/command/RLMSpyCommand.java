/*
 * Gives each command executor the plugin instance through which it reads and changes spy state.
 */
package com.garlarel.RLMSpy.command;

import com.garlarel.RLMSpy.RLMSpy;

import org.bukkit.command.CommandExecutor;

public abstract class RLMSpyCommand implements CommandExecutor {
	protected RLMSpy plugin;
	
	public RLMSpyCommand(RLMSpy instance) {
		plugin = instance;
	}
	
}
