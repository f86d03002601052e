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
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		Main.main(new String[] {plugins.getPath()});
		System.setOut(out);
		// Main prints "cannot read" when a typed line throws, so any run with a bad step fails
		// here.
		return never(printed.toString("UTF-8"), "cannot read");
	}

	// Alex joins, then Steve becomes an op and the Hulk.
	String hulk(String... lines) throws Exception {
		// Alex joins first so that broadcasts reach him. "Steve op" matters because the stub
		// grants permissions to ops only.
		return type("Alex look 0 0\nSteve op\nSteve /hulk\n" + String.join("\n", lines));
	}

	String readConfig() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	/**
	 * The added newline ties each match to the end of a line, so "Alex health: 15" would miss
	 * "Alex health: 15.0". A string with inner newlines must match consecutive printed lines.
	 */
	static void expect(String printed, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in " + printed, printed.contains(line + "\n"));
		}
	}

	static String never(String printed, String part) {
		assertFalse(printed, printed.contains(part));
		return printed;
	}

	/**
	 * §a, §5 and §2 are the stub ChatColor codes for GREEN, DARK_PURPLE and DARK_GREEN.
	 */
	static final String TAG = "§a[§5HulkSmash§a] §2";

	@Test
	public void startWithWorldGuardWritesTheConfigWithEveryDefault() throws Exception {
		expect(type(), "enabled WorldGuard", "enabled HulkSmash");
		expect(readConfig(), "# HulkSmash Configuration File\nbroadcast: true\nbroadcastmessageon: is Now The Hulk!\nbroadcastmessageoff: is No Longer The Hulk\nhulkarmour: true\npunchblock: 2\nbreakblocks: false\nthrowblocks: true\nthrowblockdistance: 2\nhulkslam: 4\nhulkleap: 3\npunchplayerknockback: 4\npunchplayer: 10\ndamageonhit: 4");
	}

	@Test
	public void editedConfigIsObeyedOnNextStart() throws Exception {
		type();
		// The next run loads the edited file over the defaults, so the broadcast uses the new text
		// and no armour is handed out.
		Files.write(config.toPath(), readConfig().replace("is Now The Hulk!", "smashes in").replace("hulkarmour: true", "hulkarmour: false").getBytes("UTF-8"));
		expect(never(hulk(), "chestplate"), "Alex sees: " + TAG + "Steve§2 smashes in");
	}

	@Test
	public void hulkOn() throws Exception {
		expect(hulk(), "Steve sees: " + TAG + "You Are Now The Hulk!", "Steve slot 0: GREEN_RECORD x1 \"§2Hulk Roar\"", "Alex sees: " + TAG + "Steve§2 is Now The Hulk!", "Steve chestplate: LEATHER_CHESTPLATE x1 colour 0x008000", "Steve leggings: LEATHER_LEGGINGS x1 colour 0x800080", "Steve boots: LEATHER_BOOTS x1 colour 0x008000", "Steve game mode: SURVIVAL");
	}

	@Test
	public void hulkOffTakesTheRecordBack() throws Exception {
		expect(hulk("Steve /hulk"), "Steve sees: " + TAG + "You Are No Longer The Hulk", "Steve slot 0: empty", "Alex sees: " + TAG + "Steve§2 is No Longer The Hulk", "Steve chestplate: empty", "Steve leggings: empty", "Steve boots: empty");
	}

	@Test
	public void hulkRefused() throws Exception {
		expect(never(type("Alex /hulk", "console /hulk"), "Now"), "Alex sees: §4You Don't Have Permission To Do This", "console sees: Console's Can't Be Hulk!");
	}

	@Test
	public void punchBlock() throws Exception {
		// hold 1 empties the hand, because slot 0 has held the record since /hulk. Pitch 90 walks
		// the look line straight down from eye height 65.62 and reaches y 63.97, block 0, 63, 0,
		// at step 33.
		expect(hulk("Steve hold 1", "Steve look 0 90", "Steve LEFT_CLICK_BLOCK"), "explosion at 0.0, 63.0, 0.0 power 2.0 fire false breaks false");
	}

	@Test
	public void punchNeedsAnEmptyHandAndNoSneaking() throws Exception {
		never(hulk("Steve look 0 90", "Steve LEFT_CLICK_BLOCK", "Steve hold 1", "Steve sneak", "Steve LEFT_CLICK_BLOCK"), "explosion");
	}

	@Test
	public void immuneAndSlam() throws Exception {
		// Without sneaking, the fall is cancelled right after /hulk. While sneaking, the fall also
		// explodes at Steve's feet. Alex loses 5 of his 20.
		String printed = hulk("Steve fall 5", "Steve sneak", "Steve fall 5", "Alex fall 5");
		expect(never(printed, "Steve health"), "Steve game mode: SURVIVAL\nSteve damage cancelled\nSteve sneaking: true\nexplosion at 0.5, 64.0, 0.5 power 4.0 fire false breaks false\nSteve damage cancelled", "Alex health: 15.0");
	}

	@Test
	public void leap() throws Exception {
		expect(hulk("Steve jump"), "Steve velocity: 0.0, 0.8, 0.0");
	}

	@Test
	public void punchPlayer() throws Exception {
		// The hit deals 1, so Alex has 20 - 1 = 19.0. Steve never turned, and yaw 0 faces (0, 0,
		// 1), so the push shows on z.
		expect(hulk("Steve hold 1", "Steve hit Alex"), "Alex velocity: 0.0, 2.0, 4.0", "Alex fall distance: 10.0", "Alex health: 19.0");
	}

	@Test
	public void throwTheGround() throws Exception {
		// The block under Steve's feet becomes AIR and is thrown from his eye at 64 + 1.62 =
		// 65.62. Data 0 is the fixed value of the stub Block.
		expect(hulk("Steve hold 1", "Steve sneak", "Steve LEFT_CLICK_AIR"), "block 0, 63, 0: AIR", "falling STONE at 0.5, 65.62, 0.5 data 0", "falling STONE velocity: 0.0, 0.0, 2.0");
	}

	@Test
	public void roarNeedsTheRecordInHand() throws Exception {
		String printed = hulk("Steve sneak", "Steve RIGHT_CLICK_AIR", "Steve hold 1", "Steve RIGHT_CLICK_AIR");
		assertTrue(printed, printed.endsWith("sound ENDERDRAGON_GROWL at 0.5, 64.0, 0.5 volume 50.0 pitch 1.0\nSteve held slot: 1\n"));
	}

	@Test
	public void shockwave() throws Exception {
		expect(hulk("Steve sneak", "Steve RIGHT_CLICK_BLOCK"), "Alex velocity: -10.0, 0.0, 1.0");
	}

	@Test
	public void swordAgainstAHulk() throws Exception {
		// Steve.damage(4) fires a CUSTOM damage event that is not cancelled, so 20 - 4 = 16.0
		// prints before the sword hit itself is cancelled.
		expect(hulk("Alex give DIAMOND_SWORD", "Alex hit Steve"), "Steve health: 16.0", "Steve potion: REGENERATION amplifier 2 for 120 ticks", "Steve damage cancelled");
	}

	@Test
	public void nothingSmashesInsideAnotherPlayersRegion() throws Exception {
		String printed = hulk("Alex /region -5 0 -5 5 100 5", "Steve hold 1", "Steve look 0 90", "Steve LEFT_CLICK_BLOCK", "Steve sneak", "Steve fall 5", "Steve LEFT_CLICK_AIR");
		expect(never(never(printed, "explosion"), "falling"), "Alex sees: Region protected");
	}
}
