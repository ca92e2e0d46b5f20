// Stand-in for the Bukkit server API: a block of one material; a container keeps one inventory.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Block {

	private final Material type;
	private final Inventory inventory;

	public Block(Material type){
		this.type = type;
		inventory = type.getSlots() > 0 ? new Inventory(type.getSlots()) : null;
	}

	public int getTypeId(){
		return type.getId();
	}

	/** A container's state holds its inventory; any other block's state is the block itself. */
	public Object getState(){
		return inventory == null ? this : (InventoryHolder) () -> inventory;
	}
}
