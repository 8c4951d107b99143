package Entity;

import TileMap.TileMap;

/**
 * A thrown donut: it flies straight until it meets a wall or an enemy.
 */
public class Donut extends MapObject {

	public Donut(TileMap tm, boolean right) {
		super(tm);
		facingRight = right;
		this.right = right;
		left = !right;
		moveSpeed = 3.8;
		maxSpeed = 3.8;
		setSprite("/Sprites/Player/donut.png", 12, 1, 0);
	}

	public void update() {
		move();
		if (dx == 0) remove = true;
	}
}
