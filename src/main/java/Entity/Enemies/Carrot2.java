package Entity.Enemies;

import Entity.Enemy;

import TileMap.TileMap;

/**
 * Hops from wall to wall: it jumps again each time it lands.
 */
public class Carrot2 extends Enemy {

	public Carrot2(TileMap tm) {
		super(tm);
		setUp("/Sprites/Enemies/carrot.png", 0.6, 3, 1);
		jumpStart = -3;
		left = true;
	}

	public void update() {
		jumping = true;
		super.update();
	}
}
