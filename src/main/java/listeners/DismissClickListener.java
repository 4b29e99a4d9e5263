package listeners;

import android.content.DialogInterface;

/**
 * Button listener of the error dialog (ShowErrorDialog): a click closes the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
