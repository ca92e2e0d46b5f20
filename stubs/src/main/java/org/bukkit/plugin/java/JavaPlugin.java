// Stand-in for the Bukkit server API: the plugin's base class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

	private final Logger logger = Logger.getAnonymousLogger();

	public void onEnable(){
	}

	/** False makes the server show the command's usage. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Logger getLogger(){
		return logger;
	}
}
