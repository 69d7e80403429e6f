// Stand-in for the Bukkit API: chat colours, written as a section sign and a colour code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), YELLOW('e'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
