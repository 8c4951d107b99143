package GameState;

import java.awt.Graphics2D;

/**
 * Base of every state. GameStateManager only builds states, so the constructor runs init().
 */
public abstract class GameState {

	protected GameStateManager gsm;

	public GameState(GameStateManager gsm) {
		this.gsm = gsm;
		init();
	}

	public abstract void init();

	protected abstract void update();

	protected abstract void draw(Graphics2D g);

	protected abstract void keyPressed(int k);

	protected abstract void keyReleased(int k);
}
