package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 7: its finish box, at the end of the map, leads to level 8.
 */
public class Level7State extends LevelState {

	public Level7State(GameStateManager gsm, int[] data) {
		super(gsm, data, 7, GameStateManager.LEVEL8STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(15, 8)},
				new Point[] {new Point(25, 12)},
				new Point[] {new Point(6, 12), new Point(33, 11)});
	}
}
