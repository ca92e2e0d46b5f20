// Stand-in for the Bukkit server API: the materials that DragonFiller and its runs use.
package org.bukkit;

public enum Material {

	AIR(0, 0), STONE(1, 0), CHEST(54, 27), FURNACE(61, 3), ENDER_CHEST(130, 0), DIAMOND(264, 0);

	private final int id;
	private final int slots;

	Material(int id, int slots){
		this.id = id;
		this.slots = slots;
	}

	public int getId(){
		return id;
	}

	/** Slot count of a container block, 0 for any other material. */
	public int getSlots(){
		return slots;
	}

	public boolean isBlock(){
		return id < 256;
	}

	public static Material getMaterial(int id){
		for (Material m : values()){
			if (m.id == id){
				return m;
			}
		}
		return null;
	}
}
