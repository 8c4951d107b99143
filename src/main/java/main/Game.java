package main;

import javax.swing.JFrame;

/**
 * Starts the game: one window holding the GamePanel.
 */
public class Game {

	public static JFrame window = new JFrame("Super Tonio Bros");

	public static void main(String[] args) {
		window.setContentPane(new GamePanel());
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.pack();
		window.setVisible(true);
	}
}
