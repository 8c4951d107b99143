/*
 * Acts as an invisible step between the loading screen and a level. It copies a six-value saved
 * record into fields, prints it, and schedules a one-shot Swing timer. When the timer fires, it
 * asks the manager to switch to the level state matching the record's level, passing the same
 * values in a new array. Until then it draws nothing and ignores input.
 */
package GameState;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class LoadingData extends GameState {

    /**
     * These six fields follow the record layout used across the game: indices 0 to 5 hold world,
     * level, x, y, health and donut.
     */
    private int world;
    private int level;
    private int x;
    private int y;
    private int health;
    private int donut;

    private boolean started = false;

    public LoadingData(GameStateManager gsm,int[] savedData) {
        super(gsm);

        // A record with fewer than six entries throws ArrayIndexOutOfBoundsException out of the
        // constructor, and so out of the manager's setState.
        storeData(savedData);

        System.out.println(world+" - "+level+" - "+x+" - "+y+" - "+health+" - "+donut);

        // The array is rebuilt from the fields, so the timers forward these values even if the
        // caller's array changes later.
        int[] data = {world,level,x,y,health,donut};

        for (int i=0; i<data.length; i++) {
            System.out.println(data[i]);
        }

        // Levels 1 to 8 are handled. For any other level no switch is scheduled and this state
        // stays current.
        if(level==1){
            // Deferring the switch to the timer lets this constructor, and the manager's loadState
            // that called it, finish storing this state before setState replaces it.
            // setRepeats(false) ensures the level is built only once.
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The level index is passed as both arguments, since the second one only
                    // matters for the loading screen.
                    gsm.setState(GameStateManager.LEVEL1STATE,GameStateManager.LEVEL1STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if(level==2){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL2STATE,GameStateManager.LEVEL2STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if(level==3){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL3STATE,GameStateManager.LEVEL3STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if (level==4){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL4STATE,GameStateManager.LEVEL4STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if (level==5){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL5STATE,GameStateManager.LEVEL5STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if (level==6){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL6STATE,GameStateManager.LEVEL6STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if (level==7){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL7STATE,GameStateManager.LEVEL7STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

        else if (level==8){
            Timer timer = new Timer(1, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    gsm.setState(GameStateManager.LEVEL8STATE,GameStateManager.LEVEL8STATE,data);
                }
            });
            timer.setRepeats(false);
            timer.start();
        }

    }

    /**
     * Expects data in the record order and does not check its length. Calling it again changes the
     * fields but not the array already captured by a scheduled timer.
     */
    public void storeData(int[] data){

        world = data[0];
        level = data[1];
        x = data[2];
        y = data[3];
        health = data[4];
        donut = data[5];

    }

    public void init() {}

    protected void update() {}

    protected void draw(Graphics2D g) {}

    protected void keyPressed(int k) {
    }

    protected void keyReleased(int k) {
    }

    protected void finalize() {}
}
