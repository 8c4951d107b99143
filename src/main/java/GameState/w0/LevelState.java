/*
 * Runs one level. The constructor loads the tiles and the map for the given number, builds the
 * player, HUD and enemies, and stores the save data. The first update applies that data. Each
 * later update checks for death and for the finish box before moving the player, camera, attacks,
 * enemies, explosions and dropped hearts. Keys map through ChangeCommands.commands to player
 * flags, and saves go through SaveManager under slot 0.
 */
package GameState.w0;

import Audio.AudioPlayer;

import Entity.Enemies.Brocky;
import Entity.Enemies.Carrot2;
import Entity.Enemies.Slugger;
import Entity.Enemy;
import Entity.Explosion;
import Entity.HUD;
import Entity.Heart;
import Entity.Player;

import GameState.GameState;
import GameState.GameStateManager;
import GameState.SoundOptions;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import main.menuOptions.settingsOptions.ChangeCommands;

import save.SaveManager;

/**
 * The level loop shared by the levels other than Level5State: each gives its number, the state
 * that follows, its finish box and its enemy points in tiles; its map is /Maps/levelN-0.map.
 */
public abstract class LevelState extends GameState {

	private int number;
	private int next;
	private Rectangle finish;
	private int[] saveData;
	/**
	 * False until the first update has applied saveData.
	 */
	private boolean load;

	private TileMap tileMap;
	private Background bg = new Background("/Backgrounds/sea.png");
	private Player player;
	private HUD hud;
	private ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	private ArrayList<Explosion> explosions = new ArrayList<Explosion>();
	private ArrayList<Heart> hearts = new ArrayList<Heart>();
	private Random random = new Random();

	private AudioPlayer bgMusic;
	/**
	 * Both sounds are loaded with each level instance.
	 */
	private AudioPlayer death = new AudioPlayer("Sounds/SFX/death.wav");
	private AudioPlayer finishSound = new AudioPlayer("Sounds/SFX/select_confirm.wav");

	protected LevelState(GameStateManager gsm, int[] data, int number, int next, Rectangle finish,
			Point[] sluggers, Point[] brockies, Point[] carrots) {
		super(gsm);
		saveData = data;
		this.number = number;
		this.next = next;
		this.finish = finish;

		tileMap = new TileMap(32);
		tileMap.loadTiles("/Tilesets/acidtileset.png");
		tileMap.loadMap("/Maps/level" + number + "-0.map");
		player = new Player(tileMap);
		hud = new HUD(player);

		for (Point p : sluggers) addEnemy(new Slugger(tileMap), p);
		for (Point p : brockies) addEnemy(new Brocky(tileMap, player), p);
		for (Point p : carrots) addEnemy(new Carrot2(tileMap), p);
	}

	private void addEnemy(Enemy e, Point p) {
		// Tile coordinates become the tile's centre in pixels: Point(8, 12) gives (272, 400).
		e.setPosition(p.x * 32 + 16, p.y * 32 + 16);
		enemies.add(e);
	}

	public void init() {
	}

	/**
	 * Starts the music of res/Audio/Music while it is on in the audio options.
	 */
	protected void playMusic() {
		if (!SoundOptions.music) return;
		// The path is resolved against the parent of the working directory. bgMusic stays null
		// when music is off, which is why finalize checks it.
		File music = new File(new File(System.getProperty("user.dir")).getParentFile(), "res/Audio/Music/cave.mp3");
		bgMusic = new AudioPlayer(music.getPath());
		bgMusic.play();
	}

	public void finalize() {
		if (bgMusic != null) bgMusic.stop();
	}

	private void save() {
		// Slot 0, then the level number, position, health and donut stock.
		SaveManager.save(0, number, player.getx(), player.gety(), player.getHealth(), player.getDonut());
	}

	protected void update() {
		// The saved position, health and donut are applied on the first frame.
		if (!load) {
			player.setPosition(saveData[2], saveData[3]);
			player.setHealth(saveData[4]);
			player.setDonut(saveData[5]);
			load = true;
			// Saving at once records the restored state under this level's number.
			save();
		}

		// Falling below the map's height counts as death, since getType treats rows below the map
		// as open.
		if (player.gety() > tileMap.getHeight() || player.getHealth() < 1) {
			death.play();
			// Returning right after a state change keeps this stale level from updating further.
			gsm.setState(GameStateManager.DEATHSCENE, GameStateManager.DEATHSCENE, saveData);
			return;
		}
		// Only the player's centre point is tested against the finish box.
		if (finish.contains(player.getx(), player.gety())) {
			finishSound.play();
			// update reads slots 2 to 5 of a level's data as position (64, 100), health 5 and 2500
			// donut points, which is 25 throws at 100 each.
			gsm.setState(GameStateManager.LOADINGSCREEN, next, new int[] {1, number + 1, 64, 100, 5, 2500});
			return;
		}

		player.update(gsm);
		// Subtracting from 256 and 128, half of 512 and 256, centres the player.
		// TileMap.setPosition then clamps the offset to the map's edges.
		tileMap.setPosition(256 - player.getx(), 128 - player.gety());
		// Runs after player.update, so punches and touches use this frame's positions.
		player.checkAttack(enemies);

		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			e.update();
			if (e.isDead()) {
				// i-- keeps the next enemy from being skipped after the removal.
				enemies.remove(i--);
				explosions.add(new Explosion(e.getx(), e.gety()));
				// nextInt(100) > 70 holds for 71 to 99, so 29 values out of 100 drop a heart.
				if (random.nextInt(100) > 70) hearts.add(new Heart(tileMap, e.getx(), e.gety(), player));
			}
		}
		for (int i = 0; i < explosions.size(); i++) {
			explosions.get(i).update();
			if (explosions.get(i).shouldRemove()) explosions.remove(i--);
		}
		for (int i = 0; i < hearts.size(); i++) {
			Heart h = hearts.get(i);
			h.update();
			// Hearts that fall below the map are dropped as well as those that were picked up.
			if (h.gety() > tileMap.getHeight() || h.shouldRemove()) hearts.remove(i--);
		}
	}

	protected void draw(Graphics2D g) {
		// Later draws paint over earlier ones, so the HUD ends up on top.
		bg.draw(g);
		tileMap.draw(g);
		player.draw(g);
		for (Enemy e : enemies) e.draw(g);
		for (Explosion e : explosions) {
			// Explosions hold no tile map, so the camera offset is passed to them on every frame.
			e.setMapPosition(tileMap.getx(), tileMap.gety());
			e.draw(g);
		}
		for (Heart h : hearts) h.draw(g);
		hud.draw(g);
	}

	protected void keyPressed(int k) {
		if (k == ChangeCommands.commands[0]) player.setRight(true);
		if (k == ChangeCommands.commands[1]) player.setLeft(true);
		if (k == ChangeCommands.commands[2]) player.setJumping(true);
		if (k == ChangeCommands.commands[3]) player.setUp(true);
		if (k == ChangeCommands.commands[4]) player.setDown(true);
		if (k == ChangeCommands.commands[5]) player.setGliding(true);
		// Punching and throwing act once per press, so keyReleased has nothing to clear for them.
		if (k == ChangeCommands.commands[6]) player.setPunching();
		if (k == ChangeCommands.commands[7]) player.setDonuting();
		if (k == ChangeCommands.commands[8]) save();
		if (k == KeyEvent.VK_ESCAPE) {
			// Saves before leaving, so the menu resumes from this point.
			save();
			gsm.setState(GameStateManager.LOADINGSCREEN, GameStateManager.MENUSTATE, saveData);
		}
	}

	protected void keyReleased(int k) {
		if (k == ChangeCommands.commands[0]) player.setRight(false);
		if (k == ChangeCommands.commands[1]) player.setLeft(false);
		if (k == ChangeCommands.commands[2]) player.setJumping(false);
		if (k == ChangeCommands.commands[3]) player.setUp(false);
		if (k == ChangeCommands.commands[4]) player.setDown(false);
		if (k == ChangeCommands.commands[5]) player.setGliding(false);
	}
}
