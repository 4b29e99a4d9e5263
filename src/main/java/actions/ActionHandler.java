package actions;

import android.view.View;

import snackbar.SnackbarWrapper;

/**
 * Click action with a numeric kind; kind 4 dismisses the snackbar it holds (the Dismiss action of
 * the no-internet snackbar).
 */
public final class ActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((SnackbarWrapper) this.target).dismiss();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
