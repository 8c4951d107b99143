/*
 * Draws two white text lines at the top left, reading the player's health and donut stock on every
 * call.
 */
package Entity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Shows the player's health and donut stock.
 */
public class HUD {

	private Player player;
	private Font font = new Font("Arial", Font.BOLD, 14);

	public HUD(Player p) {
		player = p;
	}

	public void draw(Graphics2D g) {
		g.setFont(font);
		g.setColor(Color.WHITE);
		// Health is printed against Player.MAX_HEALTH, e.g. "Vita: 3/5".
		g.drawString("Vita: " + player.getHealth() + "/" + Player.MAX_HEALTH, 10, 20);
		g.drawString("Ciambelle: " + player.getDonut(), 10, 38);
	}
}
