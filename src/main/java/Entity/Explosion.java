/*
 * Plays a six-frame, 30 px animation with 70 ms per frame once at a fixed map point; shouldRemove
 * turns true after the last frame. setMapPosition must be called before draw to follow the camera.
 */
package Entity;

import java.awt.Graphics2D;

/**
 * Plays once where an enemy died, then asks to be removed.
 */
public class Explosion {

	private int x;
	private int y;
	private int xmap;
	private int ymap;
	private Animation animation = new Animation();

	public Explosion(int x, int y) {
		this.x = x;
		this.y = y;
		animation.setFrames(Animation.load("/Sprites/Enemies/explosion.png", 30, 30, 6));
		animation.setDelay(70);
	}

	public void update() {
		animation.update();
	}

	public boolean shouldRemove() {
		return animation.hasPlayedOnce();
	}

	public void setMapPosition(int x, int y) {
		xmap = x;
		ymap = y;
	}

	public void draw(Graphics2D g) {
		// Subtracting 15, half the 30 px frame, centres the image on x and y.
		g.drawImage(animation.getImage(), x + xmap - 15, y + ymap - 15, null);
	}
}
