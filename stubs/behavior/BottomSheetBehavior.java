package behavior;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for the package-private settling internals of Material's BottomSheetBehavior, under the names the code
 * uses: k0 = viewDragHelper, j0 = state, G = setStateInternal.
 */
public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;

    public ViewDragHelper k0;
    public int j0 = 4;

    public void G(int state) {
        j0 = state;
    }
}
