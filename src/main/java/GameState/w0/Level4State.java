package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 4: its finish box, at the end of the map, leads to level 5.
 */
public class Level4State extends LevelState {

	public Level4State(GameStateManager gsm, int[] data) {
		super(gsm, data, 4, GameStateManager.LEVEL5STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(14, 12), new Point(25, 12)},
				new Point[] {new Point(17, 12)},
				new Point[] {new Point(26, 8)});
	}
}
