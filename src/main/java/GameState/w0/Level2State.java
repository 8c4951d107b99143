package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 2: its finish box, at the end of the map, leads to level 3.
 */
public class Level2State extends LevelState {

	public Level2State(GameStateManager gsm, int[] data) {
		super(gsm, data, 2, GameStateManager.LEVEL3STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(9, 12), new Point(20, 12)},
				new Point[] {new Point(30, 12)},
				new Point[] {new Point(18, 12)});
		playMusic();
	}
}
