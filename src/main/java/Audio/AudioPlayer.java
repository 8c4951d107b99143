package Audio;

import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * One sound read from a WAV or MP3 file (the path is taken from the working directory), decoded to
 * 16 bit PCM and held in a Clip.
 */
public class AudioPlayer {

	private Clip clip;

	public AudioPlayer(String path) {
		try {
			AudioInputStream in = AudioSystem.getAudioInputStream(new File(path));
			AudioFormat base = in.getFormat();
			AudioFormat decoded = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, base.getSampleRate(), 16,
					base.getChannels(), base.getChannels() * 2, base.getSampleRate(), false);
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(decoded, in));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void play() {
		stop();
		clip.setFramePosition(0);
		clip.start();
	}

	public void stop() {
		if (clip.isRunning()) clip.stop();
	}
}
