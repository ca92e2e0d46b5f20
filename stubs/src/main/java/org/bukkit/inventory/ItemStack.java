// Stand-in for the Bukkit server API: a stack of one material, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(int typeId, int amount){
		this(Material.getMaterial(typeId), amount);
	}

	public Material getType(){
		return type;
	}

	public int getTypeId(){
		return type.getId();
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	/**
	 * Gives the stored meta or null here; Bukkit returns a copy, made fresh when none is set.
	 */
	public ItemMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	@Override
	public ItemStack clone(){
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta;
		return copy;
	}

	@Override
	public String toString(){
		return type + " x" + amount + (meta == null ? "" : " \"" + meta.getDisplayName() + "\"");
	}
}
