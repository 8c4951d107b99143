package TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import main.GamePanel;

/**
 * Grid of tiles read from a map file: the number of columns, the number of rows, then one line of
 * digits a row, each digit a tile of the tileset. The tileset holds a row of open tiles over a row
 * of blocked ones. x and y are the camera offset, kept so that the view stays inside the map.
 */
public class TileMap {

	public static final int NORMAL = 0;
	public static final int BLOCKED = 1;

	private int tileSize;
	private double x;
	private double y;
	private int[][] map;
	private int numRows;
	private int numCols;
	private int width;
	private int height;
	private BufferedImage[][] tiles;
	private int numTilesAcross;

	public TileMap(int tileSize) {
		this.tileSize = tileSize;
	}

	public void loadTiles(String s) {
		try {
			BufferedImage tileset = ImageIO.read(getClass().getResourceAsStream(s));
			numTilesAcross = tileset.getWidth() / tileSize;
			tiles = new BufferedImage[2][numTilesAcross];
			for (int row = 0; row < 2; row++) {
				for (int col = 0; col < numTilesAcross; col++) {
					tiles[row][col] = tileset.getSubimage(col * tileSize, row * tileSize, tileSize, tileSize);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadMap(String s) {
		try (BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(s)))) {
			numCols = Integer.parseInt(br.readLine().trim());
			numRows = Integer.parseInt(br.readLine().trim());
			map = new int[numRows][numCols];
			width = numCols * tileSize;
			height = numRows * tileSize;
			for (int row = 0; row < numRows; row++) {
				String line = br.readLine();
				for (int col = 0; col < numCols; col++) {
					map[row][col] = line.charAt(col) - '0';
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getTileSize() {
		return tileSize;
	}

	public int getx() {
		return (int) x;
	}

	public int gety() {
		return (int) y;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Beside the map is a wall; above and below it is open.
	 */
	public int getType(int row, int col) {
		if (col < 0 || col >= numCols) return BLOCKED;
		if (row < 0 || row >= numRows) return NORMAL;
		return map[row][col] / numTilesAcross;
	}

	public void setPosition(double x, double y) {
		this.x = Math.max(GamePanel.WIDTH - width, Math.min(0, x));
		this.y = Math.max(GamePanel.HEIGHT - height, Math.min(0, y));
	}

	public void draw(Graphics2D g) {
		// only the columns in view
		int firstCol = (int) -x / tileSize;
		int lastCol = Math.min(numCols, firstCol + GamePanel.WIDTH / tileSize + 1);
		for (int row = 0; row < numRows; row++) {
			for (int col = firstCol; col < lastCol; col++) {
				int rc = map[row][col];
				// tile 0 is the empty one: the background shows through it
				if (rc == 0) continue;
				g.drawImage(tiles[rc / numTilesAcross][rc % numTilesAcross], (int) x + col * tileSize,
						(int) y + row * tileSize, null);
			}
		}
	}
}
