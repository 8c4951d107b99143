package Entity;

import TileMap.TileMap;

/**
 * An enemy: it walks with gravity, turns back at walls, loses health when hit and hurts the player
 * on touch.
 */
public class Enemy extends MapObject {

	protected int damage;

	public Enemy(TileMap tm) {
		super(tm);
		stopSpeed = 0.2;
		fallSpeed = 0.2;
		maxFallSpeed = 10;
		flinchTime = 400;
	}

	/**
	 * Sets the sprite sheet (three frames of 30 px), the walking speed, the health and the damage
	 * done on touch.
	 */
	protected void setUp(String sprite, double speed, int health, int damage) {
		moveSpeed = speed;
		maxSpeed = speed;
		this.health = health;
		this.damage = damage;
		setSprite(sprite, 30, 3, 300);
		cwidth = 20;
	}

	public boolean isDead() {
		return dead;
	}

	public int getDamage() {
		return damage;
	}

	public void update() {
		move();
		if (right && dx == 0) {
			right = false;
			left = true;
		} else if (left && dx == 0) {
			left = false;
			right = true;
		}
		facingRight = right;
	}
}
