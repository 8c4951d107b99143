/*
 * Runs the audio settings screen with two toggles, music and effects, chosen by up/down and
 * flipped with Enter. update rebuilds the background and the two labels from the booleans every
 * frame, so the labels always match the flags. T plays a preview track. Escape stops the preview
 * and returns straight to the menu.
 */
package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.File;

import main.menuOptions.Settings;

public class SoundOptions extends GameState {

    private Background bg;
    private AudioPlayer tryMusic;
    public int currentSelection;
    private int[] empty = {1,1,64,300,1,0};
    /**
     * music is static, so its value carries over to new SoundOptions instances. sfx is an instance
     * field and starts false each time the screen is built.
     */
    public static boolean music;
    public boolean sfx;

    public SoundOptions(GameStateManager gsm){

        super(gsm);

        // These "On" labels only show until the first update, which rewrites them from the flags,
        // and both flags start false.
        audioOptionsChoice = new String[] {"On","On"};
        audioOptions = new String[] {
                "Musica:      "+audioOptionsChoice[0],
                "Effetti:     "+audioOptionsChoice[1],
        };


        if(Settings.backgroundSelection==0) {
            bg = new Background("/Backgrounds/sea.png");
        }
        else if(Settings.backgroundSelection==1) {
            bg = new Background("/Backgrounds/cave.png");
        }
        else {
            bg = new Background("/Backgrounds/error.jpg");
        }
        File workingDir = new File(System.getProperty("user.dir"));
        // The track is looked up from the parent of the working directory, not from the classpath
        // like the images.
        File musicPath = new File(workingDir.getParentFile(), "res/Audio/Music/cave.mp3");
            System.out.println(musicPath);
        tryMusic = new AudioPlayer(musicPath.getPath());

        currentSelection=0;
    }

    public String[] audioOptions;
    public String[] audioOptionsChoice;

    public void init() {
        currentSelection=0;
    }

    protected void update() {
        if(Settings.backgroundSelection==0) {
            bg = new Background("/Backgrounds/sea.png");
        }
        else if(Settings.backgroundSelection==1) {
            bg = new Background("/Backgrounds/cave.png");
        }
        else {
            bg = new Background("/Backgrounds/error.jpg");
        }
        bg.update();

        // The "ERROR" text is always overwritten by one of the branches below.
        String tempChoice="ERROR";

        if(music) tempChoice="On";
        else tempChoice="Off";
        audioOptions[0]="Musica:      "+tempChoice;

        if(sfx) tempChoice="On";
        else tempChoice="Off";
        audioOptions[1]="Effetti:     "+tempChoice;
    }

    protected void draw(Graphics2D g) {
        bg.draw(g);

        // --------------- Titolo ----------------

        g.setColor(new Color(100, 0,100));
        // No font is set here, so the text uses whatever font the Graphics2D already has.
        g.drawString("Impostazioni audio", 5, 25);

        for(int i=0; i<audioOptions.length; i++) {
            // Here the selection is drawn in red and the rest in black, the reverse of the main
            // menu.
            if(i==currentSelection) g.setColor(Color.RED);
            else g.setColor(Color.BLACK);
            g.drawString(audioOptions[i],15,60+i*30);
        }
        g.drawString("Premi il tasto T per l'anteprima",50,200);
    }

    protected void keyPressed(int k) {

        if(k== KeyEvent.VK_UP) {
            currentSelection--;
            if(currentSelection<0) {
                currentSelection = audioOptions.length-1;
            }
        }
        if(k==KeyEvent.VK_DOWN) {
            currentSelection++;
            if(currentSelection>=audioOptions.length) {
                currentSelection=0;
            }
        }
        // Enter only flips the flag. The label changes on the next update.
        if(k== KeyEvent.VK_ENTER) {
            if(currentSelection==0) {
                if(music) {
                    music=false;
                }
                else {
                    music=true;
                }
            }
            else if(currentSelection==1) {
                if(sfx) {
                    sfx=false;
                }
                else {
                    sfx=true;
                }
            }
        }
        if(k==KeyEvent.VK_T) {
            try {
                tryMusic.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The preview is stopped before leaving. Otherwise it would keep playing after the menu is
        // shown, since the menu is reached directly, not through the loading screen.
        if(k==KeyEvent.VK_ESCAPE) {
            try {
                tryMusic.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            gsm.setState(GameStateManager.MENUSTATE, GameStateManager.MENUSTATE, empty);
        }
    }

    protected void keyReleased(int k) {
    }

    protected void finalize() {}

}
