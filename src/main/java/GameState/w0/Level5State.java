/*
 * Runs one playable level: init builds the tile map, player and enemies, then reads coin and acid
 * placements from the same map resource, and must run before update or draw. Each update first
 * restores the saved player once, checks the death and finish conditions, moves the camera and
 * advances every entity list, dropping finished ones. Draw paints the same lists over the
 * background, with the HUD last. Key handlers turn the configurable command codes into player
 * movement flags and save requests.
 */
package GameState.w0;

import Audio.AudioPlayer;

import Entity.Coin;
import Entity.Enemies.Brocky;
import Entity.Enemies.Carrot2;
import Entity.Enemies.Slugger;
import Entity.Enemy;
import Entity.Explosion;
import Entity.HUD;
import Entity.Heart;
import Entity.Player;
import Entity.liquids.Acid;

import GameState.GameState;
import GameState.GameStateManager;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import main.menuOptions.settingsOptions.ChangeCommands;

import save.SaveManager;

public class Level5State extends GameState {
	
	private TileMap tileMap;
	private Background bg;
	
	private Player player;
	private Random random = new Random();
	private String mapPath;
	
	private int numItems;
	
	private int numRows;
	private int numAcidBlocks;
	private ArrayList<Enemy> enemies;
	private ArrayList<Explosion> explosions;
	private ArrayList<Heart> heart;
	private ArrayList<Coin> coin;
	private ArrayList<Acid> acid;
	
	private Heart oheart;
	
	private int rand = 0;
	
	public boolean alreadyDead;
	
	/**
	 * Passed as the save array whenever this level hands over to another state.
	 */
	private int[] empty = new int[] {1,2,64,100,5,2500};
	/**
	 * Replaced in the constructor by the caller's array, which is held by reference; update reads
	 * indices 2 to 5, so it needs at least six entries.
	 */
	private int saveData[] = new int[5];
	
	private HUD hud;
	
	private AudioPlayer bgMusic;
	private File musicPath;
	
	private boolean load = false;
	
	/**
	 * Sound effects looked up by the keys "coin", "death", "tube" and "finish".
	 */
	private HashMap<String,AudioPlayer> sfx;
	static File workingDir = new File(System.getProperty("user.dir"));
	static String resFilePath = "Sounds/SFX/";
	
	
	public Level5State(GameStateManager gsm, int save[]) {
		
		super(gsm);
		
		saveData = save;
		
		
		
		sfx = new HashMap<String,AudioPlayer>();
		sfx.put("coin", new AudioPlayer(resFilePath + "coin.wav"));
		sfx.put("death", new AudioPlayer(resFilePath + "death.wav"));
		sfx.put("tube", new AudioPlayer(resFilePath + "tube.wav"));
		sfx.put("finish", new AudioPlayer(resFilePath + "select_confirm.wav"));
	}
	
	public void init() {
		
		mapPath ="/Maps/level5-0.map";
		
		tileMap = new TileMap(32);
		tileMap.loadTiles("/Tilesets/acidtileset.png");
		tileMap.loadMap(mapPath);
		tileMap.setPosition(0, 0);
		
		bg = new Background("/Backgrounds/sea.png");
		
		player = new Player(tileMap);
		
		alreadyDead = false;
		
		// Runs after the player exists because each Brocky is built with a reference to it.
		creaNemici();
		
		explosions = new ArrayList<Explosion>();
		heart = new ArrayList<Heart>();
		coin = new ArrayList<Coin>();
		acid = new ArrayList<Acid>();
		hud = new HUD(player);
		
		// The map file is read a second time here; its layout is a skipped line, a row count, the
		// tile rows, a coin count with "x-y" lines, then an acid count with
		// "x-y-xflow-yflow-power" lines.
		InputStream in = getClass().getResourceAsStream(mapPath);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		
		try (br) {
			br.readLine();
			numRows = Integer.parseInt(br.readLine());
			// skip the tile rows, already loaded by the tile map
			for (int row = 0; row < numRows; row++) {
				
				br.readLine();
			}
			
			numItems = Integer.parseInt(br.readLine());
			for (int i =0 ; i < numItems; i++) {
				String line = br.readLine();
				String[] parts = line.split("-");
				
				int x = Integer.parseInt(parts[0]);
				int y = Integer.parseInt(parts[1]);	
				
				// Converts a tile index into the pixel centre of that 32-pixel tile; for example,
				// tile 3 gives 3*32+16 = 112.
				x = (x * 32) + 32 / 2;
				y = (y * 32) + 32 / 2;
				
				coin.add(new Coin(tileMap, x, y, player));
				
			}
			
			numAcidBlocks = Integer.parseInt(br.readLine());
			for (int i = 0; i < numAcidBlocks; i++) {
				String line = br.readLine();
				String[] parts = line.split("-");
				int x = Integer.parseInt(parts[0]);
				int y = Integer.parseInt(parts[1]);
				int xflow = Integer.parseInt(parts[2]);
				int yflow = Integer.parseInt(parts[3]);
				int power = Integer.parseInt(parts[4]);
				
				
				int counterX = 0;
				int counterY = 0;
				
				int mapX = 0;
				int mapY = 0;
				
				// Each span is the absolute tile distance: when the flow coordinate is behind the
				// start, the difference is flipped, so x=4 with xflow=2 gives 2, and equal values
				// give 0.
				counterX = xflow - x;
				counterY = yflow - y;
				
				if (counterX <  1) {
					
					counterX = x - xflow;
				}
				if (counterY < 1) {
					counterY = y - yflow;
				}
				
				// Inclusive loops fill a rectangle from (x,y) towards larger indices, so x=4 with
				// a span of 2 places acid on tiles 4, 5 and 6.
				for (int ii = 0; ii <= counterY; ii++) {
					for (int j = 0; j <= counterX; j++) {
						
						mapX = x +j;
						mapY = y +ii;
						
						
						mapX = (mapX * 32) + 32 / 2;
						mapY = (mapY * 32) + 32 / 2;
						
						
						// The acid's damage value is five times the power read from the file.
						acid.add(new Acid(tileMap, mapX, mapY, 5*power,player));
						
					}
				}
			}
			
		} catch (NumberFormatException | IOException e) {
			// A malformed number or read error stops parsing, and the coins and acid added so far
			// are kept.
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds 2 Sluggers, 14 Brockys and 14 Carrot2s, with each Carrot2 placed on the same tile as
	 * a Brocky; tile points become pixel centres as in init.
	 */
	private void creaNemici() {
		enemies = new ArrayList<Enemy>();
		
		Slugger s;
		Brocky b;
		Carrot2 c;
		
		Point[] sluggerPoints = new Point[] {
				
				new Point(63,12),
				new Point(76,12),
				
		};
		
		Point[] brockPoints = new Point[] {
				
				new Point(17,11),
				new Point(23,11),
				new Point(36,10),
				new Point(39,5),
				new Point(36,7),
				new Point(61,11),
				new Point(66,11),
				new Point(73,11),
				new Point(79,11),
				new Point(93,8),
				new Point(97,6),
				new Point(93,11),
				new Point(109,10),
				new Point(87,12),
		};
		
		Point[] carrotPoints = new Point[] {
				
				new Point(17,11),
				new Point(23,11),
				new Point(36,10),
				new Point(39,5),
				new Point(36,7),
				new Point(61,11),
				new Point(66,11),
				new Point(73,11),
				new Point(79,11),
				new Point(93,8),
				new Point(97,6),
				new Point(93,11),
				new Point(109,10),
				new Point(87,12),
		};
		
		for (int i =0; i < sluggerPoints.length; i++) {
			
			s = new Slugger(tileMap);
			
			s.setPosition(sluggerPoints[i].x * 32 + 16, sluggerPoints[i].y * 32 + 16);
			
			enemies.add(s);
		}
		for (int i = 0; i < brockPoints.length; i++) {
			
			b = new Brocky(tileMap, player);
			
			b.setPosition(brockPoints[i].x * 32 + 16, brockPoints[i].y * 32 + 16);
			
			enemies.add(b);
		}
		
		for (int i = 0; i < carrotPoints.length; i++) {
			
			c = new Carrot2(tileMap);
			
			c.setPosition(carrotPoints[i].x * 32 + 16, carrotPoints[i].y * 32 + 16);
			
			enemies.add(c);
		}
		
	}
	
	protected void update() {
	
		// Runs only on the first frame, restoring position, health and donut count from the save
		// array, then writing slot 0, level 5 straight away.
		if (!load) {
			player.setPosition(saveData[2], saveData[3]);
			player.setHealth(saveData[4]);
			player.setDonut(saveData[5]);
			load = true;
			
			SaveManager.save(0, 5, player.getx(), player.gety(), player.getHealth(), player.getDonut());	
		}
		
		// Falling below y 475 counts as death, just like running out of health.
		if (player.gety() > 475) {
			sfx.get("death").play();
			gsm.setState(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE, empty);
		}
		if (player.getHealth() < 1) {
			sfx.get("death").play();
			gsm.setState(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE, empty);
		}
		
		// The exit is a narrow box, 3620 < x < 3650 and 260 < y < 350.
		if (player.getx() >  3620 && player.getx() < 3650 && player.gety() > 260 && player.gety() < 350) {
			sfx.get("finish").play();
			gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.LEVEL6STATE, empty);	
		}
		 
		player.update(gsm);
		
		// Keeps the player at screen point (256,128); a player at x=1000 shifts the map to -744.
		tileMap.setPosition(256 - player.getx(), 128 - player.gety());
		
		player.checkAttack(enemies);
		
		
		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			e.update();
			if (e.isDead()) {
				// Stepping i back after removal keeps the element that slides into slot i from
				// being skipped.
				enemies.remove(i);
				i--;
				explosions.add(new Explosion(e.getx(), e.gety()));
				rand = random.nextInt(100);
				// nextInt(100) returns 0 to 99, so only 71 to 99 drop a heart, a 29 percent
				// chance.
				if (rand > 70) {

					heart.add(new Heart(tileMap, e.getx(), e.gety(), player));
				
				}
			}
		}
		
		for (int i = 0; i < explosions.size(); i++) {
			explosions.get(i).update();
			if (explosions.get(i).shouldRemove()) {
				explosions.remove(i);
				i--;
			}
		}
		
		for (int i = 0; i < heart.size(); i++) {
			heart.get(i).update();
			
			// A heart that has fallen below y 465 and finished its animation once is flagged, then
			// removed by the next check.
			if (heart.get(i).gety() > 465 && heart.get(i).animation.hasPlayedOnce()) {
				System.out.println("remove " + heart.get(i).getx());
				heart.get(i).remove = true;
			}
			if (heart.get(i).shouldRemove()) {
				heart.remove(i);
				i--;
			}
		}
		
		for (int i = 0; i < coin.size(); i++) {
			coin.get(i).update();
		
			if (coin.get(i).shouldRemove()) {
				coin.remove(i);
				i--;
			}
		}
		
		for (int i = 0; i < acid.size(); i++) {
			acid.get(i).update();
		}
	}
	
	protected void draw(Graphics2D g) {
		
		bg.draw(g);
		
		tileMap.draw(g);
		
		player.draw(g);
		
		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).draw(g);
		}
		
		for (int i = 0; i < explosions.size(); i++) {
			// Explosions get the current map offset every frame because they are placed in level
			// coordinates.
			explosions.get(i).setMapPosition(tileMap.getx(), tileMap.gety());
			explosions.get(i).draw(g);
		}
		
		for (int i = 0; i < heart.size(); i++) {
			heart.get(i).draw(g);
		}
		
		for (int i = 0; i < coin.size(); i++) {
			coin.get(i).draw(g);
			
		}
		for (int i = 0; i < acid.size(); i++) {
			acid.get(i).draw(g);
		}
		
		// Drawn last so the HUD stays on top of the level.
		hud.draw(g);
	}

	protected void keyPressed(int k) {
		if (k == ChangeCommands.commands[1]) {
			player.setLeft(true);
		}
		if (k == ChangeCommands.commands[0]) player.setRight(true);
		if (k == ChangeCommands.commands[3]) player.setUp(true);
		// The down command also calls checkCandyCane after setting the flag.
		if (k == ChangeCommands.commands[4]) {
			player.setDown(true);
			checkCandyCane();
		}
		if (k == ChangeCommands.commands[2]) player.setJumping(true);
		if (k == ChangeCommands.commands[5]) player.setGliding(true);
		if (k == ChangeCommands.commands[6]) player.setPunching();
		if (k == ChangeCommands.commands[7]) player.setDonuting();
		// Escape saves the current state before leaving for the menu through the loading screen.
		if (k == KeyEvent.VK_ESCAPE) {
			
			SaveManager.save(0, 5, player.getx(), player.gety(), player.getHealth(), player.getDonut());	
			
			gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.MENUSTATE, empty);
		}
		// This command saves without leaving the level.
		if (k == ChangeCommands.commands[8]) {
			SaveManager.save(0, 5, player.getx(), player.gety(), player.getHealth(), player.getDonut());	
		}
			
		
	}
	/**
	 * Only held actions are cleared; punch and donut are one-shot and need no release.
	 */
	protected void keyReleased(int k) {
		if (k == ChangeCommands.commands[1]) { 
			player.setLeft(false);
		}
		if (k == ChangeCommands.commands[0]) player.setRight(false);
		if (k == ChangeCommands.commands[3]) player.setUp(false);
		if (k == ChangeCommands.commands[4]) player.setDown(false);
		if (k == ChangeCommands.commands[2]) player.setJumping(false);
		if (k == ChangeCommands.commands[5]) player.setGliding(false);
	}
	
	/**
	 * Overrides Object.finalize, so it runs only if the garbage collector finalizes this state; it
	 * stops the timer of each acid block.
	 */
	public void finalize() {
		for (int i = 0; i < acid.size(); i++) {
			acid.get(i).stopTimer();
		}
	}
	
	public void checkCandyCane() {
		
	}
	
}
