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
		width = 16;
		height = 16;
		cwidth = 16;
		cheight = 16;
		animation = new Animation();
		animation.setFrames(Animation.load("/Sprites/Items/coin.png", width, height, 4));
		animation.setDelay(150);
	}

	public void update() {
		animation.update();
		if (intersects(player)) remove = true;
	}
}
