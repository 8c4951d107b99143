/*
 * Keeps a hazard tile animating in place and damages the player while it is in its acid phase. A
 * repeating Swing timer calls timerChanger, which counts ticks and flips isAcid between acid and
 * water, and changeAcid swaps the animation's frame set to match. The timer callback and update
 * share isAcid and timerCount: update tests the player's position against a 32x32 box centred on
 * x,y and calls hit only while isAcid is true. stopTimer is the only way to stop the ticking.
 */
package Entity.liquids;

import Entity.Animation;
import Entity.Enemy;
import Entity.Player;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.Timer;

public class Acid extends Enemy{
    private BufferedImage[] sprites;
    private BufferedImage[] water;
    private Timer timer;
    private Timer acidHit;
    private boolean isAcid;
    private int timerCount;
    private Player player;

    public Acid(TileMap map, int nx, int ny, int extraHeight, Player p){
        super(map);

        facingRight=true;
        this.player = p;
        this.isAcid = true;
        this.timerCount = 0;

        x = nx;
        // Example: extraHeight = -4 gives y = ny + 4 and height = 23.
        if(extraHeight > 0) y = ny;
        else y = ny-(extraHeight/2) + 2;

        width = 32;
        height = 27+extraHeight;
        cwidth = 32;
        cheight = 32;

        health = 1000000;
        damage = 2;

        try{
            // Acid frames come from the row starting at pixel y=0 and water frames from the row at
            // y=32, each frame width by height. With 31 frames of width 32, the sheet must be at
            // least 992 pixels wide, and height must fit inside each row.
            BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/tiles/acid_static.png"));

            sprites = new BufferedImage[31];
            for(int i=0; i<sprites.length; i++){
                sprites[i] = spritesheet.getSubimage(
                        i*width,0,width,height
                );
            }

            water = new BufferedImage[31];
            for(int i=0; i<water.length; i++){
                water[i] = spritesheet.getSubimage(
                        i*width,32,width,height
                );
            }

            animation = new Animation();
            animation.setFrames(sprites);
            animation.setDelay(80);
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // The 1 ms delay makes phase lengths a count of delivered ticks, not a measured time.
        timer = new Timer(1, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                timerChanger();
            }
        });
        timer.setRepeats(true);
        timer.start();
    }

    /**
     * Example with isAcid starting true and timerCount at 0: acid lasts until the count passes
     * 4000, then water begins at 0. Acid returns once the count passes 1000, but the count is not
     * reset there, so the next acid phase lasts only until it passes 4000 again, about 3000 ticks.
     */
    public void timerChanger(){
        timerCount++;

        if(!isAcid) {
            if (timerCount > 1000) {
                isAcid = true;
                changeAcid();
            }
        }

        else if(isAcid){
            if (timerCount > 4000) {
                isAcid = false;
                timerCount = 0;
                changeAcid();
            }
        }
    }

    /**
     * This must run after isAcid has changed, because it reads the new value to choose frames. The
     * delay is set again each time the frame set is swapped.
     */
    public void changeAcid(){
        if(isAcid == false) animation.setFrames(water);
        if(isAcid == true) animation.setFrames(sprites);
        animation.setDelay(80);
    }

    /**
     * The timer repeats, so it keeps calling timerChanger until this method is called.
     */
    public void stopTimer(){
        timer.stop();
    }

    public void update(){
        setPosition(x,y);

        animation.update();

        // The player's point must lie strictly inside the box. For example, with x=100 the
        // player's x must be between 84 and 116, exclusive.
        if(player.getx()>x-cwidth/2 && player.getx()<x+cwidth/2 && player.gety()>y-cheight/2 && player.gety()<y+cheight/2) {
            // The damage is a fixed 4 here, not the damage field set in the constructor.
            if(isAcid == true) player.hit(4);
        }
    }

    public void draw(Graphics2D g){
        // Updates the map offset before the inherited draw places the current frame on screen.
        setMapPosition();
        super.draw(g);
    }
}
