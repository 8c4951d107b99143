/*
 * Shows a window that lists the game's actions with their keys and lets the player rebind them.
 * main resets the selection and puts a fresh panel into the one shared static frame. Each key
 * press either stores a new key in the static commands array or moves the selection, arms waiting,
 * or hides this frame and shows the Settings frame. Every press ends in a repaint, which draws
 * through drawCommands. commands and actions are parallel arrays read by the same index.
 */
package main.menuOptions.settingsOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.menuOptions.Settings;

/**
 * The key rebinding window, opened from Settings. Up and Down choose an action, Enter waits for its
 * new key, Escape goes back to Settings.
 */
public class ChangeCommands extends JPanel implements KeyListener {

	/**
	 * One frame serves every opening; main swaps in a new content pane each time it runs.
	 */
	public static JFrame commandsFrame = new JFrame("Super Tonio Bros - Comandi");

	// In the order the levels read them
	public static int[] commands = {
			KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_W, KeyEvent.VK_UP, KeyEvent.VK_DOWN,
			KeyEvent.VK_E, KeyEvent.VK_R, KeyEvent.VK_F, KeyEvent.VK_S
	};
	/**
	 * Parallel to commands: drawCommands reads actions[i] for each index of commands, so both
	 * arrays need the same length.
	 */
	private static String[] actions = {
			"Destra", "Sinistra", "Salto", "Su", "Giù", "Planata", "Pugno", "Ciambella", "Salva"
	};

	private static int currentSelection;
	/**
	 * While true, the next key of any code becomes the binding, Escape and Enter included.
	 */
	private static boolean waitingKey;

	public ChangeCommands() {
		addKeyListener(this);
		setFocusable(true);
	}

	public static void main(String args[]) {
		currentSelection = 0;
		waitingKey = false;
		commandsFrame.setSize(512, 384);
		// The close button does nothing, so Escape is the way back, and Escape reshows Settings.
		commandsFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		commandsFrame.setResizable(false);
		commandsFrame.setContentPane(new ChangeCommands());
		commandsFrame.setVisible(true);
	}

	/**
	 * Lists every action with its key; the row selected is red (none when selected is -1).
	 */
	public static void drawCommands(Graphics g, int selected) {
		g.setFont(new Font("Calibri", Font.PLAIN, 20));
		for (int i = 0; i < commands.length; i++) {
			g.setColor(i == selected ? Color.RED : Color.BLACK);
			// While a key is awaited, the selected row shows the prompt in place of its key name.
			String key = i == selected && waitingKey ? "premi un tasto..." : KeyEvent.getKeyText(commands[i]);
			// Rows sit 28 pixels apart from y 25: the ninth row (index 8) is drawn at 25 + 8 * 28
			// = 249, and the footer at 277.
			g.drawString(actions[i] + ":   " + key, 10, 25 + i * 28);
		}
		g.setColor(Color.BLACK);
		g.drawString("Esc: torna indietro", 10, 25 + commands.length * 28);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		drawCommands(g, currentSelection);
	}

	public void keyPressed(KeyEvent e) {
		int k = e.getKeyCode();
		if (waitingKey) {
			// The code is stored as pressed, with no check against the other bindings.
			commands[currentSelection] = k;
			waitingKey = false;
		} else if (k == KeyEvent.VK_ESCAPE) {
			commandsFrame.setVisible(false);
			Settings.settingsFrame.setVisible(true);
		} else if (k == KeyEvent.VK_UP) {
			// Adding the length before subtracting keeps the value non-negative: from 0 it gives
			// (0 + 9 - 1) % 9 = 8, the last action.
			currentSelection = (currentSelection + commands.length - 1) % commands.length;
		} else if (k == KeyEvent.VK_DOWN) {
			currentSelection = (currentSelection + 1) % commands.length;
		} else if (k == KeyEvent.VK_ENTER) {
			waitingKey = true;
		}
		// Repaints after every key, handled or not, so the prompt or the new key shows at once.
		repaint();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
