package main;

import GameState.GameStateManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Draws the game into a 512x256 image shown at SCALE. A Swing timer runs the loop about 60 times a
 * second on the event thread, the same thread as the keys and the states' own timers.
 */
public class GamePanel extends JPanel implements KeyListener {

	public static final int WIDTH = 512;
	public static final int HEIGHT = 256;
	// Written by Settings.changeRes, read once at start
	public static int SCALE = readScale();

	private BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
	private GameStateManager gsm = new GameStateManager();

	public GamePanel() {
		setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));
		setFocusable(true);
		addKeyListener(this);
		new Timer(1000 / 60, e -> {
			gsm.update();
			gsm.draw((Graphics2D) image.getGraphics());
			repaint();
		}).start();
	}

	public static int readScale() {
		File settingsFile = new File(new File(System.getProperty("user.dir")).getParent(), "settings/scale.tonio");
		try (BufferedReader br = new BufferedReader(new FileReader(settingsFile))) {
			int scale = Integer.parseInt(br.readLine().trim());
			if (scale == 1 || scale == 2) return scale;
		} catch (Exception e) {
		}
		return 2;
	}

	protected void paintComponent(Graphics g) {
		g.drawImage(image, 0, 0, WIDTH * SCALE, HEIGHT * SCALE, null);
	}

	public void keyPressed(KeyEvent e) {
		gsm.keyPressed(e.getKeyCode());
	}

	public void keyReleased(KeyEvent e) {
		gsm.keyReleased(e.getKeyCode());
	}

	public void keyTyped(KeyEvent e) {
	}
}
