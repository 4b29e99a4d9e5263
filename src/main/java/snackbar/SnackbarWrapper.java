package snackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * The no-internet snackbar of ShowNoInternetSnackbar: Material's Snackbar built, as Snackbar.make
 * builds it, from a content layout the caller inflated. Snackbar's own constructor is private, so
 * this goes through BaseTransientBottomBar's protected one; show(), dismiss() and the queueing are
 * Material's.
 */
public final class SnackbarWrapper extends BaseTransientBottomBar<SnackbarWrapper> {
    /** Snackbar's content style attributes: both set in the theme selects the mtrl layout. */
    public static final int[] ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};

    /** The snackbar's own view; its first child is the content layout. */
    public final ViewGroup view;
    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;

    public SnackbarWrapper(Context context, ViewGroup parent, SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        this.view = super.view;
        this.accessibilityManager =
                (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Made public for the action button's listener (SnackbarClickListener). */
    @Override
    public void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }
}
