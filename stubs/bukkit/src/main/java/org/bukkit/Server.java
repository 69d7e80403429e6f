// Stand-in for the Bukkit server, which also plays its scheduler, plug-in manager and plug-in loader.
// It loads the plug-in named by plugin.yml on the classpath, then reads console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Map<String, Command> commands = new HashMap<String, Command>();
	private final PrintStream out;
	private final CommandSender console;
	private final List<Player> players = new ArrayList<Player>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private long now; // ticks passed

	public Server(PrintStream out) {
		this.out = out;
		console = new CommandSender(out, "CONSOLE", null);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			try {
				server.console(line);
			} catch(Exception e) {
				System.out.println(e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) yml.get("commands")).entrySet())
			commands.put(command.getKey(), new Command(command.getValue().get("usage")));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable(this);
	}

	/** One console line: join, tick, quit, respawn, or a command typed by a player or the console. */
	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if(words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if(words[0].equals("join")) {
			players.add(new Player(out, words[1], Arrays.asList(words).subList(2, words.length)));
		} else if(words[0].equals("tick")) {
			for(int i = Integer.parseInt(words[1]); i > 0; i--)
				tick();
		} else if(words[0].equals("quit")) {
			Player player = player(words[1]);
			fire(new PlayerQuitEvent(player));
			players.remove(player);
		} else if(words[0].equals("respawn")) {
			Player player = player(words[1]);
			for(PotionEffect effect : player.getActivePotionEffects()) // dying clears the effects
				player.removePotionEffect(effect.getType());
			fire(new PlayerRespawnEvent(player));
		} else if(!words[0].isEmpty()) {
			dispatch(player(words[0]), words, 1);
		}
	}

	private Player player(String name) {
		for(Player player : players)
			if(player.getName().equals(name))
				return player;
		throw new IllegalArgumentException(name + " is not online");
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label);
		if(command == null)
			sender.sendMessage("Unknown command: " + label);
		else
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	/** An exact name, case aside, gives that player alone; else every player whose name contains the text. */
	public List<Player> matchPlayer(String name) {
		List<Player> matched = new ArrayList<Player>();
		for(Player player : players) {
			if(player.getName().equalsIgnoreCase(name))
				return new ArrayList<Player>(Arrays.asList(player));
			if(player.getName().toLowerCase().contains(name.toLowerCase()))
				matched.add(player);
		}
		return matched;
	}

	public Server getScheduler() {
		return this;
	}

	public BukkitTask runTask(JavaPlugin plugin, Runnable runnable) {
		return runTaskTimer(plugin, runnable, 0, 0);
	}

	/** Runs once the delay has passed (0: at the next tick), then every period; a period of 0 runs once. */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, now + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	private void tick() {
		now++;
		for(Task task : new ArrayList<Task>(tasks)) {
			if(task.cancelled) {
				tasks.remove(task);
			} else if(task.next == now) {
				task.runnable.run();
				// A period of 0 runs the task once here, whereas Bukkit's scheduler repeats a
				// timer with period 0 every tick.
				if(task.period > 0)
					task.next += task.period;
				else
					tasks.remove(task);
			}
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	private void fire(Object event) throws Exception {
		for(Map.Entry<Method, Listener> handler : handlers.entrySet())
			if(handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}

	public void disablePlugin(JavaPlugin plugin) {
		// Only onDisable is called here, unlike Bukkit's plug-in manager, which also cancels the
		// plug-in's tasks and unregisters its listeners.
		plugin.onDisable();
	}

	private static class Task implements BukkitTask {
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		public void cancel() {
			cancelled = true;
		}
	}
}
