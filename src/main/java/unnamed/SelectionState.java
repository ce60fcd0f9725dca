package unnamed;

import java.util.ArrayList;

/**
 * Shared state of the "My Creation" gallery: the grid positions selected for deletion and the
 * folder under external storage that holds the saved pictures.
 */
public class SelectionState {

    /**
     * Grid positions, not file indexes. Static, so the list outlives the screen; MyCreationTest
     * clears it before each test.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();

    /** A plain folder name under external storage. */
    public static String folderName = "MyCreation";
}
