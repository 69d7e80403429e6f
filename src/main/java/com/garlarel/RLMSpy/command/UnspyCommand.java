/*
 * Handles /unspy, mirroring /spy: no argument uncloaks the sending player, one argument uncloaks
 * every online player matched by the name, and more arguments return false. The plugin's
 * setSpying(false) cancels the player's cloak task, drops them from the spy map and removes
 * invisibility. For a player who is not a spy it changes nothing, so the already-visible paths
 * have no effect.
 */
package com.garlarel.RLMSpy.command;

import com.garlarel.RLMSpy.RLMSpy;

import java.util.List;
import java.util.ListIterator;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnspyCommand extends RLMSpyCommand {

	public UnspyCommand (RLMSpy instance) {
		super(instance);
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		switch(args.length) {
			case 0: // /unspy
				UnspySelf(sender); return true;
			case 1: // /unspy <other>
				UnspyOther(sender, args[0]); return true;
			default: // /unspy <other> <ellipsis>
				return false;
		}
	}
	
	// /unspy with no args
		private void UnspySelf(CommandSender sender) {
			// The casts below depend on this check; the console gets a message instead.
			if(sender instanceof Player) {
				// Checked before setSpying clears the state; checked afterwards, every sender
				// would be told they were already visible.
				if(plugin.isSpying((Player) sender)) {
					sender.sendMessage(ChatColor.GREEN + "You are no longer hidden.");
				} else {
					sender.sendMessage(ChatColor.YELLOW + "You are already visible.");
				}
				plugin.setSpying((Player) sender, false); // Make sender a non-spy
			} else
				sender.sendMessage(ChatColor.RED + "One does not simply make the console visible! Try specifying a player to make them visible.");
			
		}
	
	// /unspy <other>
			private void UnspyOther(CommandSender sender, String otherPlayerName) {
				// Uncloaking others needs the same permission as cloaking them.
				if(sender.hasPermission("rlmspy.spy.others")) {
					List<Player> others = plugin.getServer().matchPlayer(otherPlayerName);
					ListIterator<Player> other = others.listIterator();
					while(other.hasNext()) {
						Player otherPlayer = other.next();
						if(plugin.isSpying(otherPlayer)) { // Notify sender that the target player is no longer a spy
							sender.sendMessage(ChatColor.GREEN + otherPlayer.getName() + " is no longer a spy.");
							otherPlayer.sendMessage(ChatColor.YELLOW + sender.getName() + " has blown your cover! You are no longer a spy.");
						} else {
							sender.sendMessage(ChatColor.YELLOW + otherPlayer.getName() + " is already visible.");
						}
						plugin.setSpying(otherPlayer, false);
					}
					// No match leaves the loop unrun, so this notice is all the sender sees.
					if(others.isEmpty()) {
						sender.sendMessage(ChatColor.RED + otherPlayerName + " is currently offline");
					}
				} else
					sender.sendMessage(ChatColor.RED + "You do not have permission to disrupt the spies!");
			}
	
}
