package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Click listener of a snackbar's action button (kind 0, as Snackbar.setAction builds it): runs the
 * caller's listener, then dismisses the snackbar as dismissed by its action.
 */
public final class SnackbarClickListener implements View.OnClickListener {
    public final SnackbarWrapper snackbar;
    public final int kind;
    public final View.OnClickListener listener;

    public SnackbarClickListener(SnackbarWrapper snackbar, int kind, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.listener.onClick(view);
                this.snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
