package appbar;

/** Stand-in for androidx.appcompat.widget.ActionMenuPresenter (package-private): whether its overflow menu is showing. */
public class OverflowPresenter {
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
