package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 8: its finish box, at the end of the map, leads to the menu.
 */
public class Level8State extends LevelState {

	public Level8State(GameStateManager gsm, int[] data) {
		super(gsm, data, 8, GameStateManager.MENUSTATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(13, 12), new Point(22, 8)},
				new Point[] {new Point(24, 12), new Point(32, 9)},
				new Point[] {new Point(14, 9)});
	}
}
