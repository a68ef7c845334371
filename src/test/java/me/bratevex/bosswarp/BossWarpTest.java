/*
 * Each test builds a stub Server over a temporary plugins folder, with standard output captured.
 * It dispatches command lines as named senders, advances server ticks and then looks for expected
 * text in what was printed. Calling start again partway through a test makes a fresh server over
 * the same folder, so state survives only through files written there.
 */
package me.bratevex.bosswarp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BossWarpTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Every stub print goes into out: sender messages, bar messages and teleport lines.
		System.setOut(new PrintStream(out));
		server = new Server(plugins.getRoot());
	}

	/**
	 * Lines are split on ", ", so no single command may contain that sequence. All lines are
	 * dispatched before any tick runs. Each expected text must appear in the output gathered since
	 * the reset, and that output is returned so a caller can also check what is absent.
	 */
	private String run(int ticks, String lines, String... expected) {
		out.reset();
		for (String line : lines.split(", ")) {
			server.dispatch(line);
		}
		// Runs exactly ticks times; with 0 no scheduled task gets a chance to run.
		while (ticks-- > 0) {
			server.tick();
		}
		for (String text : expected) {
			assertTrue(text + " not in:\n" + out, out.toString().contains(text));
		}
		return out.toString();
	}

	@Test
	public void bosswarpShowsCredits() {
		run(0, "ann bosswarp, console bosswarp", "[ann] ---", "[console] ---");
	}

	@Test
	public void setwarpSavesAWarpThatANewStartReadsBack() throws Exception {
		run(0, "ann op, ann tp world_nether 1 2 3, ann setwarp Home", "[ann] Warp Home was set!");
		// The new server rereads data.yml from the same folder, so warp home succeeds only if
		// setwarp saved Home to disk.
		start();
		run(0, "ann perm warp.home, ann perm bosswarp.bypass, ann warp home", "ann stands at world_nether 1.0 2.0 3.0", "[bar ann, 1s] Teleported");
	}

	@Test
	public void warpListsAllWarpsToOpsAndHeldOnesToOthers() {
		run(0, "ann op, ann setwarp a, ann setwarp b, ann warp, bob perm bosswarp.warp, bob perm warp.b, bob warp", "[ann] Warps: a,b", "[bob] Warps: b!");
	}

	@Test
	public void warpTeleportsAfterTheCooldownAndNotBefore() {
		// Sixty ticks show the countdown but no teleport; the next run adds forty more, and only
		// then does bob stand at the warp.
		assertFalse(run(60, "ann op, ann tp world 5 6 7, ann setwarp x, bob perm warp.x, bob warp x", "in 5 seconds!", "in 3 seconds.").contains("bob stands"));
		// An empty string splits to one empty line, which dispatch skips because it has fewer than
		// two words, so only the forty ticks run.
		run(40, "", "bob stands at world 5.0 6.0 7.0", "[bob] Teleported to x!");
	}

	@Test
	public void commandsRefuseWhatTheCodeForbids() {
		// All eleven lines share one output buffer, so each refusal is found regardless of which
		// line printed it.
		run(0, "bob warp, bob setwarp y, cat op, cat setwarp, cat warp, dan perm bosswarp.warp, dan warp, console warp, cat setwarp x, dan warp y, dan warp x",
				"[bob] You don't have permission to execute", "[cat] Please specify", "[cat] Warps: []",
				"[dan] There are no warps", "[console] This plugin is for players", "[dan] Warp y does not exist!", "[dan] You don't have permission to this");
	}
}
