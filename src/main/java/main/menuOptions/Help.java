/*
 * Shows the current key bindings in a separate fixed-size window. It repaints through
 * ChangeCommands.drawCommands, and on Escape it hides itself and re-enables Game.window, whose
 * setEnabled override brings that window forward and gives it focus.
 */
package main.menuOptions;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

import main.Game;
import main.menuOptions.settingsOptions.ChangeCommands;

/**
 * The controls window opened from the menu: the keys as they are bound now. Escape gives the game
 * window back.
 */
public class Help extends JPanel implements KeyListener {

	/**
	 * One shared frame, reused each time main runs.
	 */
	public static JFrame helpFrame = new JFrame("Super Tonio Bros - Comandi");

	public Help() {
		addKeyListener(this);
		setFocusable(true);
	}

	public static void main(String args[]) {
		helpFrame.setSize(512, 384);
		// The close button does nothing, so Escape is the only way out and the game window is
		// always re-enabled.
		helpFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		helpFrame.setResizable(false);
		helpFrame.setContentPane(new Help());
		helpFrame.setVisible(true);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Called with -1 as its second argument.
		ChangeCommands.drawCommands(g, -1);
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			helpFrame.setVisible(false);
			Game.window.setEnabled(true);
			Game.window.setVisible(true);
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
