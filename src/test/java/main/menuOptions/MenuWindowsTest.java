/*
 * Tests the Help, Settings and ChangeCommands windows by sending key events straight to their
 * listeners rather than through focus. press finds the listener, either the content pane itself or
 * its first child. The last test rebinds jump and checks the change in a level run by its own
 * GameStateManager. Because commands is static, that test restores the binding afterwards.
 */
package main.menuOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GameState.GameFlowTest;
import GameState.GameStateManager;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;

import org.junit.Test;

import main.Game;
import main.GamePanel;
import main.menuOptions.settingsOptions.ChangeCommands;
import save.SaveManager;

/**
 * The Comandi and Impostazioni windows, driven by key events as a player's keys reach them.
 */
public class MenuWindowsTest {

	static void press(JFrame frame, int... keys) {
		// Uses the content pane when it listens for keys; otherwise uses its first child.
		Component panel = frame.getContentPane() instanceof KeyListener ? frame.getContentPane()
				: frame.getContentPane().getComponent(0);
		for (int k : keys) {
			((KeyListener) panel).keyPressed(
					new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, k, KeyEvent.CHAR_UNDEFINED));
		}
	}

	@Test
	public void helpClosesWithEscapeAndGivesTheGameWindowBack() {
		// The game window is disabled first, so re-enabling it on close can be observed.
		Game.window.setEnabled(false);
		Help.main(null);
		assertTrue(Help.helpFrame.isVisible());
		press(Help.helpFrame, KeyEvent.VK_ESCAPE);
		assertFalse(Help.helpFrame.isVisible());
		assertTrue(Game.window.isEnabled());
	}

	@Test
	public void settingsSwitchBackgroundAndWriteTheScale() {
		Game.window.setEnabled(false);
		Settings.main(null);
		int background = Settings.backgroundSelection;
		press(Settings.settingsFrame, KeyEvent.VK_ENTER);
		// Enter flips the background between 0 and 1.
		assertEquals(1 - background, Settings.backgroundSelection);
		press(Settings.settingsFrame, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT);
		// The expected scale is 3 - SCALE: a scale of 1 is written as 2, and a scale of 2 as 1.
		assertEquals(3 - GamePanel.SCALE, GamePanel.readScale());
		press(Settings.settingsFrame, KeyEvent.VK_ESCAPE);
		assertFalse(Settings.settingsFrame.isVisible());
		assertTrue(Game.window.isEnabled());
	}

	@Test
	public void reboundJumpKeyJumpsInALevel() {
		Settings.main(null);
		// The second Settings entry opens the commands window.
		press(Settings.settingsFrame, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertTrue(ChangeCommands.commandsFrame.isVisible());
		// Two Downs reach index 2, Salto; Enter arms waiting, J becomes the binding, and Escape
		// returns to Settings.
		press(ChangeCommands.commandsFrame, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_J,
				KeyEvent.VK_ESCAPE);
		assertTrue(Settings.settingsFrame.isVisible());
		assertEquals(KeyEvent.VK_J, ChangeCommands.commands[2]);
		try {
			GameStateManager gsm = new GameStateManager();
			GameFlowTest.waitFor(gsm, GameStateManager.MENUSTATE);
			SaveManager.startNewGame();
			gsm.setState(GameStateManager.LEVEL1STATE, 0, new int[] {1, 1, 64, 401, 5, 2500});
			gsm.update();
			// The old jump key W no longer jumps, so the saved y stays at 401.
			gsm.keyPressed(KeyEvent.VK_W);
			for (int i = 0; i < 10; i++) gsm.update();
			gsm.keyPressed(ChangeCommands.commands[8]);
			assertEquals(401, SaveManager.loadSave()[3]);
			gsm.keyPressed(KeyEvent.VK_J);
			for (int i = 0; i < 10; i++) gsm.update();
			gsm.keyPressed(ChangeCommands.commands[8]);
			// A saved y below 380 after ten frames shows that J made the player jump.
			assertTrue(SaveManager.loadSave()[3] < 380);
		} finally {
			// Restored in finally so other tests get W back even if an assert fails.
			ChangeCommands.commands[2] = KeyEvent.VK_W;
		}
	}
}
