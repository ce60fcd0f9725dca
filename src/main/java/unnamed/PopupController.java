package unnamed;

import android.content.Context;

/**
 * Controller of the popup's fullscreen mode. VideoPlayer1 calls reset() only when the popup is
 * minimized while fullscreen. The popup's window size and position live in the service's own
 * layout params, which it rebuilds on the next prepare, so the controller holds no state.
 */
public class PopupController {

    /**
     * The context is not kept, and construction does nothing.
     */
    public PopupController(Context context) {
    }

    /** Leaves fullscreen mode; there is no state of the controller's own to put back. */
    public void reset() {
    }
}
