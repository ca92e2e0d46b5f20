/*
 * Bukkit plugin that runs four player commands, dfill, dempty, dsfill and dopen, against the block
 * the player looks at within 100 blocks. A block whose state is an InventoryHolder uses that
 * inventory, and an ender chest block uses the player's own ender chest. The fill commands first
 * call checkHand to stop on an empty hand, then copy the held item into slots. The shared count
 * field is written in each branch that reads it, just before its loop.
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Filler extends JavaPlugin{

	/**
	 * Number of slots still to fill; reassigned on every fill command before use, so no value is
	 * meant to carry between commands.
	 */
	private int count;

	@Override 
	public void onEnable(){

		getLogger().info("DragonFiller is up and running!");
	}

	/**
	 * Returns true (after telling the player) when the hand holds air, so callers read true as
	 * "stop, command already handled".
	 */
	public boolean checkHand(Player p){

		if (p.getItemInHand().getTypeId()==Material.AIR.getId()){
			p.sendMessage("No item in hand!");
			return true;
		}
		return false;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		if (sender instanceof Player){

			Player p=(Player) sender;

			Block tar;
			Inventory ci;
			ItemStack is;

			if (cmd.getName().equalsIgnoreCase("dfill")){

				tar = p.getTargetBlock(null, 100);
				if (checkHand(p)){
					return true;
				}

				// The held item is cloned and its meta set on the copy, so later setAmount calls
				// change only the copy, not the player's stack.
				ItemMeta im		= p.getItemInHand().getItemMeta();
				is				= p.getItemInHand().clone();
				is.setItemMeta(im);

				//Middle/end result: is is retrieved as a clone of item in hand
				//(with custom metadata attached)

				if (tar.getState() instanceof InventoryHolder){

					InventoryHolder ih=(InventoryHolder) tar.getState();
					ci=ih.getInventory();

					// Block items always start at a full stack of 64, whatever the held amount; a
					// second argument can still override it below.
					if (p.getItemInHand().getType().isBlock()){
						is.setAmount(64);
					}
					// Slot count: "*" or no argument gives the whole inventory; on a 27-slot chest
					// "10" gives 10 and "40" is clamped to 27.
					if (args.length>=1){
						if (args[0].equals("*")){
							count=ci.getSize();
						}else{
							try {

								count = Integer.parseInt(args[0]);

								if (count > ci.getSize()){
									count=ci.getSize();
								}
							} catch( NumberFormatException e ) {
								p.sendMessage("Must be a number!");
								// Returning false makes Bukkit show the command's usage text after
								// this message.
								return false;
							}
						}

					}else{
						count=ci.getSize();
					}

					if (args.length==2){
						try {
							is.setAmount(Integer.parseInt(args[1]));
						} catch( NumberFormatException e ) {
							p.sendMessage("Must be a number!");
							return false;
						}
					}

					// Writes the same stack into slots 0 to count-1, overwriting whatever was
					// there.
					for (int i=0; i<count; i++){
						ci.setItem(i, is);
					}
					p.sendMessage("Inventory filled.");

					return true;

				}else if (tar.getTypeId()==Material.ENDER_CHEST.getId()){

					ci=p.getEnderChest();

					if (p.getItemInHand().getType().isBlock()){
						is.setAmount(64);
					}

					// For the ender chest the first argument is the stack amount, not a slot
					// count, and every slot is filled.
					if (args.length>=1){
						try {
							is.setAmount(Integer.parseInt(args[0]));
						} catch( NumberFormatException e ) {
							p.sendMessage("Must be a number!");
							return false;
						}
					}

					for (int i=0; i<ci.getSize(); i++){
						ci.setItem(i, is);
					}
					p.sendMessage("Inventory filled.");

					return true;

				}else{
					p.sendMessage("You must look at an inventory block!");
					return true;
				}
			}

			if (cmd.getName().equalsIgnoreCase("dempty")){

				tar=p.getTargetBlock(null, 100);

				if (tar.getState() instanceof InventoryHolder){

					InventoryHolder ih=(InventoryHolder) tar.getState();
					ci=ih.getInventory();
					// An AIR stack of amount 0 is written into every slot to clear it.
					is=new ItemStack(Material.AIR,0);

					for (int i=0; i<ci.getSize(); i++){
						ci.setItem(i, is);
					}
					p.sendMessage("Inventory emptied.");

					return true;

				}else if (tar.getTypeId()==Material.ENDER_CHEST.getId()){

					ci=p.getEnderChest();
					is=new ItemStack(Material.AIR,0);

					for (int i=0; i<ci.getSize(); i++){
						ci.setItem(i, is);
					}
					p.sendMessage("Inventory emptied.");

					return true;

				}else{
					p.sendMessage("You must look at an inventory block!");
					return true;
				}
			}

			if (cmd.getName().equalsIgnoreCase("dsfill")){

				tar = p.getTargetBlock(null, 100);

				if (checkHand(p)){
					return true;
				}

				if (tar.getState() instanceof InventoryHolder){

					InventoryHolder ih = (InventoryHolder) tar.getState();
					ci=ih.getInventory();

					ItemMeta im		= p.getItemInHand().getItemMeta();
					is				= p.getItemInHand().clone();

					if (checkHand(p)){
						return true;
					}

					is.setItemMeta(im);

					if (p.getItemInHand().getType().isBlock()){
						is.setAmount(64);
					}
					if (args.length>=1){
						if (args[0].equals("*")){
							count=ci.getSize();
						}else{
							try {

								count = Integer.parseInt(args[0]);

								if (count > ci.getSize()){
									count=ci.getSize();
								}
							} catch( NumberFormatException e ) {
								p.sendMessage("Must be a number!");
								return false;
							}
						}

					}else{
						count=ci.getSize();
					}

					if (args.length==2){
						try {
							is.setAmount(Integer.parseInt(args[1]));
						} catch( NumberFormatException e ) {
							p.sendMessage("Must be a number!");
							return false;
						}
					}

					// With any argument only empty (null) slots are filled, scanning from slot 0
					// until count runs out; a 27-slot chest with 5 used slots and argument "10"
					// gets its first 10 empty slots filled, leaving 12 empty.
					if (args.length>=1){
						for (int i=0; i<ci.getSize(); i++){
							if (ci.getItem(i)==null&&count>0){
								ci.setItem(i,is);
								count--;
							}
						}
					}else{
						for (int i=0; i<ci.getSize(); i++){
							if (ci.getItem(i)==null){
								ci.setItem(i,is);
							}
						}
					}

					p.sendMessage("Inventory filled.");

					return true;

				}else if (tar.getTypeId()==Material.ENDER_CHEST.getId()){

					ci=p.getEnderChest();

					ItemMeta im		= p.getItemInHand().getItemMeta();
					is				= p.getItemInHand().clone();

					if (checkHand(p)){
						return true;
					}

					is.setItemMeta(im);

					if (p.getItemInHand().getType().isBlock()){
						is.setAmount(64);
					}
					// Same slot-count rules as the container branch, clamped to the ender chest's
					// size.
					if (args.length>=1){
						if (args[0].equals("*")){
							count=ci.getSize();
						}else{
							try {

								count = Integer.parseInt(args[0]);

								if (count > ci.getSize()){
									count=ci.getSize();
								}
							} catch( NumberFormatException e ) {
								p.sendMessage("Must be a number!");
								return false;
							}
						}

					}else{
						count=ci.getSize();
					}

					if (args.length==2){
						try {
							is.setAmount(Integer.parseInt(args[1]));
						} catch( NumberFormatException e ) {
							p.sendMessage("Must be a number!");
							return false;
						}
					}

					if (args.length>=1){
						for (int i=0; i<ci.getSize(); i++){
							if (ci.getItem(i)==null&&count>0){
								ci.setItem(i,is);
								count--;
							}
						}
					}else{
						for (int i=0; i<ci.getSize(); i++){
							if (ci.getItem(i)==null){
								ci.setItem(i,is);
							}
						}
					}

					p.sendMessage("Inventory filled.");

					return true;

				}else{
					p.sendMessage("You must look at an inventory block!");
					return true;
				}
			}

			if (cmd.getName().equalsIgnoreCase("dopen")){

				// The target block is looked up again in each test and in the cast rather than
				// stored once.
				if (p.getTargetBlock(null, 100).getState() instanceof InventoryHolder){

					InventoryHolder c = (InventoryHolder) p.getTargetBlock(null, 100).getState();
					ci = c.getInventory();
					p.openInventory(ci);

					return true;

				}else if (p.getTargetBlock(null, 100).getTypeId()==Material.ENDER_CHEST.getId()){
					p.openInventory(p.getEnderChest());
					return true;

				}else{
					p.sendMessage("You must look at an inventory block!");
					return true;
				}
			}
			// No command name matched, so Bukkit treats the command as unhandled.
			return false;
		}else{
			// Non-player senders only get a log line; returning true suppresses the usage text.
			getLogger().info("Must be player!");
			return true;
		}
	}
}
