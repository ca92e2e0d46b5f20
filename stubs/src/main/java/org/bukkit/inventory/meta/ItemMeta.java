// Stand-in for the Bukkit server API: an item's meta, here only its display name.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private final String displayName;

	public ItemMeta(String displayName){
		this.displayName = displayName;
	}

	public String getDisplayName(){
		return displayName;
	}
}
