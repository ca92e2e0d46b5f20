// Stand-in for the Bukkit server API: the one player, who prints what the server shows him.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final PrintStream out;
	private final Inventory enderChest = new Inventory(27);
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	private Block targetBlock;

	public Player(PrintStream out, Block targetBlock){
		this.out = out;
		this.targetBlock = targetBlock;
	}

	/** The block looked at; the stand-in has no world to search. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance){
		return targetBlock;
	}

	public void setTargetBlock(Block targetBlock){
		this.targetBlock = targetBlock;
	}

	/** An AIR stack, never null, when the hand is empty. */
	public ItemStack getItemInHand(){
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand){
		this.itemInHand = itemInHand;
	}

	public Inventory getEnderChest(){
		return enderChest;
	}

	public void openInventory(Inventory inventory){
		out.println("Opened " + inventory);
	}

	@Override
	public void sendMessage(String message){
		out.println(message);
	}
}
