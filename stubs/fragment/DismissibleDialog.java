package fragment;

import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for androidx.fragment.app.DialogFragment's private dismiss pieces (mOnDismissListener, mDialog). */
public class DismissibleDialog {
    public final Dialog dialog;
    public final DialogInterface.OnDismissListener dismissListener;

    public DismissibleDialog(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }
}
