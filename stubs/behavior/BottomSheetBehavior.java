package behavior;

import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for the package-private settling internals of Material's BottomSheetBehavior.
 */
public class BottomSheetBehavior {
    public static final int STATE_SETTLING = 2;

    public ViewDragHelper viewDragHelper;
    public int state = 4;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
