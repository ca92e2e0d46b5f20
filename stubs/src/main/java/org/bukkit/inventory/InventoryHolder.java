// Stand-in for the Bukkit server API: what a container block's state is.
package org.bukkit.inventory;

public interface InventoryHolder {

	Inventory getInventory();
}
