// Stand-in for the Bukkit server API: slots that hold item stacks.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots;

	public Inventory(int size){
		slots = new ItemStack[size];
	}

	public int getSize(){
		return slots.length;
	}

	/** Null for an empty slot. */
	public ItemStack getItem(int index){
		return slots[index];
	}

	/** Stores a copy; AIR or null empties the slot. */
	public void setItem(int index, ItemStack item){
		slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** The size, then each filled slot on its own line. */
	@Override
	public String toString(){
		StringBuilder text = new StringBuilder(slots.length + " slots:");
		for (int i = 0; i < slots.length; i++){
			if (slots[i] != null){
				text.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return text.toString();
	}
}
