package board;

import java.util.Objects;
import java.util.Random;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * The Board class represents the game board and game logic of the game.
 */
public class Board {
	/**
	 * Streaks count consecutive comparisons that cleared at least one shape. bestStreak is the
	 * highest currentStreak reached.
	 */
	private int currentStreak;
	private int bestStreak;
	private int maxColumns;
	private int maxRows;
	/**
	 * Each cell holds three characters, one per shape layer, taken from letters, or '-' once that
	 * layer is cleared.
	 */
	private String[][] boardArrayOfStrings;
	private static final String letters = "abcd";
	/**
	 * Both positions are {row, col} arrays. ifValidMove always stores a fresh array, so previous
	 * and current never share one.
	 */
	private int[] previousRowColPosition;
	private int[] currentRowColPosition;

	/**
	 * Returns the maximum number of columns.
	 *
	 * @return the maximum number of columns
	 */
	public int getMaxColumns() {
		return maxColumns;
	}

	/**
	 * Returns the maximum number of rows.
	 *
	 * @return the maximum number of rows
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * Returns the current streak.
	 *
	 * @return the current streak
	 */
	public int getCurrentStreak() {
		return currentStreak;
	}

	/**
	 * Returns the best streak.
	 *
	 * @return the best streak
	 */
	public int getBestStreak() {
		return bestStreak;
	}

	/**
	 * Sets the maximum number of columns.
	 *
	 * @param number the maximum number of columns to set
	 */
	public void setMaxColumns(int number) { 
		maxColumns = number;
	}

	/**
	 * Sets the maximum number of rows.
	 *
	 * @param number the maximum number of rows to set
	 */
	public void setMaxRows(int number) {
		maxRows = number;
	}

	/**
	 * Returns the previous row-column position.
	 *
	 * @return the previous row-column position
	 */
	public int[] getPreviousRowColPosition() {
		return previousRowColPosition;
	}

	/**
	 * Sets the previous row-column position.
	 *
	 * @param position the previous row-column position to set
	 */
	public void setPreviousRowColPosition(int[] position) {
		previousRowColPosition = position;
	}

	/**
	 * Returns the current row-column position.
	 *
	 * @return the current row-column position
	 */
	public int[] getCurrentRowColPosition() {
		return currentRowColPosition;
	}

	/**
	 * Sets the current row-column position.
	 *
	 * @param position the current row-column position to set
	 */
	public void setCurrentRowColPosition(int[] position) {
		currentRowColPosition = position;
	}

	/**
	 * Randomizes the input array of characters.
	 *
	 * @param inputArray the array of characters to randomize
	 * @return the randomized array of characters
	 * @throws IllegalArgumentException if the input array is null or empty
	 */
	private char[] randomize(char[] inputArray) {
		if (inputArray == null || inputArray.length == 0) {
			throw new IllegalArgumentException("Input array is null or empty.");
		}
		Random rand = new Random();

		// Fisher-Yates shuffle done in place; j may equal i, so an element can stay where it is.
		// The same array is returned.
		for (int i = inputArray.length - 1; i > 0; i--) {
			int j = rand.nextInt(i + 1);
			// Swap elements at indices i and j
			char temp = inputArray[i];
			inputArray[i] = inputArray[j];
			inputArray[j] = temp;
		}
		return inputArray;

	}

	/**
	 * Creates an array of random characters.
	 *
	 * @param size the size of the array to create
	 * @return an array of random characters
	 */
	private char[] createRandomChars(int size) {
		Random r = new Random();
		char[] charArray = new char[size];
		// Each drawn letter fills two adjacent slots, so size must be even or charArray[i + 1]
		// overruns. Every letter then occurs an even number of times.
		for (int i = 0; i < size; i += 2) {
			char letter = letters.charAt(r.nextInt(letters.length()));
			charArray[i] = letter;
			charArray[i + 1] = letter;
		}
		return charArray;
	}

	/**
	 * Creates the game board.
	 */
	public void createBoard() {
		// Example: 8 x 8 gives 32 letter pairs, so each array holds 64 characters. With an odd
		// cell count the final cell is left null.
		int numberForLetters = (maxRows * maxColumns) / 2;
		int countForPositioning = 0;
		// The three layers are drawn and shuffled independently, so a pair at one character
		// position says nothing about the others.
		char[] firstLetterArray = randomize(createRandomChars(numberForLetters * 2));
		char[] secondLetterArray = randomize(createRandomChars(numberForLetters * 2));
		char[] thirdLetterArray = randomize(createRandomChars(numberForLetters * 2));
		boardArrayOfStrings = new String[maxRows][maxColumns];

		for (int i = 0; i < maxRows; i++) {
			for (int j = 0; j < maxColumns; j++) {
				if (countForPositioning < numberForLetters * 2) {
					boardArrayOfStrings[i][j] = "" + firstLetterArray[countForPositioning]
							+ secondLetterArray[countForPositioning] + thirdLetterArray[countForPositioning];
				}
				countForPositioning++;
			}
		}
	}

	/**
	 * Returns the 2D array of tile strings that makes up the board.
	 * 
	 * @return the board's tile strings
	 */
	public String[][] getBoardInformation() {

		return boardArrayOfStrings;

	}

	/**
	 * compareTwoTiles checks if two tiles on the game board share shapes and if
	 * so, matches them by replacing corresponding characters with a dash,
	 * ultimately removing them from the board.
	 * 
	 * Requirements : This method requires two valid integer arrays, which are not
	 * empty.
	 * 
	 * 
	 * 
	 * Effects: this method loops through the characters of the two tiles and
	 * compares them character by character. If a match is found, it replaces the
	 * character in the ith position with a "-" character in both tiles. The method
	 * also updates the current streak and best streak counters based on the result
	 * of the comparison, unless the second tile is already fully cleared.
	 * 
	 * Modifies : this method modifies the game board.
	 * 
	 * If you would like to modify this method, please be sure to note that this
	 * relies on the fact that the "-" character will not be used in the makeup of
	 * the tiles. If you would like to make any changes. Please be sure to handle
	 * these changes in other methods as well.
	 * 
	 * 
	 * @param previousRowColPosition
	 * @param currentRowColPosition
	 */
	public void compareTwoTiles(int[] previousRowColPosition, int[] currentRowColPosition) {
		// Each index is counted before any replacement at that index, so this reflects dashes the
		// second tile already had.
		int secondTileDashCount = 0;
		int firstRowPosition = previousRowColPosition[0];
		int firstColPosition = previousRowColPosition[1];
		int secondRowPosition = currentRowColPosition[0];
		int secondColPosition = currentRowColPosition[1];
		boolean hasSameChar = false;
		// Both tiles must have the same length, since the first tile's length also bounds indexing
		// into the second.
		for (int i = 0; i < boardArrayOfStrings[firstRowPosition][firstColPosition].length(); i++) {
			if (boardArrayOfStrings[secondRowPosition][secondColPosition].charAt(i) == '-') {
				secondTileDashCount++;
			}
			// Skipping '-' stops two already-cleared positions from counting as a match.
			if ((boardArrayOfStrings[firstRowPosition][firstColPosition].charAt(i) != '-')
					&& (boardArrayOfStrings[firstRowPosition][firstColPosition].charAt(i) == boardArrayOfStrings[secondRowPosition][secondColPosition]
							.charAt(i))) {
				replaceMachingWithDash(firstRowPosition, firstColPosition, i);
				replaceMachingWithDash(secondRowPosition, secondColPosition, i);
				hasSameChar = true;
			}
		}
		// ifValidMove passes the earlier selected tile second, so picking a new tile after a fully
		// cleared one leaves the streak as it is instead of resetting it.
		if (secondTileDashCount == 3) {
			return;
		}

		// Matching one, two or three positions all add just one to the streak.
		if (hasSameChar) {
			currentStreak++;
			if (currentStreak > bestStreak) {
				bestStreak = currentStreak;
			}
		} else {
			currentStreak = 0;
		}
	}

	/**
	 * Replaces the character at the given index in the given tile with a dash.
	 *
	 * @param rowCordinate the row coordinate of the tile
	 * @param colCordinate the column coordinate of the tile
	 * @param index        the index of the character to replace
	 */
	void replaceMachingWithDash(int rowCordinate, int colCordinate, int index) {
		// Strings are immutable, so the tile is rebuilt. index must be below the tile length.
		boardArrayOfStrings[rowCordinate][colCordinate] = boardArrayOfStrings[rowCordinate][colCordinate].substring(0, index) + '-'
				+ boardArrayOfStrings[rowCordinate][colCordinate].substring(index + 1);
	}

	/**
	 * Checks if the given board state is a win state.
	 *
	 * @param board the board state to check
	 * @return true if the board state is a win state, false otherwise
	 */
	public boolean checkForWin(Board board) {
		// The bounds come from this board's dimensions. Display passes the same instance it calls
		// this on.
		String[][] scanMe = board.boardArrayOfStrings;
		for (int i = 0; i < maxRows; i++) {
			for (int j = 0; j < maxColumns; j++) {
				for (int k = 0; k < scanMe[i][j].length(); k++) {
					if (scanMe[i][j].charAt(k) != '-') {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Checks if the given move is valid and sets the current and previous RowCol
	 * positions.
	 *
	 * @param boardState the current state of the game board
	 * @param row        the row coordinate of the move
	 * @param col        the column coordinate of the move
	 */
	public void ifValidMove(Board boardState, int row, int col) {
		int[] tile = new int[2];
		tile[0] = row;
		tile[1] = col;
		// Fully cleared tiles cannot be selected, and the selection stays as it was.
		if (Objects.equals(boardState.getBoardInformation()[tile[0]][tile[1]], "---")) {
			return;
		}
		// The first selection only records the tile. Nothing is compared until a second, different
		// tile is chosen.
		if (boardState.getCurrentRowColPosition() == null) {
			boardState.setCurrentRowColPosition(tile);
		} else {
			boolean isDiffrentXandYPos = (boardState.getCurrentRowColPosition() != null)
					& !(boardState.getCurrentRowColPosition()[0] == tile[0]
							&& boardState.getCurrentRowColPosition()[1] == tile[1]);
			// Reselecting the current tile does nothing, so a tile is never compared with itself.
			if (isDiffrentXandYPos) {
				boardState.setPreviousRowColPosition(boardState.getCurrentRowColPosition());
				boardState.setCurrentRowColPosition(tile);
				// The newly clicked tile is passed first and the earlier one second. The
				// dash-count check in compareTwoTiles depends on this order.
				boardState.compareTwoTiles(boardState.getCurrentRowColPosition(),
						boardState.getPreviousRowColPosition());
			}

		}
	}

	/**
	 * Checks if the given character is a dash.
	 *
	 * @param x the character to check
	 * @return true if the character is a dash, false otherwise
	 */
	public boolean isDash(char x) {
		if (x == '-') {
			return true;
		}
		return false;
	}

	/**
	 * Clears the game board and sets all tiles to "---".
	 *
	 * @return null
	 */
	public EventHandler<ActionEvent> clearBoard() {
		// An all-"---" board is what checkForWin reports as a win. The size comes from maxRows and
		// maxColumns.
		boardArrayOfStrings = new String[maxRows][maxColumns];
		for (int i = 0; i < maxRows; i++) {
			for (int j = 0; j < maxColumns; j++) {
				boardArrayOfStrings[i][j] = "---";
			}
		}
		return null;
	}

}
