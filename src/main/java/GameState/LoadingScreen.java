/*
 * Shows a background, a three-frame loading animation and a hint line. Only init starts a one-shot
 * 2.2-second timer, which asks the manager to switch to the state index given at construction and
 * forwards the stored data array unchanged. The menu routes its choices through this screen, and
 * the manager starts on it.
 */
package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.Timer;

import main.menuOptions.Settings;

public class LoadingScreen extends GameState {

    private Background bg;
    private BufferedImage[] sprites;
    /**
     * The initializer value is always replaced in the constructor by the data argument, even when
     * that argument is null.
     */
    private int[] empty = {1,1,64,300,1,0};
    private Animation animation;

    private int newState;

    public LoadingScreen(GameStateManager gsm,int state,int[] data) {
        super(gsm);

        empty = data;

        newState = state;

        if(Settings.backgroundSelection==0) {
            bg = new Background("/Backgrounds/sea.png");
        }
        else if(Settings.backgroundSelection==1) {
            bg = new Background("/Backgrounds/cave.png");
        }
        else {
            bg = new Background("/Backgrounds/error.jpg");
        }

        try{
            BufferedImage spritesheet=ImageIO.read(
                    getClass().getResourceAsStream("/Backgrounds/loading.png")
            );

            sprites = new BufferedImage[3];
            for(int i=0; i<sprites.length; i++){
                sprites[i] = spritesheet.getSubimage(
                        i*512, 0, 512, 256
                );
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites);
        animation.setDelay(200);

    }

    /**
     * Until init runs, no switch is scheduled and the screen stays current. Each call to init
     * schedules another switch.
     */
    public void init() {

        Timer timer = new Timer(2200, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // newState is passed as both arguments, so a state built from here never gets
                // another loading screen target.
                gsm.setState(newState,newState,empty);
            }
        });
        timer.setRepeats(false);
        timer.start();

    }

    protected void update() {
        bg.update();
        animation.update();
    }

    protected void draw(Graphics2D g) {
        bg.draw(g);
        g.drawImage(
                animation.getImage(),
                0,0,null
        );
        // A new Font object is created on every draw.
        g.setFont(new Font("Consolas", Font.PLAIN, 12));
        g.setColor(Color.WHITE);
        g.drawString("Il tuo PC potrebbe impiegare un pò di tempo a caricare",2,245);

    }

    protected void keyPressed(int k) {}

    protected void keyReleased(int k) {}

    protected void finalize() {}
}
