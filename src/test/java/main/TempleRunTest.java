/*
 * Drives the TempleRun plug-in through the stub Server with typed lines ("name /command args" or
 * "name move x y z", where console sends with no player) and checks messages, health, effects,
 * weather and block ids. Each test deletes the config and builds a new Server, so no state carries
 * over between tests.
 */
package main;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class TempleRunTest {
	/**
	 * Relative to the working directory; the path the tests expect the plug-in to write its config
	 * to.
	 */
	File config = new File("plugins/TempleRun/config.yml");
	Server server;

	@Before
	public void start() throws Exception {
		// Runs before the Server is built because that constructor enables the plug-in, which may
		// read the config at once; delete just returns false when there is no file.
		config.delete();
		server = new Server();
	}

	/**
	 * Returns Steve's whole history as List.toString, e.g. "[a, b]", with messages from earlier
	 * lines of the same test, hence the endsWith checks; Steve must be named in some line first or
	 * getPlayer gives null.
	 */
	String type(String... lines) throws Exception {
		for (String line : lines)
			server.run(line);
		return server.getPlayer("Steve").messages.toString();
	}

	double health(String name) {
		return server.getPlayer(name).health;
	}

	/**
	 * Reads the map directly, so an unwritten place gives "null", not the 0 Block.getTypeId would
	 * give; an expected "0" means 0 was stored there.
	 */
	String block(String at) {
		return "" + server.world.blocks.get(at);
	}

	@Test
	public void startWritesConfig() throws Exception {
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/config.yml").toPath()), Files.readAllBytes(config.toPath()));
	}

	@Test
	public void heal() throws Exception {
		type("Alex /heal Steve", "Steve /k", "Steve /heal");
		assertEquals(20, health("Steve"), 0);
		assertTrue(type("Alex /k", "Steve /heal Alex").endsWith("Du hast Alex geheilt!]"));
		type("Alex /k", "console /heal Alex", "console /heal");
		assertEquals(20, health("Alex"), 0);
	}

	@Test
	public void kill() throws Exception {
		type("Alex /k Steve", "console /k", "Steve /k Alex");
		assertEquals(0, health("Alex"), 0);
		// Steve kills himself, Alex heals himself, then the console kills Alex, so the sum is 0
		// only if both end dead.
		type("Steve /k", "Alex /heal", "console /k Alex");
		assertEquals(0, health("Steve") + health("Alex"), 0);
	}

	@Test
	public void mlc() throws Exception {
		assertEquals("[§eEs ist jetzt Tag in world!, §eDie Sonne scheint jetzt in world!]", type("Steve /mlc"));
		// The world starts at time 6000 with storm and thunder, so this passes only if /mlc reset
		// all three.
		assertFalse(server.world.time != 0 || server.world.storm || server.world.thundering);
	}

	@Test
	public void speed() throws Exception {
		assertEquals("[§3Du bist jetzt schneller!]", type("Steve /speed"));
		assertEquals(PotionEffectType.SPEED, server.getPlayer("Steve").effects.get(0).type);
	}

	@Test
	public void switchRun() throws Exception {
		assertEquals("[§6TempleRun ist aus!, §aDeine Punkte: 0!, §6TempleRun ist an!, §6TempleRun ist an!, §aDeine Punkte: 0!, §6TempleRun ist aus!, §aDeine Punkte: 0!]",
				type("Steve /TRg", "Steve /TRe", "Steve /TRg", "Steve /TRd"));
	}

	@Test
	public void runBuildsScoresAndEndsInLava() throws Exception {
		type("Steve /TRe", "Steve move 1 64 0");
		for (int z = -2; z <= 2; z++) {
			// z * z == 4 picks the edges z = -2 and 2, which expect id 113 at both heights, with 0
			// in the three middle columns.
			assertEquals(z * z == 4 ? "113" : "0", block("11 64 " + z));
			assertEquals(z * z == 4 ? "113" : "0", block("11 65 " + z));
			assertTrue(z * z == 4 || block("11 63 " + z).matches("98|41|10"));
		}
		server.world.blocks.put("2 63 0", 41);
		server.world.blocks.put("3 64 0", 10);
		// Expects that stepping over the id 41 at 2 63 0 scores one point, then entering the id 10
		// at 3 64 0 kills Steve and ends the run.
		assertTrue(type("Alex move 4 64 0", "Steve move 2 64 0", "Steve move 3 64 0").endsWith("aus!, §aDeine Punkte: 1!]"));
		assertEquals(0, health("Steve"), 0);
		assertFalse(((TempleRun) server.plugin).DoTR);
	}

	@Test
	public void editedConfigIsUsed() throws Exception {
		Files.write(config.toPath(), "cnfg:\n  percantageOfGoldblocks: 100\nmessages:\n  activateTR: Los!\n".getBytes());
		// A second Server is needed so that the edited file is the one read.
		server = new Server();
		assertEquals("[§6Los!]", type("Steve /TRe", "Steve move 1 64 0"));
		for (int z = -1; z <= 1; z++)
			assertTrue(block("11 63 " + z).matches("41|10"));
	}
}
