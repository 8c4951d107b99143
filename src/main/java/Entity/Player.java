package Entity;

import GameState.GameStateManager;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The player: walks, jumps, glides (a slower fall), punches in front of him and throws donuts
 * from his stock.
 */
public class Player extends MapObject {

	public static final int MAX_HEALTH = 5;
	private static final int PUNCH_RANGE = 40;
	private static final int PUNCH_DAMAGE = 1;
	private static final int DONUT_COST = 100;
	private static final int DONUT_DAMAGE = 2;

	private int donut;
	private boolean gliding;
	private boolean punching;
	private ArrayList<Donut> donuts = new ArrayList<Donut>();

	public Player(TileMap tm) {
		super(tm);
		setSprite("/Sprites/Player/player.png", 30, 3, 100);
		cwidth = 20;
		moveSpeed = 0.3;
		maxSpeed = 1.6;
		stopSpeed = 0.4;
		fallSpeed = 0.15;
		maxFallSpeed = 4.0;
		jumpStart = -4.8;
		stopJumpSpeed = 0.3;
		facingRight = true;
		health = MAX_HEALTH;
		flinchTime = 1000;
	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void setRight(boolean b) {
		right = b;
	}

	// No tile is climbed, so up and down move nothing.
	public void setUp(boolean b) {
	}

	public void setDown(boolean b) {
	}

	public void setJumping(boolean b) {
		jumping = b;
	}

	public void setGliding(boolean b) {
		gliding = b;
	}

	public void setPunching() {
		punching = true;
	}

	public void setDonuting() {
		if (donut < DONUT_COST) return;
		donut -= DONUT_COST;
		Donut d = new Donut(tileMap, facingRight);
		d.setPosition(x, y);
		donuts.add(d);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getDonut() {
		return donut;
	}

	public void setDonut(int donut) {
		this.donut = donut;
	}

	protected void getNextPosition() {
		super.getNextPosition();
		if (gliding && dy > 1) dy = 1;
	}

	public void update(GameStateManager gsm) {
		move();
		if (right) facingRight = true;
		if (left) facingRight = false;
		for (int i = 0; i < donuts.size(); i++) {
			donuts.get(i).update();
			if (donuts.get(i).shouldRemove()) donuts.remove(i--);
		}
	}

	/**
	 * The punch hits the enemies in front within PUNCH_RANGE, donuts hit what they touch, and an
	 * enemy touching the player hurts him.
	 */
	public void checkAttack(ArrayList<Enemy> enemies) {
		for (Enemy e : enemies) {
			int ahead = facingRight ? e.getx() - getx() : getx() - e.getx();
			if (punching && ahead > 0 && ahead < PUNCH_RANGE && Math.abs(e.gety() - gety()) < height) {
				e.hit(PUNCH_DAMAGE);
			}
			for (Donut d : donuts) {
				if (d.intersects(e)) {
					e.hit(DONUT_DAMAGE);
					d.remove = true;
				}
			}
			if (intersects(e)) hit(e.getDamage());
		}
		punching = false;
	}

	public void draw(Graphics2D g) {
		for (Donut d : donuts) d.draw(g);
		super.draw(g);
	}
}
