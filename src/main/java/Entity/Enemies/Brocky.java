package Entity.Enemies;

import Entity.Enemy;
import Entity.Player;

import TileMap.TileMap;

/**
 * Stands still until the player comes within 200 px, then walks after him.
 */
public class Brocky extends Enemy {

	private Player player;

	public Brocky(TileMap tm, Player p) {
		super(tm);
		setUp("/Sprites/Enemies/brocky.png", 0.8, 4, 2);
		player = p;
	}

	public void update() {
		int distance = player.getx() - getx();
		right = distance > 0 && distance < 200;
		left = distance < 0 && distance > -200;
		super.update();
	}
}
