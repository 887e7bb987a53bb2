/*
 * A Bukkit plugin that listens to its own events, handles several chat commands and runs an
 * endless-run minigame for one player at a time. TRe stores the player and the start position in
 * shared fields and turns the run on. From then on, every move event from that player kills them
 * on block type 10 or 11, scores type 41 blocks underfoot and builds a corridor row ten blocks
 * ahead in the positive x direction. TRd or a death turns the run off and reports the score, and
 * TRg reports the current state. Config values supply the message texts, the render distance and
 * the share of type 41 floor blocks.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class TempleRun extends JavaPlugin implements Listener {

	/**
	 * DoTR gates all run logic in both the command handler and the move listener.
	 */
	public boolean DoTR = false;
	/**
	 * TRy and TRz stay at the start position, so the corridor keeps one height and one z center
	 * line. TRx starts at the start x and then follows the player's truncated x after each built
	 * row.
	 */
	public double TRx = 0, TRy = 0, TRz = 0;
	/**
	 * TRart is the current row pattern, from 0 to 3. TRcount counts down the rows left before a
	 * new pattern is chosen.
	 */
	public int TRart = 0, TRcount = 0;
	public double TRscore = 0.00;
	/**
	 * Only this player's move events are processed. TRe sets it, and no stop path clears it.
	 */
	public Player TRplayer;

	/**
	 * Returns a double drawn uniformly from [low, high). Callers truncate it, so (int) myRandom(1,
	 * 4) gives 1, 2 or 3.
	 */
	public static double myRandom(int low, int high) {
		return Math.random() * (high - low) + low;
	}

	/**
	 * h ranges from 0 to 99 and the test is inclusive, so a percentage of 10 matches 11 of the 100
	 * values and returns type 41.
	 */
	public int TRrandHelp(int art) {
		int per = getConfig().getInt("cnfg.percantageOfGoldblocks");
		int h = (int) myRandom(0, 100);
		if (h <= per)
			return 41;
		return art;
	}

	/**
	 * Lanes arrive as 0 for the center, 1 for z+1 and 3 for z-1. Pattern 2 leaves only z+1 as a
	 * floor block, pattern 3 leaves only z-1, and patterns 0 and 1 give type 98 on all lanes, each
	 * of which may become 41.
	 */
	public int TRbuild(int art, int lane) {
		if (art == 2) {
			if (lane == 1)
				return TRrandHelp(98);
			else if (lane == 0)
				return 10;
			return 10;
		} else if (art == 3) {
			if (lane == 1)
				return 10;
			else if (lane == 0)
				return 10;
			return TRrandHelp(98);
		}

		return TRrandHelp(98);
	}

	public void onEnable() {
		loadConfig();
		getServer().getPluginManager().registerEvents(this, this);
		System.out.println("TempleRun V" + this.getDescription().getVersion()
				+ " enabled!");
	}

	public void onDisable() {
		System.out.println("TempleRun V" + this.getDescription().getVersion()
				+ " disabled!");
	}

	/**
	 * Each command name is tested in its own if. Unknown or offline target names do nothing and
	 * send no reply. Returning true for every command keeps Bukkit from printing a usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("heal")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					p.setHealth(20);
					p.sendMessage(ChatColor.GREEN + "Du hast dich selber geheilt!");
				} else if (args.length == 1) {
					Player target = this.getServer().getPlayer(args[0]);
					if (target != null && target.isOnline()) {
						target.setHealth(20);
						target.sendMessage(ChatColor.GREEN + "Du wurdest von " + p.getName() + " geheilt!");
						p.sendMessage(ChatColor.GREEN + "Du hast " + target.getName() + " geheilt!");
					}
				}
			} else {
				// The console has no health of its own, so it must name exactly one target.
				if (args.length == 1) {
					Player target = this.getServer().getPlayer(args[0]);
					if (target != null && target.isOnline()) {
						target.setHealth(20);
						target.sendMessage(ChatColor.GREEN + "Du wurdest von der Console geheilt!");
						System.out.println("Du hast " + target.getName() + " geheilt!");
					}
				} else {
					System.out.println("[TempleRun] Fehler, die Konsole kann nicht geheilt werden!");
				}
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("k")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					p.setHealth(0);
					p.sendMessage(ChatColor.RED + "Warum willst du nicht mehr leben?");
				} else if (args.length == 1) {
					Player target = this.getServer().getPlayer(args[0]);
					if (target != null && target.isOnline()) {
						target.setHealth(0);
						target.sendMessage(ChatColor.RED + target.getName() + ", warum willst du nicht mehr leben?");
						p.sendMessage(ChatColor.RED + "Du hast " + target.getName() + " get\u00f6tet! Du Monster!");
					}
				}
			} else {
				if (args.length == 1) {
					Player target = this.getServer().getPlayer(args[0]);
					if (target != null && target.isOnline()) {
						target.setHealth(0);
						target.sendMessage(ChatColor.RED + "Du wurdest vom Server get\u00f6tet!");
						System.out.println("Du hast " + target.getName() + " get\u00f6tet!");
					}
				} else {
					System.out.println("[TempleRun] Fehler, die Konsole kann nicht get\u00f6tet werden!");
				}
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("mlc")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// Sets the sender's world time to 0 and clears rain and thunder. Each reply is a
				// configured message in which %world% is replaced by the world name.
				p.getWorld().setTime(0);

				String msg = this.getConfig().getString("messages.timeTR");
				msg = msg.replace("%world%", p.getWorld().getName());
				p.sendMessage(ChatColor.YELLOW + msg);

				p.getWorld().setStorm(false);
				p.getWorld().setThundering(false);

				msg = this.getConfig().getString("messages.weatherTR");
				msg = msg.replace("%world%", p.getWorld().getName());
				p.sendMessage(ChatColor.YELLOW + msg);
			}
		}
		if (cmd.getName().equalsIgnoreCase("speed")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					// Duration is in ticks, and amplifier 1 is the second speed level.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 2000000, 1));
					String msg = this.getConfig().getString("messages.speedTR");
					p.sendMessage(ChatColor.DARK_AQUA + msg);
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("TRe")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					// Starting a run resets the score and fixes the corridor origin at the
					// sender's position. TRart and TRcount keep their old values.
					Location loc = p.getLocation();
					this.TRscore = 0.0d;
					this.TRx = loc.getX();
					this.TRy = loc.getY();
					this.TRz = loc.getZ();
					this.DoTR = true;
					this.TRplayer = p;
					String msg = this.getConfig().getString("messages.activateTR");  
					p.sendMessage(ChatColor.GOLD + msg);
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("TRd")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					// TRscore is kept, so TRg still reports the last score until the next TRe.
					this.TRx = 0.0d;
					this.TRy = 0.0d;
					this.TRz = 0.0d;
					this.DoTR = false;
					String msg = this.getConfig().getString("messages.deactivateTR"); 
					p.sendMessage(ChatColor.GOLD + msg);
					String msg2 = this.getConfig().getString("messages.scoreTR");
					p.sendMessage(ChatColor.GREEN + msg2 +
							(int) this.TRscore + "!");
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("TRg")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {
					if (this.DoTR) {
						String msg = this.getConfig().getString("messages.activateTR"); 
						p.sendMessage(ChatColor.GOLD + msg);
					} else {
						String msg = this.getConfig().getString("messages.deactivateTR"); 
						p.sendMessage(ChatColor.GOLD + msg);
					}
					String msg2 = this.getConfig().getString("messages.scoreTR"); 
					p.sendMessage(ChatColor.GREEN + msg2 +
							(int) this.TRscore + "!");
				}
			}
		}
        
		return true;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent evt) {
		// This is a reference comparison, so it also ignores every event when no run was ever
		// started.
		if (evt.getPlayer() != this.TRplayer)
			return;
		Location loc = evt.getPlayer().getLocation();
		int lane = 0;
		World w = loc.getWorld();
		// The cast truncates toward zero, so 12.7 becomes 12 and -3.4 becomes -3.
		int x = (int) loc.getX();
		if (this.DoTR) {
			int type = loc.getBlock().getTypeId();
			if (type == 10 || type == 11) {
				Player pl = evt.getPlayer();
				pl.setHealth(0);
				
				String msg = this.getConfig().getString("messages.deactivateTR");
				pl.sendMessage(ChatColor.GOLD + msg);

				String msg2 = this.getConfig().getString("messages.scoreTR");  
				pl.sendMessage(ChatColor.GREEN + msg2 +
						(int) this.TRscore + "!");
				this.TRx = 0.0d;
				this.TRy = 0.0d;
				this.TRz = 0.0d;
				this.DoTR = false;
			}
		}
		// Scoring happens only after the player moves past the last built position. loc is lowered
		// to the floor height TRy-1, and its x is left unchanged for the update below.
		if (this.DoTR && x > this.TRx) {
			loc.setY(TRy - 1);
			int type = loc.getBlock().getTypeId();
			if (type == 41)
				TRscore++;
		}
		int rendD = this.getConfig().getInt("cnfg.renderDistance");
		// TRx is set to the player's x after every pass. With a positive rendD, any move that has
		// not backed up by rendD or more blocks builds another row.
		if (this.DoTR && x + rendD> this.TRx) {
			// Pattern 1 fires this branch again on the next pass, so it lasts one row and is
			// always followed by pattern 0. The other patterns last 5 to 11 rows, alternating
			// between 0 and a random 1 to 3.
			if (this.TRart == 1 || this.TRcount <= 0) {
				if (this.TRart == 0) {
					this.TRart = (int) myRandom(1, 4);
				} else
					this.TRart = 0;
				this.TRcount = (int) myRandom(5, 12);
			}
			for (int i = -1; i <= 1; i++) {
				Location tmp = evt.getPlayer().getLocation();
				tmp.setZ(this.TRz + i);
				tmp.setY(this.TRy - 1);
				tmp.setX(tmp.getX() + 10);
				Block b = w.getBlockAt(tmp);
				// Offset -1 maps to lane 3 so that TRbuild can tell the three lanes apart.
				if (i == -1)
					lane = 3;
				else
					lane = i;
				b.setTypeId(this.TRbuild(this.TRart, lane));
			}
			// At heights TRy and TRy+1, the z±2 columns become type 113 and the three inner
			// columns are set to type 0.
			for (int i = -2; i <= 2; i++) {
				Location tmp = evt.getPlayer().getLocation();
				tmp.setZ(this.TRz + i);
				tmp.setY(this.TRy);
				tmp.setX(tmp.getX() + 10);
				Block b = w.getBlockAt(tmp);
				if (i == 2 || i == -2) {
					b.setTypeId(113);
				} else {
					b.setTypeId(0);
				}
			}
			for (int i = -2; i <= 2; i++) {
				Location tmp = evt.getPlayer().getLocation();
				tmp.setZ(this.TRz + i);
				tmp.setY(this.TRy + 1);
				tmp.setX(tmp.getX() + 10);
				Block b = w.getBlockAt(tmp);
				if (i == 2 || i == -2) {
					b.setTypeId(113);
				} else {
					b.setTypeId(0);
				}
			}
			for (int i = -2; i <= 2; i++) {
				Location tmp = evt.getPlayer().getLocation();
				tmp.setZ(this.TRz + i);
				tmp.setY(this.TRy + 2);
				tmp.setX(tmp.getX() + 10);
				Block b = w.getBlockAt(tmp);
				b.setTypeId(0);
			}
			// TRcount may drop below zero, and the check above treats that as the time for a new
			// pattern.
			this.TRx = (int) loc.getX();
			this.TRcount--;
		}
	}
	
	/**
	 * copyDefaults merges the default values into the loaded config, and saveConfig writes the
	 * result to the file, so the file gets every default key.
	 */
	public void loadConfig() {
		FileConfiguration cfg = this.getConfig();

		cfg.options().copyDefaults(true);
	
		saveConfig();  
	}

}
