package TileMap;

/**
 * The tile map the levels in GameState.w0 build.
 */
public class TileMap_2 extends TileMap {

	public TileMap_2(int tileSize) {
		super(tileSize);
	}
}
