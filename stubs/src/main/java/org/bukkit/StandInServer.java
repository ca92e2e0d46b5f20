// Stand-in for a Bukkit server: loads one plugin from its plugin.yml and runs the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: "look MATERIAL" picks the block looked at, "hold MATERIAL [amount] [name]" the item in
 * hand, "/command args" runs a command as the player and "command args" as the console.
 */
public class StandInServer {

	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/** Runs the plugin with these lines, as a test does, and returns all that it printed. */
	public static String run(File plugin, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		run(plugin, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true));
		return out.toString();
	}

	/** Runs the plugin jar, or classes folder, until the lines end. */
	@SuppressWarnings("unchecked")
	public static void run(File plugin, BufferedReader in, PrintStream out) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{plugin.toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream yml = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(yml);
		}
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		String name = (String) description.get("name");
		JavaPlugin p = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		p.getLogger().setUseParentHandlers(false);
		p.getLogger().addHandler(new Handler(){
			@Override
			public void publish(LogRecord r){
				out.println("[" + r.getLevel() + "] [" + name + "] " + r.getMessage());
			}
			@Override
			public void flush(){
			}
			@Override
			public void close(){
			}
		});
		out.println("Enabling " + name + " v" + description.get("version"));
		p.onEnable();

		// The same material always gives the same block, so a chest keeps its contents.
		Map<Material, Block> world = new EnumMap<>(Material.class);
		Material looking = Material.AIR;
		Player player = new Player(out, world.computeIfAbsent(looking, Block::new));
		CommandSender console = out::println;
		for (String line; (line = in.readLine()) != null;){
			String[] words = line.trim().split(" +", 4);
			try {
				if (words[0].equals("look")){
					looking = Material.valueOf(words[1]);
					player.setTargetBlock(world.computeIfAbsent(looking, Block::new));
				}else if (words[0].equals("hold")){
					ItemStack item = new ItemStack(Material.valueOf(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
					if (words.length > 3){
						item.setItemMeta(new ItemMeta(words[3]));
					}
					player.setItemInHand(item);
				}else if (!words[0].isEmpty()){
					words = line.trim().split(" +");
					boolean byPlayer = words[0].startsWith("/");
					String label = byPlayer ? words[0].substring(1) : words[0];
					CommandSender sender = byPlayer ? player : console;
					if (!commands.containsKey(label)){
						sender.sendMessage("Unknown command: " + label);
						continue;
					}
					if (!p.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 1, words.length))){
						sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
					}
					if (byPlayer){
						Object state = world.get(looking).getState();
						if (state instanceof InventoryHolder){
							out.println(looking + " " + ((InventoryHolder) state).getInventory());
						}else if (looking == Material.ENDER_CHEST){
							out.println("ENDER_CHEST (your ender inventory) " + player.getEnderChest());
						}
					}
				}
			} catch (RuntimeException e){
				out.println("Error: " + e);
			}
		}
	}
}
