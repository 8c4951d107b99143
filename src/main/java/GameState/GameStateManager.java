/*
 * Owns one slot per game state, indexed by the int constants, and forwards update, draw and key
 * events to the slot at currentState. setState unloads the current state, records the new index
 * and then builds a fresh instance for it. Forwarded calls catch and print exceptions, so a
 * failing state does not stop the caller's loop. The manager starts on a loading screen that leads
 * to the menu. Level instances are also kept in their own fields so unloadState can reach them.
 */
package GameState;

import GameState.w0.Level1State;
import GameState.w0.Level2State;
import GameState.w0.Level3State;
import GameState.w0.Level4State;
import GameState.w0.Level5State;
import GameState.w0.Level6State;
import GameState.w0.Level7State;
import GameState.w0.Level8State;

import java.awt.Graphics2D;

public class GameStateManager {

    /**
     * Only the constructor and loadState fill slots, and unloadState clears the slot it unloads,
     * so normally only the current slot holds an instance.
     */
    public GameState[] states;
    public int currentState;
    /**
     * Record layout, by the order LoadingData reads it: world, level, x, y, health, donut. Here
     * that is world 1, level 1, x 64, y 300, health 5, donut 2500.
     */
    private int[] empty = {1,1,64,300,5,2500};

    // Livelli
    private Level1State l1;
    private Level2State l2;
    private Level3State l3;
    private Level4State l4;
    private Level5State l5;
    private Level6State l6;
    private Level7State l7;
    private Level8State l8;

    /**
     * Indices run from 0 to 13, so the array needs 14 slots.
     */
    public static final int NUMGAMESTATES=14;
    public static final int MENUSTATE = 0;
    public static final int LEVEL1STATE = 1;
    public static final int LEVEL2STATE = 2;
    public static final int DEATHSCENE = 3;
    public static final int SOUNDOPTIONS = 4;
    public static final int LOADINGSCREEN = 5;
    public static final int LOADINGDATA = 6;
    public static final int LEVEL1_3STATE = 7;
    public static final int LEVEL3STATE = 8;
    public static final int LEVEL4STATE = 9;
    public static final int LEVEL5STATE = 10;
    public static final int LEVEL6STATE = 11;
    public static final int LEVEL7STATE = 12;
    public static final int LEVEL8STATE = 13;

    public GameStateManager() {

        states = new GameState[NUMGAMESTATES];
        // The first loading screen is told to go to MENUSTATE once its timer fires.
        currentState = LOADINGSCREEN;
        states[LOADINGSCREEN] = new LoadingScreen(this,MENUSTATE,empty);

        if(currentState == 743932) System.exit(0);

    }

    /**
     * newState is read only when building a LoadingScreen. data is read only by the level states,
     * LoadingData and LoadingScreen. An index that matches no branch leaves its slot null, so
     * later forwarded calls throw and the exception is only printed.
     */
    private void loadState(int state, int newState, int[] data) {
        if(state==MENUSTATE)
            states[state] = new MenuState(this);
        if(state==LEVEL1STATE) {
            l1 = new Level1State(this, data);
            states[state] = l1;
            currentState = state;
        }
        if(state==LEVEL2STATE) {
            l2 = new Level2State(this,data);
            states[state] = l2;
            currentState = state;
        }
        if(state==LEVEL3STATE) {
            l3 = new Level3State(this,data);
            states[state] = l3;
            currentState = state;
        }
        if(state==LEVEL4STATE) {
            l4 = new Level4State(this,data);
            states[state] = l4;
            currentState = state;
        }
        if(state==LEVEL5STATE) {
            l5 = new Level5State(this,data);
            states[state] = l5;
            currentState = state;
        }
        if(state==LEVEL6STATE) {
            states[state] = new Level6State(this, data);
            currentState = state;
        }
        if(state==LEVEL7STATE) {
            states[state] = new Level7State(this, data);
            currentState = state;
        }
        if(state==LEVEL8STATE) {
            states[state] = new Level8State(this, data);
            currentState = state;
        }
        if(state==LOADINGDATA)
            states[state] = new LoadingData(this, data);
        if(state==DEATHSCENE)
            states[state] = new DeathSceneState(this);
        if(state==SOUNDOPTIONS)
            states[state] = new SoundOptions(this);
        if(state==LOADINGSCREEN)
            states[state] = new LoadingScreen(this,newState,data);
    }

    /**
     * Whatever the index, the array slot is cleared, so the old instance stays reachable only
     * through references held elsewhere.
     */
    public void unloadState(int state) {
        if(state==LEVEL1STATE) {
            // Only levels 1, 2 and 5 get finalize called. The others just drop their reference.
            l1.finalize();
            l1=null;
        }
        if(state==LEVEL2STATE) {
            l2.finalize();
            l2=null;
        }
        if(state==LEVEL3STATE)
            l3=null;
        if(state==LEVEL4STATE)
            l4=null;
        if(state==LEVEL5STATE) {
            l5.finalize();
            l5=null;
        }
        states[state]=null;
    }

    /**
     * Unloading must come before currentState is overwritten, because unloadState uses the old
     * index. Example: the menu's Enter on "Nuova partita" unloads slot 0, sets currentState to 5
     * and builds a LoadingScreen whose newState is LEVEL1STATE.
     */
    public void setState(int state,int newState,int[] data) {
        unloadState(currentState);
        currentState = state;
        loadState(currentState,newState,data);
    }


    // ------------ Quello che serve ai fini del gioco ------------

    public void update() {
        try {
            states[currentState].update();
        } catch(Exception e) {
            e.printStackTrace();

        }

    }

    public void draw(Graphics2D g) {
        try {
            states[currentState].draw(g);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public void keyPressed(int k) {
        try {
            states[currentState].keyPressed(k);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public void keyReleased(int k) {
        try {
            states[currentState].keyReleased(k);
        } catch(Exception e) {
            e.printStackTrace();
        }



    }

}
