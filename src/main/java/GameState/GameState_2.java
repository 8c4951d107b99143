package GameState;

/**
 * Base of the level states in GameState.w0.
 */
public abstract class GameState_2 extends GameState {

	public GameState_2(GameStateManager gsm) {
		super(gsm);
	}
}
