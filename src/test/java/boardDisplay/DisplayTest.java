/*
 * Drives Display on the JavaFX application thread. The toolkit starts once before all tests, and
 * each test body runs through onFx. The helpers find tiles by grid position, read a square's
 * outline and the label texts, and fire clicks at squares, so the Board the test edits is played
 * through the scene.
 */
package boardDisplay;

import static board.BoardTest.board;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import board.Board;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DisplayTest {

    /**
     * Platform.startup may run only once per JVM, so it sits in a single static setup for the
     * whole class.
     */
    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> {});
    }

    /**
     * Nodes and stages must be built and used on the FX thread; the FutureTask lets the test wait
     * up to 30 seconds, and a failed assertion comes back as an ExecutionException, so it still
     * fails the test.
     */
    private static void onFx(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        Platform.runLater(task);
        task.get(30, TimeUnit.SECONDS);
    }

    private static List<String> labels(GridPane grid) {
        return grid.getChildren().stream().filter(n -> n instanceof Label)
                .map(n -> ((Label) n).getText()).collect(Collectors.toList());
    }

    /**
     * Each tile is a StackPane placed at its row and column; get throws if none matches.
     */
    private static StackPane tile(GridPane grid, int row, int col) {
        return (StackPane) grid.getChildren().stream().filter(n -> n instanceof StackPane
                && GridPane.getRowIndex(n) == row && GridPane.getColumnIndex(n) == col).findFirst().get();
    }

    private static Paint stroke(GridPane grid, int row, int col) {
        return ((Rectangle) tile(grid, row, col).getChildren().get(0)).getStroke();
    }

    /**
     * Fires one primary click, with stillSincePress set, at the square that is the tile's first
     * child.
     */
    private static void click(GridPane grid, int row, int col) {
        Node square = tile(grid, row, col).getChildren().get(0);
        square.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, false, false, false, false, false, true, null));
    }

    @Test
    void startShowsTheBoardAndStreaks() throws Exception {
        onFx(() -> {
            Stage stage = new Stage();
            new Display().start(stage);
            GridPane grid = (GridPane) stage.getScene().getRoot();
            assertTrue(stage.isShowing());
            assertEquals("Colored Squares", stage.getTitle());
            assertEquals(64, grid.getChildren().stream().filter(n -> n instanceof StackPane).count());
            assertEquals(List.of("Current Streak: 0", "Best Streak: 0"), labels(grid));
        });
    }

    @Test
    void twoClicksRemoveTheSharedLayers() throws Exception {
        onFx(() -> {
            Board board = board();
            String[][] tiles = board.getBoardInformation();
            tiles[2][3] = "abc";
            tiles[5][6] = "adc";
            GridPane grid = (GridPane) new Display().createScene(board).getRoot();
            click(grid, 2, 3);
            assertEquals(Color.BLACK, stroke(grid, 2, 3));
            click(grid, 5, 6);
            assertEquals(Color.BLACK, stroke(grid, 5, 6));
            // After the second click the first square's outline turns blue; the shared letters a
            // and c, at positions 0 and 2, become dashes, leaving b and d and a streak of 1.
            assertEquals(Color.BLUE, stroke(grid, 2, 3));
            assertEquals("-b-", tiles[2][3]);
            assertEquals("-d-", tiles[5][6]);
            assertEquals(List.of("Current Streak: 1", "Best Streak: 1"), labels(grid));
        });
    }

    @Test
    void clearingTheLastTilesWins() throws Exception {
        onFx(() -> {
            Board board = board();
            board.clearBoard();
            board.getBoardInformation()[0][0] = "abc";
            board.getBoardInformation()[7][7] = "abc";
            GridPane grid = (GridPane) new Display().createScene(board).getRoot();
            click(grid, 0, 0);
            assertFalse(labels(grid).contains("Congrats on the win!"));
            // Both tiles are abc, so the second click clears every layer of the last two tiles and
            // the win label appears.
            click(grid, 7, 7);
            assertTrue(labels(grid).contains("Congrats on the win!"));
        });
    }
}
