package main;

import javax.swing.JFrame;

/**
 * Starts the game: one window holding the GamePanel.
 */
public class Game {

	public static JFrame window = new JFrame("Super Tonio Bros") {
		// The menu windows disable this one while they are open: enabled again, it takes the keys back.
		public void setEnabled(boolean b) {
			super.setEnabled(b);
			if (b) {
				toFront();
				getContentPane().requestFocus();
			}
		}
	};

	public static void main(String[] args) {
		window.setContentPane(new GamePanel());
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.pack();
		window.setVisible(true);
	}
}
