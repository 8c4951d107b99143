package main.menuOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.Game;
import main.GamePanel;
import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * A separate settings window. It keeps its own static selection state and writes the resolution
 * choice to scale.tonio.
 */
public class Settings extends JPanel implements KeyListener, Runnable{

	public static JFrame settingsFrame = new JFrame("Super Tonio Bros - Settings");
	
	//Dimensioni della finestra
	private static int WIDTH = 1024;
	private static int HEIGHT = 512;
	
	private Thread thread;
	private boolean running;
	
	String workingDirPath = System.getProperty("user.dir");
	File workingDir = new File(workingDirPath);
	File settingsFile = new File(workingDir.getParent() + "/settings/scale.tonio");
	
	//Index of the selected background
	public static int backgroundSelection;
	
	//Array with the two backgrounds available
	private String[] backgroundOptions = new String[] {
			"Sea",
			"Cave",
	};
	
	private static int resSelection;
	private String[] resOptions = new String[] {
			
			"Piccola",
			"Grande"
			
	};
	
	private static int currentSelection;
	
	private String[] settingsOptions = new String[] {
			
			"Background:    " + backgroundOptions[0] + "  -  " + backgroundOptions[1],
			"Comandi",
			"Risoluzione:   " + resOptions[0] + " - " + resOptions[1]
			
	};
	
	//Color of fonts
	private Color fontColor = new Color(0, 0, 0);
	
	//Font
	private Font font = new Font("Calibri", Font.PLAIN, 24);
	
	/**@method init()
	 * Initialization method. We set running to true so that
	 * our JPanel keeps being painted
	 * @return nothing
	 */
	private void init() {
		running = true;
	}
	
	/**@method Settings()
	 * Class constructor. We add the KeyListener and set the focus true
	 * so that we can use the keys option
	 * @param nothing
	 */
	public Settings() {
		super();
		addKeyListener(this);
		setFocusable(true);
		addNotifify();
	}
	
	/**@method addNotifify()
	 * This method creates our painting thread (it is not started here)
	 * @param nothing
	 * @return nothing
	 */
	public void addNotifify() {
		super.addNotify();
		if (thread == null) {
			thread = new Thread(this);
		}
	}
	
	/**@method run()
	 * This method runs our painting thread while
	 * 'running' is true
	 * @param nothing
	 * @return nothing
	 */
	public void run() {
		init();
		while(running) {
			repaint();
		}
	}
	
	/**@method main()
	 * This method creates our settings frame.
	 * We set the dimensions, make the top-right close icon do nothing
	 * and put a customized panel to it, with added keylistener (take inputs from keyboard)
	 * @param args[]
	 */
	public static void main (String args[]) {
		settingsFrame.setSize(WIDTH, HEIGHT);
		settingsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		settingsFrame.setResizable(false);
		settingsFrame.getContentPane().add(new Settings());
		settingsFrame.setVisible(true);
		currentSelection = 0;
		//Initialize resSelection from the current game scale
		resSelection = GamePanel.SCALE -1;
	}
	
	/**@method paint()
	 * This method paints all the graphic elements
	 */
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(fontColor);
		g.setFont(font);
		for (int i = 0; i < settingsOptions.length; i++) {
			if (i == currentSelection) {
				g.setColor(Color.RED);
			} else {
				g.setColor(fontColor);
			}
			
			// Rows are drawn at y 25, 55 and 85. The WIDTH - WIDTH and HEIGHT - HEIGHT terms are
			// zero.
			g.drawString(settingsOptions[i], (WIDTH - WIDTH) + 10 , (HEIGHT - HEIGHT) + 25 + i*30);
		}
		
		// Highlight of the current background selected
		if (backgroundSelection == 0) {
			g.setColor(Color.GREEN);
			g.drawString(backgroundOptions[backgroundSelection], (WIDTH - WIDTH) + 10 + 143, (HEIGHT - HEIGHT) + 25);
		} else if (backgroundSelection == 1) {
			g.setColor(Color.GREEN);
			g.drawString(backgroundOptions[backgroundSelection], (WIDTH - WIDTH) + 10 + (backgroundSelection* 205), (HEIGHT - HEIGHT) + 25);
		}
		
		/**
		 * Here we highlight the selected resolution
		 */
		if (resSelection == 0) {
			g.setColor(Color.GREEN);
			// HEIGHT - 427 = 85, which is the y of the third row (resolution).
			g.drawString(resOptions[0], WIDTH -  WIDTH + 80 +64, HEIGHT - 427);
		} else if (resSelection == 1) {
			g.setColor(Color.GREEN);
			g.drawString(resOptions[1], WIDTH -  WIDTH + 80 +150, HEIGHT - 427);
		}
		
		g.setColor(Color.BLACK);
		g.drawString("Per applicare i cambiamenti della risoluzione, bisogna riavviare il gioco", 2, HEIGHT - 50);
		
		repaint();
	}
	
	public void keyTyped(KeyEvent e) {
		
	}
	
	/**@method keyPressed()
	 * This method handles menu navigation and selection
	 * @param KeyEvent e
	 * @return nothing
	 */
	public void keyPressed(KeyEvent e) {
		
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) settingsFrame.setVisible(false);
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			currentSelection--;
			// Both directions wrap around, so with three options, up from 0 goes to 2.
			if (currentSelection < 0) {
				currentSelection = settingsOptions.length - 1;
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			currentSelection++;
			if (currentSelection >= settingsOptions.length) {
				currentSelection = 0;
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			if (currentSelection == 0) {
				selectBackground(1);
			} else if (currentSelection == 2) {
				changeRes();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if (currentSelection == 0) {
				selectBackground(2);
			} else if (currentSelection == 2){
				changeRes();
			}
		}
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (currentSelection == 0){
				selectBackground(0);
			} else if (currentSelection == 1) {
				settingsFrame.setVisible(false);
				ChangeCommands.main(null);
			} else if (currentSelection == 2) {
				changeRes();
			}
		}
		// This second escape check also resets the cursor and gives control back to the main game
		// window.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			currentSelection = 0;
			settingsFrame.setVisible(false);
			Game.window.setEnabled(true);
			Game.window.setVisible(true);
		}
	}
	
	/**@method changeRes()
	 * Toggles the selected resolution and writes it to the settings file
	 */
	public void changeRes() {
		if (resSelection == 0) {
			resSelection++;
		} else if (resSelection == 1) {
			resSelection--;
		}
		
		try {
			FileWriter fw = new FileWriter(settingsFile);
			PrintWriter pw = new PrintWriter(fw);
			
			pw.write("");
			// Integer addition happens before string concatenation, so index 1 writes "2", not
			// "11". The file therefore holds the scale value, 1 or 2.
			pw.println(resSelection + 1 + "");
			
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Not written, so the choice shown goes back to the scale that is kept.
			resSelection = 1 - resSelection;
		}
	}
	
	public void keyReleased(KeyEvent e) {
		
	}
	
	/**@method selectBackground(int c)
	 * This method toggles the selected background
	 * @param int c (comes from our keyPressed method, not used)
	 */
	public void selectBackground(int c) {
		
		if (currentSelection == 0) {
			if (backgroundSelection == 0) {
				backgroundSelection = 1;
			} else if (backgroundSelection == 1) {
				backgroundSelection = 0;
			} else {
				// Any value other than 0 or 1 is set to 2, which has no entry in
				// backgroundOptions.
				backgroundSelection = 2;
			}
		}
	}
	
}
