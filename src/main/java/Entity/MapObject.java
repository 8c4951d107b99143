/*
 * Moves objects on the tile map each frame. getNextPosition turns the left, right and jumping
 * flags into dx and dy, checkTileMapCollision resolves them against blocked tiles into xtemp and
 * ytemp, and move applies the result, ends the flinch window and advances the animation. hit takes
 * health and opens a flinch window in which further hits are ignored and draw blinks. setSprite
 * must run before move or draw, since both use animation.
 */
package Entity;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * What moves on the tile map: position, speed, gravity, collision against blocked tiles, health
 * with a short time without hits after each one, and drawing at the map's offset.
 */
public class MapObject {

	protected TileMap tileMap;
	/**
	 * Camera offset copied from the tile map on each draw.
	 */
	protected double xmap;
	protected double ymap;

	protected double x;
	protected double y;
	protected double dx;
	protected double dy;
	/**
	 * Position resolved by checkTileMapCollision and applied by move.
	 */
	protected double xtemp;
	protected double ytemp;

	protected int width;
	protected int height;
	/**
	 * Collision box, which can be narrower than the drawn size: Player and Enemy set 20 for 30 px
	 * sprites.
	 */
	protected int cwidth;
	protected int cheight;
	protected boolean facingRight;

	public Animation animation;
	public boolean remove;

	protected boolean left;
	protected boolean right;
	protected boolean jumping;
	protected boolean falling;

	protected double moveSpeed;
	protected double maxSpeed;
	protected double stopSpeed;
	protected double fallSpeed;
	protected double maxFallSpeed;
	protected double jumpStart;
	protected double stopJumpSpeed;

	protected int health;
	protected boolean dead;
	protected boolean flinching;
	protected long flinchTimer;
	/**
	 * In milliseconds, compared against flinchTimer in move.
	 */
	protected int flinchTime;

	private boolean topLeft;
	private boolean topRight;
	private boolean bottomLeft;
	private boolean bottomRight;

	public MapObject(TileMap tm) {
		tileMap = tm;
	}

	/**
	 * Makes it size px square, drawn and for collisions, with frames cut from the sprite sheet.
	 */
	protected void setSprite(String sprite, int size, int frames, long delay) {
		width = size;
		height = size;
		cwidth = size;
		cheight = size;
		animation = new Animation();
		animation.setFrames(Animation.load(sprite, size, size, frames));
		animation.setDelay(delay);
	}

	public int getx() {
		return (int) x;
	}

	public int gety() {
		return (int) y;
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setMapPosition() {
		xmap = tileMap.getx();
		ymap = tileMap.gety();
	}

	public boolean shouldRemove() {
		return remove;
	}

	public boolean intersects(MapObject o) {
		return getRectangle().intersects(o.getRectangle());
	}

	public Rectangle getRectangle() {
		// Centred on x and y: with cwidth 20 at x 100, the box spans 90 to 110.
		return new Rectangle((int) x - cwidth / 2, (int) y - cheight / 2, cwidth, cheight);
	}

	public void hit(int damage) {
		// A dead object stays dead, and a flinching one takes no damage.
		if (dead || flinching) return;
		health -= damage;
		// Health is clamped at 0: health 1 hit for 2 becomes 0 and dead.
		if (health <= 0) {
			health = 0;
			dead = true;
		}
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	protected void getNextPosition() {
		// Left wins when both are held. With the Player's 0.3 step and 1.6 cap, dx goes 0.3, 0.6,
		// … 1.5, then is capped at 1.6 on the sixth frame. With no key held, dx slows by stopSpeed
		// to exactly 0.
		if (left) dx = Math.max(dx - moveSpeed, -maxSpeed);
		else if (right) dx = Math.min(dx + moveSpeed, maxSpeed);
		else if (dx > 0) dx = Math.max(dx - stopSpeed, 0);
		else if (dx < 0) dx = Math.min(dx + stopSpeed, 0);

		// A jump starts only while not falling, that is, while standing on a tile.
		if (jumping && !falling) {
			dy = jumpStart;
			falling = true;
		}
		if (falling) {
			dy += fallSpeed;
			// Clearing jumping on the way down means releasing the key has no effect once the peak
			// is passed.
			if (dy > 0) jumping = false;
			// a jump let go early is cut short
			if (dy < 0 && !jumping) dy += stopJumpSpeed;
			if (dy > maxFallSpeed) dy = maxFallSpeed;
		}
	}

	private void calculateCorners(double x, double y) {
		int ts = tileMap.getTileSize();
		// The -1 keeps an edge lying exactly on a tile boundary out of the next tile: ts 32, x
		// 100, cwidth 20 gives columns 2 (90/32) and 3 (109/32).
		int leftTile = (int) Math.floor((x - cwidth / 2) / ts);
		int rightTile = (int) Math.floor((x + cwidth / 2 - 1) / ts);
		int topTile = (int) Math.floor((y - cheight / 2) / ts);
		int bottomTile = (int) Math.floor((y + cheight / 2 - 1) / ts);
		topLeft = tileMap.getType(topTile, leftTile) == TileMap.BLOCKED;
		topRight = tileMap.getType(topTile, rightTile) == TileMap.BLOCKED;
		bottomLeft = tileMap.getType(bottomTile, leftTile) == TileMap.BLOCKED;
		bottomRight = tileMap.getType(bottomTile, rightTile) == TileMap.BLOCKED;
	}

	/**
	 * Moves by dx and dy into xtemp and ytemp, stopping against blocked tiles.
	 */
	public void checkTileMapCollision() {
		int ts = tileMap.getTileSize();
		int currCol = (int) Math.floor(x / ts);
		int currRow = (int) Math.floor(y / ts);
		xtemp = x;
		ytemp = y;

		// The vertical move is tested at the old x and the horizontal one at the old y, so a
		// diagonal move into a corner stops only the blocked axis.
		calculateCorners(x, y + dy);
		if (dy < 0 && (topLeft || topRight)) {
			dy = 0;
			ytemp = currRow * ts + cheight / 2;
		} else if (dy > 0 && (bottomLeft || bottomRight)) {
			dy = 0;
			falling = false;
			// Rests on the tile below: ts 32, currRow 12, cheight 30 gives 13*32 - 15 = 401.
			ytemp = (currRow + 1) * ts - cheight / 2;
		} else {
			ytemp += dy;
		}

		calculateCorners(x + dx, y);
		if (dx < 0 && (topLeft || bottomLeft)) {
			dx = 0;
			xtemp = currCol * ts + cwidth / 2;
		} else if (dx > 0 && (topRight || bottomRight)) {
			dx = 0;
			xtemp = (currCol + 1) * ts - cwidth / 2;
		} else {
			xtemp += dx;
		}

		if (!falling) {
			// Probing one pixel under the new position starts a fall when the object walks off an
			// edge.
			calculateCorners(x, ytemp + 1);
			if (!bottomLeft && !bottomRight) falling = true;
		}
	}

	/**
	 * One frame of movement, the end of the time without hits, and the next animation frame.
	 */
	protected void move() {
		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);
		if (flinching && (System.nanoTime() - flinchTimer) / 1000000 > flinchTime) flinching = false;
		animation.update();
	}

	public void draw(Graphics2D g) {
		setMapPosition();
		// blinks while it can't be hit
		if (flinching && (System.nanoTime() - flinchTimer) / 100000000 % 2 == 0) return;
		int left = (int) (x + xmap - width / 2);
		int top = (int) (y + ymap - height / 2);
		// When facing left, the image is drawn from left + width with a negative width, which
		// mirrors it.
		if (facingRight) g.drawImage(animation.getImage(), left, top, null);
		else g.drawImage(animation.getImage(), left + width, top, -width, height, null);
	}
}
