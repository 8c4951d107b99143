package Entity;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Steps through frames, one every delay milliseconds, and remembers when it has played them all.
 */
public class Animation {

	private BufferedImage[] frames;
	private int currentFrame;
	private long startTime;
	private long delay;
	private boolean playedOnce;

	/**
	 * Cuts count frames of width x height from the top row of a sprite sheet.
	 */
	public static BufferedImage[] load(String s, int width, int height, int count) {
		BufferedImage[] frames = new BufferedImage[count];
		try {
			BufferedImage sheet = ImageIO.read(Animation.class.getResourceAsStream(s));
			for (int i = 0; i < count; i++) {
				frames[i] = sheet.getSubimage(i * width, 0, width, height);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return frames;
	}

	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
		playedOnce = false;
	}

	public void setDelay(long d) {
		delay = d;
	}

	public void update() {
		if ((System.nanoTime() - startTime) / 1000000 > delay) {
			currentFrame++;
			startTime = System.nanoTime();
		}
		if (currentFrame == frames.length) {
			currentFrame = 0;
			playedOnce = true;
		}
	}

	public BufferedImage getImage() {
		return frames[currentFrame];
	}

	public boolean hasPlayedOnce() {
		return playedOnce;
	}
}
