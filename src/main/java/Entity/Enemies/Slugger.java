package Entity.Enemies;

import Entity.Enemy;

import TileMap.TileMap;

/**
 * Crawls slowly from wall to wall.
 */
public class Slugger extends Enemy {

	public Slugger(TileMap tm) {
		super(tm);
		setUp("/Sprites/Enemies/slugger.png", 0.3, 2, 1);
		right = true;
	}
}
