/*
 * Runs the main menu. It draws the title and six options, with the selected option in black and
 * the rest in red. Up and down move the selection with wrap-around and play a sound. Enter
 * dispatches on the selection: a new game resets the save and goes to level 1 through the loading
 * screen, "Continua" sends the saved record to LoadingData, help and settings open separate
 * windows and disable the game window, audio opens SoundOptions, and exit ends the process.
 */
package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.HashMap;

import main.Game;
import main.menuOptions.Help;
import main.menuOptions.Settings;

import save.SaveManager;

public class MenuState extends GameState{
	
	private Font SPB;
	private Background bg;
	private SaveManager sm;
	
	private int currentSelection=0;
	private String[] options = {
			"Nuova partita",
			"Continua",
			"Comandi",
			"Impostazioni",
			"Audio",
			"Esci"
	};

	/**
	 * Default record in LoadingData's order: world 1, level 1, x 64, y 300, health 5, donut 2500.
	 */
	private int[] empty = {1,1,64,300,5,2500};

	private Color titleColor;
	private Font titleFont;
	
	private Font font;

	private HashMap<String,AudioPlayer> sfx;
	static File workingDir = new File(System.getProperty("user.dir"));
	static String resFilePath = "Sounds/SFX/";
	
	public MenuState(GameStateManager gsm) {
		
		super(gsm);

		if(Settings.backgroundSelection==0) {
			bg = new Background("/Backgrounds/sea.png");
		}
		else if(Settings.backgroundSelection==1) {
			bg = new Background("/Backgrounds/cave.png");
		}
		else {
			bg = new Background("/Backgrounds/error.jpg");
		}

		titleColor = new Color(100, 0, 100);
		titleFont = new Font("Calibri",Font.PLAIN,48);

		font = new Font("Calibri",Font.BOLD,24);
		
		sfx = new HashMap<String,AudioPlayer>();
		// The keys "select", "confirm" and "exit" must match the lookups in keyPressed, because a
		// missing key gives null and play would throw.
		sfx.put("select", new AudioPlayer(resFilePath+"select.wav"));
		sfx.put("confirm", new AudioPlayer(resFilePath+"select_confirm.wav"));
		sfx.put("exit", new AudioPlayer(resFilePath+"exit.wav"));
		
	}

	public void init() {}
	
	/**
	 * A new Background is built every update from Settings, so a choice made in the settings
	 * window shows up without leaving the menu.
	 */
	protected void update() {
		if(Settings.backgroundSelection==0) {
			bg = new Background("/Backgrounds/sea.png");
		}
		else if(Settings.backgroundSelection==1) {
			bg = new Background("/Backgrounds/cave.png");
		}
		else {
			bg = new Background("/Backgrounds/error.jpg");
		}
		bg.update();
	}
	
	protected void draw(Graphics2D g) {
		
		bg.draw(g);

		g.setColor(titleColor);
		g.setFont(titleFont);
		g.drawString("Super Tonio Bros",85,64);

		g.setFont(font);
		
		for(int i=0; i< options.length; i++) {
			if(i == currentSelection) {
				g.setColor(Color.BLACK);
			}
			else {
				g.setColor(Color.RED);
			}

			// Lines are spaced 24 pixels apart to match the font size, so the six options sit at y
			// = 98, 122 and so on up to 218.
			g.drawString(options[i], 87, 98+i*24);
		}
		
	}
	
	protected void keyPressed(int k) {

		// Example of the wrap: with the selection on "Esci" (5), down goes to 0, and up from 0
		// goes to 5.
		if(k== KeyEvent.VK_DOWN) {
			sfx.get("select").play();
			currentSelection++;
			if(currentSelection>= options.length) {
				currentSelection=0;
			}
		}
		else if(k==KeyEvent.VK_UP) {
			sfx.get("select").play();
			currentSelection--;
			if(currentSelection<0) {
				currentSelection=options.length-1;
			}
		}
		// This is a separate check, not part of the up/down chain, but Enter cannot be up or down,
		// so only one branch runs per key.
		if(k== KeyEvent.VK_ENTER) {
			if(currentSelection==0) {
				sfx.get("confirm").play();
				SaveManager.startNewGame();
				gsm.setState(GameStateManager.LOADINGSCREEN,GameStateManager.LEVEL1STATE,empty);
			}
			else if(currentSelection==1) {
				sfx.get("confirm").play();
				// Whatever loadSave returns goes through the loading screen to LoadingData, which
				// reads its first six entries.
				gsm.setState(GameStateManager.LOADINGSCREEN,GameStateManager.LOADINGDATA,SaveManager.loadSave());
			}
			else if(currentSelection==2) {
				sfx.get("confirm").play();
				Help.main(null);
				// The game window takes no input while disabled, until something enables it again.
				Game.window.setEnabled(false);
			}
			else if(currentSelection==3) {
				sfx.get("confirm").play();
				Settings.main(null);
				Game.window.setEnabled(false);
			}
			else if(currentSelection==4) {
				sfx.get("confirm").play();
				gsm.setState(GameStateManager.LOADINGSCREEN,GameStateManager.SOUNDOPTIONS,empty);
			}
			else if(currentSelection==5) {
				sfx.get("exit").play();
				System.exit(0);
			}
		}
		
	}

	protected void keyReleased(int k) {}
	
	protected void finalize() {}
	
}
