package com.garlarel.RLMSpy;

import com.garlarel.RLMSpy.command.SpyCommand;
import com.garlarel.RLMSpy.command.UnspyCommand;
import com.garlarel.RLMSpy.listener.DisconnectListener;
import com.garlarel.RLMSpy.listener.RespawnListener;
import com.garlarel.RLMSpy.task.Cloak;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

/**
 * Keeps a repeating cloak task per spying player; a player counts as a spy exactly while their
 * name is a key in the map.
 */
public class RLMSpy extends JavaPlugin {
	/**
	 * At 20 ticks per second this is 15 seconds, well under Cloak's one-minute effect, so
	 * invisibility is renewed before it runs out.
	 */
	final int REFRESH_RATE = 300; //Refresh rate in ticks
	
	private ConcurrentHashMap<String, BukkitTask> spies;
	
	
	public RLMSpy() {

	}
	
	@Override
	public void onEnable() {
		spies = new ConcurrentHashMap<String, BukkitTask>();
		
		// getCommand returns null for commands missing from plugin.yml, and setExecutor would then
		// throw.
		if(getCommand("spy") == null || getCommand("unspy") == null) {
			getLogger().severe("One of the commands is missing from plugin.yml!");
			getPluginLoader().disablePlugin(this);
		} else {
			getCommand("spy").setExecutor(new SpyCommand(this));
			getCommand("unspy").setExecutor(new UnspyCommand(this));
			getServer().getPluginManager().registerEvents(new DisconnectListener(this), this);
			getServer().getPluginManager().registerEvents(new RespawnListener(this), this);
		}
	}
	
	public void onDisable() {
		
	}

	public boolean isSpying(Player player) {
		return spies.containsKey(player.getName());
	}

	public void setSpying(Player player, boolean value) {
		if(value) { //Make player a spy
			if(!isSpying(player)) { //Player isn't a spy yet, create a new task for it
				BukkitTask task = this.getServer().getScheduler().runTaskTimer(this, new Cloak(player), 0l, REFRESH_RATE);
				spies.put(player.getName(), task);
			} else { //Player is already a spy, run cloak once more
				// Reapplies invisibility at once without starting a second timer.
				this.getServer().getScheduler().runTask(this,  new Cloak(player));
			}
		} else { //Remove player from spies
			if(spies.containsKey(player.getName())) {
				// Cancel before removing the effect, or the timer would put invisibility back on
				// its next run.
				spies.get(player.getName()).cancel();	//Stop spy task
				spies.remove(player.getName());			//Remove "spy-ness" flag
				player.removePotionEffect(PotionEffectType.INVISIBILITY); //Remove potion effect
			}
		}
	}
	
}
