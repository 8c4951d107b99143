package Entity;

import TileMap.TileMap;

/**
 * A coin that stays where it is put and goes once the player touches it.
 */
public class Coin extends MapObject {

	private Player player;

	public Coin(TileMap tm, int x, int y, Player p) {
		super(tm);
		player = p;
		setPosition(x, y);
		setSprite("/Sprites/Items/coin.png", 16, 4, 150);
	}

	public void update() {
		animation.update();
		if (intersects(player)) remove = true;
	}
}
