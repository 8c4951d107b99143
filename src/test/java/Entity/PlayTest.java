/*
 * Tests the player's movement, attacks, pickups and acid against a real tile map loaded from level
 * 5's resources. setUp builds a fresh map and a player standing at x 100 before each test.
 * standing places a player at the ground height and runs one frame, and run advances frames. Each
 * test builds its objects directly and then checks health, position or removal flags after
 * updates.
 */
package Entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Entity.Enemies.Slugger;
import Entity.liquids.Acid;

import TileMap.TileMap;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of play on level 5's map: its ground top is at y 416 up to column 27, where a player
 * stands at y 401.
 */
public class PlayTest {

	TileMap map;
	Player player;

	@Before
	public void setUp() {
		map = new TileMap(32);
		map.loadTiles("/Tilesets/acidtileset.png");
		map.loadMap("/Maps/level5-0.map");
		player = standing(100);
	}

	/**
	 * Places the player at y 401, the standing height on this map, and runs one frame before
	 * handing it back.
	 */
	Player standing(int x) {
		Player p = new Player(map);
		p.setPosition(x, 401);
		p.update(null);
		return p;
	}

	/**
	 * update gets null here, as in standing.
	 */
	void run(Player p, int frames) {
		for (int i = 0; i < frames; i++) p.update(null);
	}

	@Test
	public void walkJumpAndGlideStopAtBlockedTiles() {
		player.setRight(true);
		run(player, 30);
		assertTrue(player.getx() > 130);
		assertEquals(401, player.gety());
		player.setRight(false);
		player.setLeft(true);
		run(player, 200);
		// After 200 frames walking left the player rests at x 10 and goes no further.
		assertEquals(10, player.getx());
		// the step at column 105 stops a walk from column 104
		Player atStep = standing(3350);
		atStep.setRight(true);
		run(atStep, 30);
		assertEquals(3350, atStep.getx());
		player.setJumping(true);
		run(player, 20);
		// Twenty frames of jumping must lift the player more than 61 pixels above its standing y
		// of 401.
		assertTrue(player.gety() < 340);
		Player glider = standing(300);
		Player faller = standing(400);
		// Both players are lifted to y 100 after standing, so they fall from the same height and
		// only the gliding flag differs.
		glider.setPosition(300, 100);
		faller.setPosition(400, 100);
		glider.setGliding(true);
		run(glider, 60);
		run(faller, 60);
		// After 60 frames the glider must be more than 50 pixels above the faller.
		assertTrue(glider.gety() < faller.gety() - 50);
	}

	@Test
	public void punchAndDonutsHurtEnemiesAndTouchHurtsThePlayer() {
		Slugger ahead = new Slugger(map);
		Slugger behind = new Slugger(map);
		ahead.setPosition(130, 401);
		behind.setPosition(70, 401);
		ArrayList<Enemy> enemies = new ArrayList<Enemy>(Arrays.asList(ahead, behind));
		player.setPunching();
		player.checkAttack(enemies);
		// The punch reaches the slugger 30 pixels ahead and misses the one 30 pixels behind, which
		// keeps its 2 health.
		assertEquals(1, ahead.health);
		assertEquals(2, behind.health);
		// the punch is spent, and a hit enemy can't be hit again at once
		player.checkAttack(enemies);
		player.setPunching();
		player.checkAttack(enemies);
		assertEquals(1, ahead.health);

		Slugger far = new Slugger(map);
		far.setPosition(250, 401);
		enemies = new ArrayList<Enemy>(Arrays.asList(far));
		player.setDonut(150);
		player.setDonuting();
		player.setDonuting();
		// Two setDonuting calls leave 50 of the 150 donuts.
		assertEquals(50, player.getDonut());
		// Stops once the far slugger dies, or after 60 frames at most.
		for (int i = 0; i < 60 && !far.isDead(); i++) {
			player.update(null);
			player.checkAttack(enemies);
		}
		assertTrue(far.isDead());

		behind.setPosition(100, 401);
		enemies.add(behind);
		// The slugger is moved onto the player's x; two checks in a row cost only one health
		// point, 5 down to 4.
		player.checkAttack(enemies);
		player.checkAttack(enemies);
		assertEquals(4, player.getHealth());
	}

	@Test
	public void heartsHealUpToFullAndCoinsGoWhenTouched() {
		player.setHealth(4);
		Heart heart = new Heart(map, 100, 380, player);
		heart.update();
		assertTrue(heart.shouldRemove());
		// The heart heals 4 to 5, and a second heart leaves health at 5.
		assertEquals(5, player.getHealth());
		new Heart(map, 100, 380, player).update();
		assertEquals(5, player.getHealth());
		Coin coin = new Coin(map, 100, 400, player);
		Coin away = new Coin(map, 200, 400, player);
		coin.update();
		away.update();
		assertTrue(coin.shouldRemove());
		assertFalse(away.shouldRemove());
	}

	@Test
	public void acidHurtsOnlyInItsAcidPhase() {
		// Touching acid in its starting phase leaves the player at 1 health.
		new Acid(map, 100, 400, 5, player).update();
		assertEquals(1, player.getHealth());
		Player other = standing(100);
		Acid water = new Acid(map, 100, 400, 5, other);
		// Steps the acid's timer 4001 times before the update, out of its hurting phase, so the
		// player keeps all 5 health.
		for (int i = 0; i <= 4000; i++) water.timerChanger();
		water.update();
		assertEquals(5, other.getHealth());
	}
}
