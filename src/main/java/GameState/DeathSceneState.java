/*
 * Shows the death screen: a background chosen from Settings, a three-frame black transition
 * animation drawn over it, and red text. The animation only advances during the first 30 updates
 * and then holds its frame. Pressing Enter asks the manager to switch to the menu.
 */
package GameState;

import Entity.Animation;

import TileMap.Background;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import main.menuOptions.Settings;

public class DeathSceneState extends GameState {

    private Background bg;

    private Font font;
    private java.awt.Color color;

    /**
     * A default six-value record passed along with the menu switch. The manager builds MenuState
     * without reading it.
     */
    private int[] empty = {1,1,64,300,1,0};

    private BufferedImage[] sprites;
    private Animation animation;

    private int transition = 0;

    public DeathSceneState(GameStateManager gsm) {
        super(gsm);

        // A value of 0 picks the sea image, 1 the planet image, and any other value an error
        // image.
        if(Settings.backgroundSelection==0) {
            bg = new Background("/Backgrounds/sea.png");
        }
        else if(Settings.backgroundSelection==1) {
            bg = new Background("/Backgrounds/planet.png");
        }
        else {
            bg = new Background("/Backgrounds/error.jpg");
        }

        try{
            BufferedImage spritesheet=ImageIO.read(
                    getClass().getResourceAsStream("/Backgrounds/black_transition.png")
            );

            // The sheet holds three 512x256 frames side by side, each cut at x = i*512.
            sprites = new BufferedImage[3];
            for(int i=0; i<sprites.length; i++){
                sprites[i] = spritesheet.getSubimage(
                        i*512, 0, 512, 256
                );
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        font = new Font("Calibri",Font.PLAIN,24);
        color = new java.awt.Color(255, 0 ,0);

        animation = new Animation();
        animation.setFrames(sprites);
        animation.setDelay(50);
    }

    public void init() {}

    protected void update() {
        bg.update();
        // transition counts every update, but the animation stops advancing after 30 updates, so
        // the last frame reached stays on screen.
        if(transition<30){
            animation.update();
        }
        transition++;
    }

    protected void draw(Graphics2D g) {
        bg.draw(g);
        g.drawImage(
                animation.getImage(),
                0,0,null
        );
        g.setFont(font);
        g.setColor(color);
        g.drawString("Sei morto!",188,80);
        g.drawString("Premi invio per continuare...",110,100);
    }

    protected void keyPressed(int k) {
        if(k == KeyEvent.VK_ENTER){
            // MENUSTATE is passed twice because the second argument only matters when the target
            // is the loading screen.
            gsm.setState(GameStateManager.MENUSTATE,GameStateManager.MENUSTATE,empty);
        }
    }

    protected void keyReleased(int k) {}

    protected void finalize() {}

}
