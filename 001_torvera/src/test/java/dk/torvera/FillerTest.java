/*
 * Runs the DragonFiller plugin end to end through StandInServer, which loads it from
 * target/classes and returns all it printed. Each test picks a block with "look" and an item with
 * "hold", then runs commands. After each slash command the server prints the looked-at inventory,
 * if there is one, so the end of the transcript shows the final slot contents.
 */
package dk.torvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
		// Split takes a regex, and the limit -1 keeps the trailing empty part, so a match at the
		// very end still counts: "a: S\nb: S\n" split on ": S\n" gives three parts, so the count
		// is 2.
		return out.split(text, -1).length - 1;
	}

	@Test
	public void startSaysItIsUp() throws Exception {
		assertTrue(run().contains("[INFO] [DragonFiller] DragonFiller is up and running!\n"));
	}

	@Test
	public void dfillPutsSixtyFourOfTheHeldTypeInEverySlotWithoutItsName() throws Exception {
		String out = run("look CHEST", "hold DIAMOND 3 Gem", "/dfill");
		// A chest has 27 slots, and every slot gets 64 even though the held stack had 3 and a
		// name.
		assertEquals(27, count(out, ": DIAMOND x64\n"));
		assertFalse(out.contains("Gem"));
	}

	@Test
	public void dfillAtAnEnderChestFillsTheEnderInventory() throws Exception {
		String out = run("look ENDER_CHEST", "hold STONE", "/dfill");
		assertTrue(out.contains("Testr\nENDER_CHEST (your ender inventory) 27 slots:\n  0: STONE x64\n"));
		assertEquals(27, count(out, ": STONE x64\n"));
	}

	@Test
	public void dfillNeedsAnItemInHandAndAnInventoryBlock() throws Exception {
		assertTrue(run("look CHEST", "/dfill").endsWith("No item in hand!\nCHEST 27 slots:\n"));
		assertTrue(run("look ENDER_CHEST", "/dfill").endsWith("No item in hand!\nENDER_CHEST (your ender inventory) 27 slots:\n"));
		// STONE has no inventory, so nothing is printed after either refusal.
		assertTrue(run("look STONE", "hold STONE", "/dfill", "/dempty").endsWith("You must look at an inventory block!\nYou must look at an inventory block!\n"));
	}

	@Test
	public void demptyEmptiesEverySlot() throws Exception {
		assertTrue(run("look FURNACE", "hold STONE", "/dfill", "/dempty").endsWith("x64\nFURNACE 3 slots:\n"));
		assertTrue(run("look ENDER_CHEST", "hold STONE", "/dfill", "/dempty").endsWith("x64\nTestr\nENDER_CHEST (your ender inventory) 27 slots:\n"));
	}

	@Test
	public void consoleIsOnlyLogged() throws Exception {
		assertTrue(run("dfill", "dempty").endsWith("running!\n[INFO] [DragonFiller] Must be player!\n[INFO] [DragonFiller] Must be player!\n"));
	}
}
