/*
 * Runs the later DragonFiller build through StandInServer. Here /dfill takes slots or * and an
 * amount, /dsfill fills only empty slots, and /dopen opens the looked-at inventory. After each
 * slash command the server prints that inventory, so a transcript ending in a bare header means
 * every slot is empty.
 */
package dk.torvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.StandInServer;
import org.junit.Test;

/** The jobs of this part, typed into the stand-in server as it loads this module's plugin.yml and Filler. */
public class FillerTest {

	private static String run(String... lines) throws Exception {
		return StandInServer.run(new File("target/classes"), lines);
	}

	private static int count(String out, String text){
		return out.split(text, -1).length - 1;
	}

	@Test
	public void startSaysItIsUp() throws Exception {
		assertTrue(run().contains("[INFO] [DragonFiller] DragonFiller is up and running!\n"));
	}

	@Test
	public void dfillCopiesTheHeldItemWithItsNameIntoTheFirstSlots() throws Exception {
		// DIAMOND is not a block item (id 264), so the held amount 5 and the name are kept, and
		// the argument 2 fills only slots 0 and 1.
		assertTrue(run("look CHEST", "hold DIAMOND 5 Gem", "/dfill 2").endsWith("Inventory filled.\nCHEST 27 slots:\n  0: DIAMOND x5 \"Gem\"\n  1: DIAMOND x5 \"Gem\"\n"));
	}

	@Test
	public void dfillSlotsAndAmount() throws Exception {
		// Block items default to 64, the amount argument overrides it, slots above the size are capped.
		assertEquals(27, count(run("look CHEST", "hold STONE", "/dfill"), ": STONE x64\n"));
		assertEquals(27, count(run("look CHEST", "hold STONE", "/dfill *"), ": STONE x64\n"));
		// 40 exceeds the chest's 27 slots, so all 27 slots get the given amount 16.
		assertEquals(27, count(run("look CHEST", "hold STONE", "/dfill 40 16"), ": STONE x16\n"));
		// Zero slots still reports success but leaves the chest empty.
		assertTrue(run("look CHEST", "hold STONE", "/dfill 0").endsWith("Inventory filled.\nCHEST 27 slots:\n"));
	}

	@Test
	public void aNonNumberShowsTheUsage() throws Exception {
		String usage = "Must be a number!\n/dfill [slots|*] [amount], or /dfill [amount] at an ender chest\n";
		assertTrue(run("look CHEST", "hold STONE", "/dfill x").endsWith(usage + "CHEST 27 slots:\n"));
		assertTrue(run("look CHEST", "hold STONE", "/dfill 2 x").endsWith(usage + "CHEST 27 slots:\n"));
		assertTrue(run("look ENDER_CHEST", "hold STONE", "/dfill x").endsWith(usage + "ENDER_CHEST (your ender inventory) 27 slots:\n"));
		assertTrue(run("look CHEST", "hold STONE", "/dsfill x").contains("Must be a number!\n/dsfill [slots|*] [amount]\n"));
	}

	@Test
	public void dfillAtAnEnderChestTakesTheAmount() throws Exception {
		// At an ender chest the single argument is the amount, so all 27 slots get 7 although only
		// 1 was held.
		assertEquals(27, count(run("look ENDER_CHEST", "hold DIAMOND 1 Gem", "/dfill 7"), ": DIAMOND x7 \"Gem\"\n"));
	}

	@Test
	public void dfillNeedsAnItemInHandAndAnInventoryBlock() throws Exception {
		assertTrue(run("look CHEST", "/dfill", "/dsfill").endsWith("No item in hand!\nCHEST 27 slots:\nNo item in hand!\nCHEST 27 slots:\n"));
		assertTrue(run("look STONE", "hold STONE", "/dfill", "/dempty", "/dsfill").endsWith("block!\nYou must look at an inventory block!\nYou must look at an inventory block!\n"));
	}

	@Test
	public void demptyEmptiesEverySlot() throws Exception {
		assertTrue(run("look CHEST", "hold STONE", "/dfill", "/dempty").endsWith("x64\nInventory emptied.\nCHEST 27 slots:\n"));
		assertTrue(run("look ENDER_CHEST", "hold STONE", "/dfill", "/dempty").endsWith("x64\nInventory emptied.\nENDER_CHEST (your ender inventory) 27 slots:\n"));
	}

	@Test
	public void dsfillFillsOnlyEmptySlots() throws Exception {
		String out = run("look FURNACE", "hold DIAMOND 2", "/dfill 1", "hold STONE", "/dsfill 1");
		// Slot 0 already holds DIAMOND x2, so /dsfill 1 skips it and fills slot 1: the argument
		// counts empty slots to fill, not the first slots.
		assertTrue(out.endsWith("Inventory filled.\nFURNACE 3 slots:\n  0: DIAMOND x2\n  1: STONE x64\n"));
		// At an ender chest /dsfill still reads slots, not an amount. DIAMOND keeps its held 2 in
		// slot 0, and the bare /dsfill fills the other 26.
		out = run("look ENDER_CHEST", "hold DIAMOND 2", "/dsfill 1", "hold STONE", "/dsfill");
		assertTrue(out.contains("Inventory filled.\nENDER_CHEST (your ender inventory) 27 slots:\n  0: DIAMOND x2\n  1: STONE x64\n"));
		assertEquals(26, count(out, ": STONE x64\n"));
	}

	@Test
	public void dopenOpensTheInventoryLookedAt() throws Exception {
		assertTrue(run("look CHEST", "hold STONE", "/dfill 1", "/dopen").contains("Opened 27 slots:\n  0: STONE x64\nCHEST"));
		// At an ender chest /dfill 1 sets the amount, so slot 0 holds STONE x1.
		assertTrue(run("look ENDER_CHEST", "hold STONE", "/dfill 1", "/dopen").contains("Opened 27 slots:\n  0: STONE x1\n"));
		assertTrue(run("/dopen").endsWith("You must look at an inventory block!\n"));
	}

	@Test
	public void consoleIsOnlyLogged() throws Exception {
		String out = run("dfill", "dempty", "dsfill", "dopen");
		// The brackets are escaped because count splits on a regex, and each of the four console
		// commands gives one message.
		assertEquals(4, count(out, "\\[INFO\\] \\[DragonFiller\\] Must be player!\n"));
		assertTrue(out.endsWith("Must be player!\n"));
	}
}
