// Stands in for dmax.dialog.SpotsDialog (spots-dialog, not served): a small progress dialog with an
// indeterminate spinner beside its message. Only the Builder members ShowProgressDialog calls.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context, boolean cancelable) {
        super(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(pad, pad, pad, pad);
        setView(spinner);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, cancelable);
        }
    }
}
