/*
 * Handles the player commands dfill and dempty for the block the player is looking at. dfill
 * overwrites every slot of a container block, or of the player's own ender inventory when the
 * target is an ender chest, with full stacks of the held item's type. dempty overwrites every slot
 * of the same targets with air. Console senders only get a log line.
 */
package dk.torvera;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Filler extends JavaPlugin {


	@Override
    public void onEnable(){
    	getLogger().info("DragonFiller is up and running!");
    }
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    // Only a player has a line of sight and a held item, so every other sender is turned away
	    // before either command runs.
	    if (sender instanceof Player) {
	    	final Player player = (Player) sender;
	        if(cmd.getName().equalsIgnoreCase("dfill")){
	        	// With null, only air counts as see-through, and the search stops after 100 blocks.
	        	Block targetedBlock = player.getTargetBlock(null, 100);
        		// Any block whose state is an InventoryHolder qualifies; the holder is fetched
        		// again from a new getState call before its inventory is read.
        		if(targetedBlock.getState() instanceof InventoryHolder) {
        			    // An empty hand is rejected, so filling with air is left to dempty.
        			    if(player.getItemInHand().getTypeId() == Material.AIR.getId()) {
        			    	player.sendMessage("No item in hand!");
    	    	            return true;
        			    }
        			    InventoryHolder targetedHolder = (InventoryHolder)targetedBlock.getState();
        			    Inventory targetedInventory = targetedHolder.getInventory();
            			for(int i = 0; i < targetedInventory.getSize(); i++) {
    	    	            // Only the type id is passed, so damage values and enchantments of the
    	    	            // held item are not carried over, and the held stack itself is never
    	    	            // reduced. For example, holding 10 cobblestone while looking at a
    	    	            // 27-slot chest yields 27 stacks of 64, or 1728 items.
    	    	            targetedInventory.setItem(i, new ItemStack(player.getItemInHand().getTypeId(), 64));
            			}
        		}
        		// Ender chests have no block inventory; the player's own ender inventory is used
        		else if (targetedBlock.getTypeId() == Material.ENDER_CHEST.getId()) {
        			if(player.getItemInHand().getTypeId() == Material.AIR.getId()) {
			    	player.sendMessage("No item in hand!");
    	            return true;
    			}
        			player.sendMessage("Testr");
        		    Inventory targetedInventory = player.getEnderChest();
        			for(int i = 0; i < targetedInventory.getSize(); i++) {
	    	            targetedInventory.setItem(i, new ItemStack(player.getItemInHand().getTypeId(), 64));
        			}
        		}
        		else {
        			player.sendMessage("You must look at an inventory block!");
        		}
    	    return true;
	        }
	        else if(cmd.getName().equalsIgnoreCase("dempty")) {
	        	Block targetedBlock = player.getTargetBlock(null, 100);
	        	if(targetedBlock.getState() instanceof InventoryHolder) {
        			    InventoryHolder targetedHolder = (InventoryHolder)targetedBlock.getState();
        			    Inventory targetedInventory = targetedHolder.getInventory();
            			// An air stack of size 0 clears a slot; the same instance is reused for
            			// every slot.
            			ItemStack airStack = new ItemStack(Material.AIR, 0);
            			for(int i = 0; i < targetedInventory.getSize(); i++) {
            				
	    	            targetedInventory.setItem(i, airStack);
            			}
        		}
        		else if (targetedBlock.getTypeId() == Material.ENDER_CHEST.getId()) {
        			player.sendMessage("Testr");
        		    Inventory targetedInventory = player.getEnderChest();
        			ItemStack airStack = new ItemStack(Material.AIR, 0);
        			for(int i = 0; i < targetedInventory.getSize(); i++) {
	    	            targetedInventory.setItem(i, airStack);
        			}
        		}
        		else {
        			player.sendMessage("You must look at an inventory block!");
        		}
    	    return true;
	        }
	        // Returning false makes Bukkit show the command's usage text.
	        return false; 
	    } else { 
	        getLogger().info("Must be player!");
	        // Returning true suppresses the usage text for non-player senders.
	        return true;
	    }
	}
}
