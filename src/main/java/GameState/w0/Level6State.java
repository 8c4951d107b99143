package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 6: its finish box, at the end of the map, leads to level 7.
 */
public class Level6State extends LevelState {

	public Level6State(GameStateManager gsm, int[] data) {
		super(gsm, data, 6, GameStateManager.LEVEL7STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(8, 12), new Point(18, 9)},
				new Point[] {new Point(28, 12)},
				new Point[] {new Point(20, 12)});
	}
}
