/*
 * Integration tests that drive one shared GameStateManager through its states, using the real save
 * file and audio. boot builds the manager once and waits for the menu. set, frames and keys each
 * run their work on the Swing event thread and wait for it, so the tests don't race the states'
 * timers. waitFor polls currentState, field reads private fields by reflection, and saved presses
 * the bound save key, then reads the save back. Tests share gsm and the save file, so each one
 * sets the state it needs and often starts a new save first.
 */
package GameState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.sound.sampled.Clip;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.BeforeClass;
import org.junit.Test;

import main.menuOptions.settingsOptions.ChangeCommands;
import save.SaveManager;

/**
 * What the menu, the audio options and the levels do, driven through GameStateManager as the
 * game panel drives it, on the event thread beside the states' timers. The tests run from
 * target/res, so the save is target/saves/save.pierlu.
 */
public class GameFlowTest {

	/**
	 * Shared by every test, so a test's end state carries into the next test.
	 */
	static GameStateManager gsm;

	@BeforeClass
	public static void boot() {
		gsm = new GameStateManager();
		waitFor(gsm, GameStateManager.MENUSTATE);
	}

	public static void waitFor(GameStateManager g, int state) {
		// Polls up to 100 times, 50 ms apart (about five seconds), then asserts, so a timeout
		// fails showing the state reached.
		for (int i = 0; i < 100 && g.currentState != state; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
		assertEquals(state, g.currentState);
	}

	static Object field(Object o, String name) throws Exception {
		// Walks from the runtime class up through its superclasses until one declares the name; if
		// none does, c becomes null and the next lookup throws.
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
	}

	/** Whether the clip runs within a second: a line starts a moment after start(). */
	static boolean playing(Object audioPlayer) throws Exception {
		Clip clip = (Clip) field(audioPlayer, "clip");
		// Checks up to 20 times, 50 ms apart.
		for (int i = 0; i < 20 && !clip.isRunning(); i++) Thread.sleep(50);
		return clip.isRunning();
	}

	static void edt(Runnable r) {
		try {
			// invokeAndWait returns only after r has run, so the asserts that follow see its
			// effects; any exception becomes an AssertionError and fails the test.
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void set(int state, int[] data) {
		// data is the level's start values: in these tests index 1 is the level, 2 is x, 3 is y
		// and 4 is health.
		edt(() -> gsm.setState(state, 0, data));
	}

	static void frames(int n) {
		edt(() -> {
			for (int i = 0; i < n; i++) gsm.update();
		});
	}

	static void keys(int... k) {
		edt(() -> {
			for (int key : k) gsm.keyPressed(key);
		});
	}

	/** The player's saved values, after the save key. */
	static int[] saved() {
		// Index 8 is the save action in ChangeCommands' order, so a rebound save key is still the
		// one pressed.
		keys(ChangeCommands.commands[8]);
		return SaveManager.loadSave();
	}

	@Test
	public void startShowsTheLoadingScreenThenTheMenu() {
		GameStateManager g = new GameStateManager();
		// The constructor starts on the loading screen and moves to the menu on its own.
		assertEquals(GameStateManager.LOADINGSCREEN, g.currentState);
		waitFor(g, GameStateManager.MENUSTATE);
	}

	@Test
	public void menuSelectionWrapsAround() {
		set(GameStateManager.MENUSTATE, null);
		// up from the first entry is Esci, once more Audio
		keys(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		// Enter passes through the loading screen first, so that state is asserted at once, before
		// waiting for the next.
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.SOUNDOPTIONS);
	}

	@Test
	public void audioOptionsToggleAndPreviewTheMusic() throws Exception {
		set(GameStateManager.SOUNDOPTIONS, null);
		SoundOptions options = (SoundOptions) gsm.states[GameStateManager.SOUNDOPTIONS];
		// Kept so the static flag can be restored at the end for the other tests.
		boolean music = SoundOptions.music;
		keys(KeyEvent.VK_ENTER);
		assertEquals(!music, SoundOptions.music);
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		frames(1);
		assertTrue(options.sfx);
		assertEquals("Effetti:     On", options.audioOptions[1]);
		keys(KeyEvent.VK_T);
		Object preview = field(options, "tryMusic");
		assertTrue(playing(preview));
		keys(KeyEvent.VK_ESCAPE);
		assertFalse(playing(preview));
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
		SoundOptions.music = music;
	}

	@Test
	public void newGameResetsTheSaveAndStartsLevelOne() {
		SaveManager.startNewGame();
		// The save is filled with other values so the check shows that a new game overwrites them:
		// level 1, x 64, y 300, health 5 and 2500.
		SaveManager.save(0, 4, 500, 100, 2, 0);
		set(GameStateManager.MENUSTATE, null);
		keys(KeyEvent.VK_ENTER);
		waitFor(gsm, GameStateManager.LEVEL1STATE);
		frames(1);
		int[] save = SaveManager.loadSave();
		// The five values are compared as one string, so a mismatch shows all of them together.
		assertEquals("1 64 300 5 2500", save[1] + " " + save[2] + " " + save[3] + " " + save[4] + " " + save[5]);
	}

	private void continueFrom(int state) {
		set(GameStateManager.MENUSTATE, null);
		// Down then Enter picks the menu's second entry.
		keys(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		waitFor(gsm, state);
		frames(1);
	}

	@Test
	public void continueResumesTheSavedLevel() {
		SaveManager.startNewGame();
		// Pairs of a saved level number and the state that continuing from it should open.
		int[] levels = {3, GameStateManager.LEVEL3STATE, 7, GameStateManager.LEVEL7STATE};
		for (int i = 0; i < levels.length; i += 2) {
			SaveManager.save(0, levels[i], 200, 300, 4, 1000);
			continueFrom(levels[i + 1]);
			int[] save = saved();
			assertEquals(levels[i] + " 200 4 1000", save[1] + " " + save[2] + " " + save[4] + " " + save[5]);
		}
		// Deletes the save in the parent of the working directory; with no save, continuing opens
		// level 1.
		new File(new File(System.getProperty("user.dir")).getParent(), "saves/save.pierlu").delete();
		continueFrom(GameStateManager.LEVEL1STATE);
	}

	@Test
	public void finishingEachLevelOpensTheNext() throws Exception {
		// Index n holds level n's state and index 9 the menu, so states[n + 1] is the state that
		// follows level n.
		int[] states = {0, GameStateManager.LEVEL1STATE, GameStateManager.LEVEL2STATE, GameStateManager.LEVEL3STATE,
				GameStateManager.LEVEL4STATE, GameStateManager.LEVEL5STATE, GameStateManager.LEVEL6STATE,
				GameStateManager.LEVEL7STATE, GameStateManager.LEVEL8STATE, GameStateManager.MENUSTATE};
		for (int n = 1; n <= 8; n++) {
			set(states[n], new int[] {1, n, n == 5 ? 3630 : 1200, 337, 5, 2500});
			frames(2);
			assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
			assertEquals(states[n + 1], field(gsm.states[GameStateManager.LOADINGSCREEN], "newState"));
			waitFor(gsm, states[n + 1]);
		}
	}

	@Test
	public void pitOrNoHealthOpensTheDeathSceneAndEnterTheMenu() throws Exception {
		set(GameStateManager.LEVEL5STATE, new int[] {1, 5, 28 * 32 + 16, 300, 5, 2500});
		// Read before the level is left, so its acid timers can still be checked afterwards.
		List<?> acid = (List<?>) field(gsm.states[GameStateManager.LEVEL5STATE], "acid");
		frames(120);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
		// the acid of the level left stops its timer
		for (Object a : acid) assertFalse(((Timer) field(a, "timer")).isRunning());
		keys(KeyEvent.VK_ENTER);
		assertEquals(GameStateManager.MENUSTATE, gsm.currentState);
		set(GameStateManager.LEVEL2STATE, new int[] {1, 2, 64, 300, 0, 2500});
		frames(2);
		assertEquals(GameStateManager.DEATHSCENE, gsm.currentState);
	}

	@Test
	public void saveKeyAndEscapeSaveTheLevel() {
		SaveManager.startNewGame();
		set(GameStateManager.LEVEL5STATE, new int[] {1, 5, 100, 300, 3, 700});
		frames(100);
		int[] save = saved();
		// After 100 frames the player has settled at y 401, and x 100, health 3 and 700 are kept.
		assertEquals("5 100 401 3 700", save[1] + " " + save[2] + " " + save[3] + " " + save[4] + " " + save[5]);
		set(GameStateManager.LEVEL6STATE, new int[] {1, 6, 64, 100, 5, 2500});
		frames(100);
		keys(KeyEvent.VK_ESCAPE);
		// Escape writes level 6 to the save, then leaves through the loading screen to the menu.
		assertEquals(6, SaveManager.loadSave()[1]);
		assertEquals(GameStateManager.LOADINGSCREEN, gsm.currentState);
		waitFor(gsm, GameStateManager.MENUSTATE);
	}

	@Test
	public void levelOneAndTwoPlayMusicOnlyWhileItIsOn() throws Exception {
		int[] start = {1, 1, 64, 300, 5, 2500};
		SoundOptions.music = true;
		set(GameStateManager.LEVEL1STATE, start);
		// Level 1 makes bgMusic and plays it while music is on, and going to the menu stops it;
		// with music off, level 2 leaves bgMusic null.
		Object music = field(gsm.states[GameStateManager.LEVEL1STATE], "bgMusic");
		assertTrue(playing(music));
		set(GameStateManager.MENUSTATE, start);
		assertFalse(playing(music));
		SoundOptions.music = false;
		set(GameStateManager.LEVEL2STATE, start);
		assertNull(field(gsm.states[GameStateManager.LEVEL2STATE], "bgMusic"));
	}
}
