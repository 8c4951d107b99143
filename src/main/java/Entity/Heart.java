package Entity;

import TileMap.TileMap;

/**
 * Dropped by a dead enemy: it falls onto the tiles and gives the player one health back when he
 * touches it.
 */
public class Heart extends MapObject {

	private Player player;

	public Heart(TileMap tm, int x, int y, Player p) {
		super(tm);
		player = p;
		setPosition(x, y);
		setSprite("/Sprites/Items/heart.png", 16, 4, 150);
		fallSpeed = 0.2;
		maxFallSpeed = 4;
	}

	public void update() {
		move();
		if (intersects(player)) {
			player.setHealth(Math.min(player.getHealth() + 1, Player.MAX_HEALTH));
			remove = true;
		}
	}
}
