package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 3: its finish box, at the end of the map, leads to level 4.
 */
public class Level3State extends LevelState {

	public Level3State(GameStateManager gsm, int[] data) {
		super(gsm, data, 3, GameStateManager.LEVEL4STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(16, 12)},
				new Point[] {new Point(27, 12)},
				new Point[] {new Point(7, 12), new Point(16, 8)});
	}
}
