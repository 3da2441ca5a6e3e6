package boardDisplay;

import board.Board;

import javafx.application.Application;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

/**
 * This is a JavaFX application that creates a grid of colored squares and allows the user to click on them.
 */
public class Display extends Application {
    
    /**
     * These must equal the Board's row and column counts set in start, because populateGridPane
     * indexes the board array with them.
     */
    private final int numRows = 8;
    private final int numCols = 8;
    private final int largeSquareSize = 75;
    
    /**
     * This is the entry point for the JavaFX application.
     * 
     * @param primaryStage The primary stage for the application
     */
    @Override
    public void start(Stage primaryStage) {
        Board boardState = new Board();
        // Dimensions must be set before createBoard, which sizes the array from them.
        boardState.setMaxColumns(numCols);
        boardState.setMaxRows(numRows);
        boardState.createBoard();
    	try {
            Scene scene = createScene(boardState);	
            primaryStage.setTitle("Colored Squares");
            primaryStage.setScene(scene);
            primaryStage.show();
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * This method launches the JavaFX application.
     */
    public void go() {
        // launch() blocks until the application exits and creates its own Display instance to run
        // start on.
        launch();
    }
    
    /**
     * Choses the color of the shapes were using based on the letter passed to it.
     * 
     * @param letter
     * @return Color based on the letter.
     */
    private Color choseColor(char letter) {
    	// Letters match the board's "abcd" set. '-' falls to the default, so cleared shapes become
    	// transparent.
    	Color color;
        switch (letter) {
        case 'a':
            color = Color.BLUE;
            break;
        case 'b':
            color = Color.RED;
            break;
        case 'c':
            color = Color.ORANGE;
            break;
        case 'd':
            color = Color.YELLOW;
            break;
        default:
            color = Color.TRANSPARENT;
            break;
    }
    	 return color;
	}

    /**
     * Creates a Scene based on a Board object.
     * 
     * @param boardState The Board object to create the Scene from
     * @return Scene object based on the Board object.
     */
    public Scene createScene(Board boardState) {
        GridPane gridPane = new GridPane();
        StackPane stackPane = new StackPane();

        populateGridPane(boardState, gridPane, stackPane);

        // Two extra columns make room for the streak labels. Example: 8 * 75 + 2 * 75 = 750 wide,
        // 8 * 75 = 600 high.
        return new Scene(gridPane, numCols * largeSquareSize + 2 * largeSquareSize, (numRows * largeSquareSize));
    }
    
	/**
    * This method populates the grid pane with the colored squares and updates the board state every time a tile is clicked.
    * 
    * @param boardState Board object holding the game state.
    * @param gridPane GridPane object to contain the StackPane object.
    * @param stackPane StackPane object to contain the colored squares and circle.
    */
	private void populateGridPane(Board boardState, GridPane gridPane, StackPane stackPane) {
		String[][] board = boardState.getBoardInformation();
	     // The whole grid is rebuilt on every click, so each redraw reads the latest board and
	     // streak values.
	     gridPane.getChildren().clear();
	    for (int row = 0; row < numRows; row++) {
	        for (int col = 0; col < numCols; col++) {
	            Rectangle square = new Rectangle(largeSquareSize, largeSquareSize, Color.WHITE);
	            gridPane.add(square, col, row);
	        }
	    }
        
        // For an 8 x 8 board the labels sit in column 9, rows 3 to 5 around the middle.
        gridPane.add(new Label("Current Streak: " + boardState.getCurrentStreak()), boardState.getMaxColumns() + 1, boardState.getMaxRows() / 2 - 1);
        gridPane.add(new Label("Best Streak: " + boardState.getBestStreak()), boardState.getMaxColumns() + 1, boardState.getMaxRows() / 2);
        if (boardState.checkForWin(boardState)) {
            gridPane.add(new Label("Congrats on the win!"), boardState.getMaxColumns() + 1, boardState.getMaxRows() / 2 + 1);

        }
        
        for (int row = 0; row < numRows; row++) {
            for (int col = 0; col < numCols; col++) {
            	
                int[] currentPosition= boardState.getCurrentRowColPosition();
                int[] previousPosition= boardState.getPreviousRowColPosition();
                 Rectangle square = new Rectangle(largeSquareSize, largeSquareSize, choseColor(board[row][col].charAt(0)));
                 square.setStroke(Paint.valueOf("WHITE"));
                 square.setStrokeWidth(3);
                 // The previous tile is outlined blue and the current tile black. Until a second
                 // tile is chosen, no tile shows a white border.
                 if(previousPosition != null) {
                     if((previousPosition[0] == row) && (previousPosition[1] == col)) {
                     	square.setStroke(Paint.valueOf("BLUE"));
                     }
                 }else {
                 	square.setStroke(Paint.valueOf("TRANSPARENT"));
                 }
                 if(currentPosition != null) {
                     if((currentPosition[0] == row) && (currentPosition[1] == col)) {
                     	square.setStroke(Paint.valueOf("BLACK"));
                     }
                 }
                int mediumCircleSize = 35;
                Circle circle = new Circle(mediumCircleSize, choseColor(board[row][col].charAt(1)));
                int smallSquareSize = 25;
                
                // Character 1 drives the circle and character 2 the small square. Character 0 only
                // colors the large square.
                if(!boardState.isDash(board[row][col].charAt(1))) {
                    circle.setStroke(Paint.valueOf("BLACK"));
                    circle.setStrokeWidth(2);
                }else {
                	circle.setStroke(Paint.valueOf("TRANSPARENT"));
                	circle.setStrokeWidth(0);
                }
                Rectangle smallSquare = new Rectangle(smallSquareSize, smallSquareSize, choseColor(board[row][col].charAt(2)));
                
                if(!boardState.isDash(board[row][col].charAt(2))) {
                    smallSquare.setStroke(Paint.valueOf("BLACK"));
                    smallSquare.setStrokeWidth(2);
                }else {
                	smallSquare.setStroke(Paint.valueOf("TRANSPARENT"));
                	smallSquare.setStrokeWidth(0);
                }
	            // Lambdas may capture only effectively final locals, hence these copies of the
	            // loop variables.
	            final int finalRow = row;
	            final int finalCol = col;
	            final StackPane finalStackPane = stackPane;
	            // All three stacked shapes get the same handler, so a click anywhere on the tile
	            // reaches the move logic whichever shape is on top.
	            circle.setOnMouseClicked((MouseEvent event) -> {
	                boardState.ifValidMove(boardState, finalRow, finalCol);
	                populateGridPane(boardState, gridPane, finalStackPane);
	            });
	            smallSquare.setOnMouseClicked((MouseEvent event) -> {
	                boardState.ifValidMove(boardState, finalRow, finalCol);
	                populateGridPane(boardState, gridPane, finalStackPane);
	            });
	            square.setOnMouseClicked((MouseEvent event) -> {
	                boardState.ifValidMove(boardState, finalRow, finalCol);
	                populateGridPane(boardState, gridPane, finalStackPane);
	            });
	            // These are added after the white backing squares in the same cell, so the tiles
	            // draw over them.
	            stackPane = new StackPane(square, circle, smallSquare);
                StackPane.setAlignment(square, Pos.CENTER);
                StackPane.setAlignment(circle, Pos.CENTER);
                StackPane.setAlignment(smallSquare, Pos.CENTER);
                gridPane.add(stackPane, col, row);
            }
        }
    }
    
}
