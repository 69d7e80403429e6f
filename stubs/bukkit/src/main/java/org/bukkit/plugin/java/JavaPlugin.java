// Stand-in for the Bukkit API: the base of a plug-in, which the server loads and enables.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	private Server server;

	/** Called by the server that loads the plug-in. */
	public void enable(Server server) {
		this.server = server;
		onEnable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/** The server plays the plug-in loader too. */
	public Server getPluginLoader() {
		return server;
	}

	/** Null for a command that plugin.yml does not declare. */
	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getSimpleName());
	}
}
