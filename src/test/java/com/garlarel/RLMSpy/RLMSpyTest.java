/*
 * Drives the plug-in through the Server class's console. Each test gets a fresh server with three
 * joined players, runs a batch of lines and compares the exact text printed. Player messages
 * appear as "name: text" with colour codes stripped, and each potion effect given or removed
 * prints its own line, so cloak timing can be read tick by tick.
 */
package com.garlarel.RLMSpy;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Feeds console lines to the stand-in server, with the plug-in loaded from its plugin.yml, and reads
 * what it prints.
 */
public class RLMSpyTest {
	/**
	 * The effect line expected whenever a spy is cloaked: 1200 ticks of invisibility at amplifier
	 * 1.
	 */
	private static final String CLOAK = " given INVISIBILITY amplifier 1 for 1200 ticks\n";
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final Server server = new Server(new PrintStream(printed, true));

	@Before
	public void load() throws Exception {
		server.load();
		// alice may make only herself a spy, bob has no permission, and albert may also make
		// others spies.
		run("join alice rlmspy.spy", "join bob", "join albert rlmspy.spy rlmspy.spy.others");
	}

	/** What the server printed for these lines. */
	private String run(String... lines) throws Exception {
		// Cleared first so the result holds only what these lines printed.
		printed.reset();
		for(String line : lines)
			server.console(line);
		return printed.toString();
	}

	@Test
	public void spyCloaksYourselfAndRenews() throws Exception {
		assertEquals("alice: You are now a spy! Nobody can see you (but they can see items you hold).\n", run("alice /spy"));
		assertEquals("alice" + CLOAK, run("tick 1"));
		// Renewal timing: cloaked at tick 1, silent for ticks 2 to 300, then cloaked again at tick
		// 301, so every 300 ticks.
		assertEquals("", run("tick 299"));
		assertEquals("alice" + CLOAK, run("tick 1"));
		// A repeated /spy still cloaks the player again at the next tick.
		assertEquals("alice: You are already a spy!\nalice" + CLOAK, run("alice /spy", "tick 1"));
		assertEquals("bob: You do not have permission to transform into a spy!\n", run("bob /spy", "tick 1"));
		assertEquals("CONSOLE: The console is always invisible! Try specifying a player to make them invisible.\n", run("/spy"));
	}

	@Test
	public void spyCloaksEveryMatchingPlayer() throws Exception {
		// "al" matches both alice and albert by substring, in join order.
		assertEquals("albert: alice is now a spy.\nalice: albert has turned you into a spy! Nobody can see you right now.\n"
				+ "albert: albert is now a spy.\nalbert: albert has turned you into a spy! Nobody can see you right now.\n"
				+ "alice" + CLOAK + "albert" + CLOAK, run("albert /spy al", "tick 1"));
		assertEquals("albert: alice is already a spy.\nalice" + CLOAK, run("albert /spy alice", "tick 1"));
		assertEquals("CONSOLE: nobody is currently offline\n", run("/spy nobody"));
		assertEquals("alice: You do not have permission to transform other players into spies!\n", run("alice /spy bob", "tick 1"));
	}

	@Test
	public void unspyUncloaks() throws Exception {
		run("alice /spy", "albert /spy", "tick 1");
		assertEquals("alice: You are no longer hidden.\nalice lost INVISIBILITY\n", run("alice /unspy"));
		// albert, made a spy at tick 0, is renewed at ticks 301 and 601 within these 600 ticks;
		// alice no longer is.
		assertEquals("albert" + CLOAK + "albert" + CLOAK, run("tick 600"));
		assertEquals("alice: You are already visible.\n", run("alice /unspy"));
		assertEquals("CONSOLE: One does not simply make the console visible! Try specifying a player to make them visible.\n", run("/unspy"));
		assertEquals("alice: You do not have permission to disrupt the spies!\n", run("alice /unspy albert"));
		assertEquals("albert: alice is already visible.\nalbert: albert is no longer a spy.\n"
				+ "albert: albert has blown your cover! You are no longer a spy.\nalbert lost INVISIBILITY\n", run("albert /unspy al", "tick 600"));
	}

	@Test
	public void spyWhoQuitsIsUncloaked() throws Exception {
		run("alice /spy", "tick 1");
		// Quitting removes the effect and stops renewal, and after rejoining she is no longer a
		// spy.
		assertEquals("alice lost INVISIBILITY\n", run("quit alice", "tick 600"));
		assertEquals("alice: You are already visible.\n", run("join alice", "alice /unspy"));
	}

	@Test
	public void spyWhoRespawnsIsCloakedAgain() throws Exception {
		run("alice /spy", "tick 1");
		// Respawning clears effects, then the plug-in cloaks a spy again at the next tick; bob,
		// who is not a spy, is left alone.
		assertEquals("alice lost INVISIBILITY\nalice" + CLOAK, run("respawn alice", "tick 1"));
		assertEquals("", run("respawn bob", "tick 1"));
	}

	@Test
	public void tooManyArgumentsGiveTheUsage() throws Exception {
		// Extra arguments make onCommand return false, so the sender gets the usage from
		// plugin.yml.
		assertEquals("alice: /spy [player]\nalice: /unspy [player]\n", run("alice /spy a b", "alice /unspy a b"));
	}
}
