/*
 * Handles /spy: no argument cloaks the sending player, one argument cloaks every online player
 * matched by that name, and more arguments return false so Bukkit shows the usage. Each path
 * checks a permission and reports whether the target was already a spy. It then calls the plugin's
 * setSpying, which starts a repeating cloak task or reapplies the cloak once.
 */
package com.garlarel.RLMSpy.command;

import com.garlarel.RLMSpy.RLMSpy;

import java.util.List;
import java.util.ListIterator;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpyCommand extends RLMSpyCommand {
	
	public SpyCommand(RLMSpy instance) {
		super(instance);
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		switch(args.length) {
			case 0: // /spy
				SpySelf(sender); return true;
			case 1: // /spy <other>
				SpyOther(sender, args[0]); return true;
			default: // /spy <other> <ellipsis>
				return false;
		}
	}
	
	// /spy with no args
	private void SpySelf(CommandSender sender) {
		// The casts below rely on this check, so the console is told to name a player instead.
		if(sender instanceof Player) {
			if(sender.hasPermission("rlmspy.spy")) {
				// Read before setSpying changes the state, so the message matches what the player
				// was.
				if(!plugin.isSpying((Player) sender)) {
					sender.sendMessage(ChatColor.GREEN + "You are now a spy! Nobody can see you (but they can see items you hold).");
				} else {
					sender.sendMessage(ChatColor.YELLOW + "You are already a spy!");
				}
				// Runs in both cases: for an existing spy it reapplies invisibility now instead of
				// waiting for the timer.
				plugin.setSpying((Player) sender, true); // Make sender a spy
			} else
				sender.sendMessage(ChatColor.RED + "You do not have permission to transform into a spy!");
		} else
			sender.sendMessage(ChatColor.RED + "The console is always invisible! Try specifying a player to make them invisible.");
		
	}
	
	// /spy <other>
	private void SpyOther(CommandSender sender, String otherPlayerName) {
		if(sender.hasPermission("rlmspy.spy.others")) {
			// One name can match several players or none; every match is cloaked.
			List<Player> others = plugin.getServer().matchPlayer(otherPlayerName);
			ListIterator<Player> other = others.listIterator();
			while(other.hasNext()) {
				Player otherPlayer = other.next();
				if(!plugin.isSpying(otherPlayer)) { // Notify sender that the target player is becoming a spy
					sender.sendMessage(ChatColor.GREEN + otherPlayer.getName() + " is now a spy.");
					otherPlayer.sendMessage(ChatColor.GREEN + sender.getName() + " has turned you into a spy! Nobody can see you right now.");
				} else {
					sender.sendMessage(ChatColor.YELLOW + otherPlayer.getName() + " is already a spy.");
				}
				plugin.setSpying(otherPlayer, true); // Make the player a spy
			}
			// With no match the loop did nothing, so this notice is the only feedback.
			if(others.isEmpty()) {
				sender.sendMessage(ChatColor.RED + otherPlayerName + " is currently offline");
			}
		} else
			sender.sendMessage(ChatColor.RED + "You do not have permission to transform other players into spies!");
	}
	
}
