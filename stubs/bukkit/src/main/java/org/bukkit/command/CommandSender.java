// Stand-in for the Bukkit API: whoever types a command; the server prints what it is sent.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.Collection;

public class CommandSender {
	protected final PrintStream out;
	private final String name;
	private final Collection<String> permissions; // null: every permission

	public CommandSender(PrintStream out, String name, Collection<String> permissions) {
		this.out = out;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message.replaceAll("\u00A7.", ""));
	}
}
