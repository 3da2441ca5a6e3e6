import boardDisplay.Display;

/**
 * The main class is used to run the program.
 * 
 * the main method initializes a Display object, creates a Display object and
 * calls the 'go' method on that object.
 * 
 * In short, the main method is the entry point of the program, and it
 * initializes the Display object, which is responsible for creating and
 * displaying the ColoredSquares GUI.
 */

public class main {
	public static void main(String[] args) {
		// go() calls launch(), which builds its own Display, so this instance only starts the
		// program.
		Display currentDisplay = new Display();
		currentDisplay.go();
	}

}
