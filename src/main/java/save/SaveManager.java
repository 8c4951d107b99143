/*
 * Stores game progress as six integers, one per line, in a single text file: world, level, x, y,
 * health and donut. startNewGame deletes and recreates the file, then seeds it with the static
 * default fields. save only overwrites a file that already exists, so startNewGame must have run
 * first. loadSave reads the six values back, falling back to built-in defaults.
 */
package save;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class SaveManager {
	static String workingDirPath = System.getProperty("user.dir");
	static File workingDir = new File(workingDirPath);
	// The save file lives in a "saves" folder inside the parent of the working directory
	static File saveFile = new File(workingDir.getParent() + "/saves/" + "save.pierlu");
	public static int currentWorld = 1;
	public static int currentLevel = 1;
	public static int currentX = 64;
	public static int currentY = 300;
	public static int currentHealth = 5;
	public static int currentDonut = 2500;
	
	/**
	 * Every failure path reports false: delete or create returning false, or any exception.
	 */
	public static boolean startNewGame() {
		System.out.println(saveFile.getAbsolutePath());
		try {
			if(saveFile.exists()) {
				boolean del = saveFile.delete();
				if(del) {
					boolean cre = saveFile.createNewFile();
					if(cre) {
						FileWriter fw = new FileWriter(saveFile);
						PrintWriter pw = new PrintWriter(fw);
						
						pw.println(currentWorld);
						pw.println(currentLevel);
						pw.println(currentX);
						pw.println(currentY);
						pw.println(currentHealth);
						pw.println(currentDonut);
						
						pw.close();
						// PrintWriter never throws on I/O errors, so checkError after close is the
						// only signal that a write failed.
						return !pw.checkError();
					}else {
						return false;
					}
				}else {
					return false;
				}
			}else {
				boolean cre = saveFile.createNewFile();
				if(cre) {
					FileWriter fw = new FileWriter(saveFile);
					PrintWriter pw = new PrintWriter(fw);
					
					pw.println(currentWorld);
					pw.println(currentLevel);
					pw.println(currentX);
					pw.println(currentY);
					pw.println(currentHealth);
					pw.println(currentDonut);
					
					pw.close();
					return !pw.checkError();
				}else {
					return false;
				}
			}
		}catch(Exception e) {
			return false;
		}
		
	}
	
	/**
	 * The argument order written here must match the indices loadSave reads: 0 world, 1 level, 2
	 * x, 3 y, 4 health, 5 donut.
	 */
	public static boolean save(int world, int level, int playerX, int playerY, int playerHealth, int playerDonut) {
		try {
			if(saveFile.exists()) {
				FileWriter fw = new FileWriter(saveFile);
				PrintWriter pw = new PrintWriter(fw);
				pw.write("");
				pw.println(world);
				pw.println(level);
				pw.println(playerX);
				pw.println(playerY);
				pw.println(playerHealth);
				pw.println(playerDonut);
				
				
				pw.close();
				return !pw.checkError();
			}else {
				return false;
			}
		}catch(Exception e) {
			return false;
		}
	}
	
	/**
	 * Starts from defaults of world 1, level 1, x 64, y 300 and health 1; donut is left at 0.
	 */
	public static int[] loadSave() {
		int[] saveData = new int[6];
		saveData[0] = 1;
		saveData[1] = 1;
		saveData[2] = 64;
		saveData[3] = 300;
		saveData[4] = 1;
		
		try {
			System.out.println(saveFile.getPath());
		    if(saveFile.exists()) {
		    	System.out.println("\n\n\n\n\n\n\n\n\n\n\nESISTE\n\n\n\n\n\n");
				try (BufferedReader br = new BufferedReader(new FileReader(saveFile))) {
			    	// If the file has fewer than six lines, readLine yields null and parseInt
			    	// throws. The catch then returns the array with lines parsed so far and
			    	// defaults for the rest.
			    	for(int i = 0; i <= 5; i++) {
			    		String read = br.readLine();
			    		saveData[i] = Integer.parseInt(read);
			    	}
				}
				for(int n = 0; n < saveData.length; n++) {
					System.out.println(saveData[n]);
				}
		    	return saveData;
		    }else {
		    	return saveData;
		    }
		} catch (Exception e) {
			return saveData;
		}
	}
}
