package me.sollaro.hulksmash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.craftbukkit.Main;
import org.junit.Test;

// Typed lines in, printed lines out, as a person drives the stand-in server.
public class HulkSmashTest {
	final File plugins = new File("target/plugins-" + System.nanoTime()), config = new File(plugins, "HulkSmash/config.yml");

	String type(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// While the server runs, stdout goes to an auto-flushing UTF-8 buffer, and the old stream
		// is put back afterwards.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		Main.main(new String[] {plugins.getPath()});
		System.setOut(out);
		return never(printed.toString("UTF-8"), "cannot read");
	}

	// Alex joins, then Steve becomes an op and the Hulk.
	String hulk(String... lines) throws Exception {
		// Steve is made op before /hulk, since the stub grants permissions to ops only.
		return type("Alex look 0 0\nSteve op\nSteve /hulk\n" + String.join("\n", lines));
	}

	String readConfig() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	static void expect(String printed, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in " + printed, printed.contains(line + "\n"));
		}
	}

	static String never(String printed, String part) {
		assertFalse(printed, printed.contains(part));
		return printed;
	}

	@Test
	public void startWritesTheConfigWithEveryDefault() throws Exception {
		expect(type(), "enabled HulkSmash");
		// The header becomes a "# " line, followed by the defaults in their resource order, which
		// the stub dumps in block style.
		expect(readConfig(), "# HulkSmash Configuration File\nbroadcast: true\nhulkarmour: true\npunchblock: 2\nthrowblocks: true\nhulkslam: 4\nhulkleap: 3\npunchplayerknockback: 4\npunchplayer: 2");
	}

	@Test
	public void editedConfigIsObeyedOnNextStart() throws Exception {
		type();
		// Turning broadcast and throwblocks off must silence Alex's announcement and stop the
		// downward right click from lifting a block, while Steve's own message still appears.
		Files.write(config.toPath(), readConfig().replace("broadcast: true", "broadcast: false").replace("throwblocks: true", "throwblocks: false").getBytes("UTF-8"));
		String printed = hulk("Steve look 0 90", "Steve RIGHT_CLICK_BLOCK");
		expect(printed, "Steve sees: §2[§aHulkSmash§2] You Are Now Hulk!");
		never(never(printed, "is Now The Hulk"), "falling");
	}

	@Test
	public void hulkOn() throws Exception {
		expect(hulk(), "Steve sees: §2[§aHulkSmash§2] You Are Now Hulk!", "Alex sees: §2[§aHulkSmash§2] Steve is Now The Hulk", "Steve chestplate: LEATHER_CHESTPLATE x1 colour 0x008000", "Steve leggings: LEATHER_LEGGINGS x1 colour 0x800080", "Steve boots: LEATHER_BOOTS x1 colour 0x008000", "Steve game mode: SURVIVAL");
	}

	@Test
	public void hulkOff() throws Exception {
		expect(hulk("Steve /hulk"), "Steve sees: §2[§aHulkSmash§2] You Are No Longer Hulk", "Alex sees: §2[§aHulkSmash§2] Steve is No Longer The Hulk", "Steve chestplate: empty", "Steve leggings: empty", "Steve boots: empty");
	}

	@Test
	public void hulkRefused() throws Exception {
		expect(never(type("Alex /hulk", "console /hulk"), "Now"), "Alex sees: §4You Don't Have Permission To Do This", "console sees: Console's Can't Be Hulk!");
	}

	@Test
	public void punchBlock() throws Exception {
		// With nothing given, slot 0 is empty and the hand holds AIR. Looking straight down
		// targets block 0, 63, 0.
		expect(hulk("Steve look 0 90", "Steve LEFT_CLICK_BLOCK"), "explosion at 0.0, 63.0, 0.0 power 2.0 fire false breaks true");
	}

	@Test
	public void onlyAHulkWithAnEmptyHandSmashes() throws Exception {
		// give puts STONE in slot 0, which is the held slot, so Steve's hand is full. Alex is not
		// a Hulk, so none of these steps may smash anything.
		String printed = hulk("Steve give STONE", "Steve look 0 90", "Alex look 0 90", "Steve LEFT_CLICK_BLOCK", "Alex LEFT_CLICK_BLOCK", "Steve RIGHT_CLICK_BLOCK", "Alex RIGHT_CLICK_BLOCK", "Steve hit Alex");
		never(never(printed, "explosion"), "falling");
	}

	@Test
	public void immuneAndSlam() throws Exception {
		String printed = hulk("Steve fall 5", "Steve sneak", "Steve fall 5", "Alex fall 5");
		expect(never(printed, "Steve health"), "Steve game mode: SURVIVAL\nSteve damage cancelled\nSteve sneaking: true\nexplosion at 0.5, 64.0, 0.5 power 4.0 fire false breaks true\nSteve damage cancelled", "Alex health: 15.0");
	}

	@Test
	public void leapPlainSneakingSprintingAndNotMidAir() throws Exception {
		// The second sneak turns sneaking off, so the third jump is a sprint jump. The value 3.0
		// matches hulkleap 3 while sneaking, and 0.3 goes along z, where Steve faces. At y 70 the
		// block below is AIR, since stone lies only below 64, so the output must end with the tp
		// line.
		String printed = hulk("Steve jump", "Steve sneak", "Steve jump", "Steve sneak", "Steve sprint", "Steve jump", "Steve tp 0.5 70 0.5", "Steve jump");
		expect(printed, "Steve velocity: 0.0, 0.8, 0.0", "Steve velocity: 0.0, 3.0, 0.0", "Steve velocity: 0.0, 0.8, 0.3");
		assertTrue(printed, printed.endsWith("Steve location: 0.5, 70.0, 0.5\n"));
	}

	@Test
	public void punchPlayer() throws Exception {
		// Both players stand at 0.5, 64, 0.5, so the explosion lands on Alex's spot. Power 2.0
		// matches punchplayer 2.
		expect(hulk("Steve hit Alex"), "Alex velocity: 0.0, 100.0, 4.0", "explosion at 0.5, 64.0, 0.5 power 2.0 fire false breaks true");
	}

	@Test
	public void throwTheBlockLookedAt() throws Exception {
		// The block looked at becomes AIR, and a falling STONE starts at that block's corner, 0,
		// 63, 0, moving straight down.
		expect(hulk("Steve look 0 90", "Steve RIGHT_CLICK_BLOCK"), "block 0, 63, 0: AIR", "falling STONE at 0.0, 63.0, 0.0 data 1", "falling STONE velocity: 0.0, -5.0, 0.0");
	}
}
