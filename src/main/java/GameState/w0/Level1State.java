package GameState.w0;

import GameState.GameStateManager;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Level 1: its finish box, at the end of the map, leads to level 2.
 */
public class Level1State extends LevelState {

	public Level1State(GameStateManager gsm, int[] data) {
		super(gsm, data, 1, GameStateManager.LEVEL2STATE, new Rectangle(1184, 260, 32, 90),
				new Point[] {new Point(8, 12)},
				new Point[] {new Point(24, 12)},
				new Point[] {new Point(29, 12)});
		playMusic();
	}
}
