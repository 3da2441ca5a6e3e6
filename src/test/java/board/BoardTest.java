/*
 * Checks Board's rules without a display: a new 8 x 8 board pairs its letters layer by layer, a
 * cleared board counts as a win, and a run of selections moves the current and best streaks.
 */
package board;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class BoardTest {

	/**
	 * Sets up a Board as Display.start does.
	 *
	 * @return an 8 x 8 board with its tiles created
	 */
	public static Board board() {
		Board board = new Board();
		board.setMaxColumns(8);
		board.setMaxRows(8);
		board.createBoard();
		return board;
	}

	@Test
	void createBoardPairsEveryLetterInEachLayerAndClearBoardWins() {
		Board board = board();
		for (int layer = 0; layer < 3; layer++) {
			int[] counts = new int[4];
			for (String[] row : board.getBoardInformation()) {
				for (String tile : row) {
					assertEquals(3, tile.length());
					// Each tile holds one letter per layer, so indexOf maps a to d onto counts 0
					// to 3; any other letter would give -1 and throw.
					counts["abcd".indexOf(tile.charAt(layer))]++;
				}
			}
			for (int count : counts) {
				assertEquals(0, count % 2);
			}
		}
		assertFalse(board.checkForWin(board));
		board.clearBoard();
		assertTrue(board.checkForWin(board));
	}

	@Test
	void movesKeepOrResetTheStreaks() {
		Board board = board();
		board.clearBoard();
		String[][] tiles = board.getBoardInformation();
		tiles[0][0] = "abc";
		tiles[0][1] = "abc";
		tiles[0][2] = "abd";
		tiles[0][3] = "ddc";

		// Tile 0,7 was cleared, so selecting it leaves no current position.
		board.ifValidMove(board, 0, 7);
		assertNull(board.getCurrentRowColPosition());
		board.ifValidMove(board, 0, 0);
		board.ifValidMove(board, 0, 0);
		assertNull(board.getPreviousRowColPosition());
		assertEquals("abc", tiles[0][0]);

		// Tile 0,1 matches the selected 0,0, so the current streak goes to 1.
		board.ifValidMove(board, 0, 1);
		assertEquals(1, board.getCurrentStreak());

		board.ifValidMove(board, 0, 2);
		assertEquals("abd", tiles[0][2]);
		assertEquals(1, board.getCurrentStreak());
		assertEquals(1, board.getBestStreak());

		// abd and ddc share no letter at any position, so neither tile changes and the current
		// streak drops to 0 while the best stays 1.
		board.ifValidMove(board, 0, 3);
		assertEquals("abd", tiles[0][2]);
		assertEquals("ddc", tiles[0][3]);
		assertEquals(0, board.getCurrentStreak());
		assertEquals(1, board.getBestStreak());
	}
}
