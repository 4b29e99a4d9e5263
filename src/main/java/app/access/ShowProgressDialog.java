package app.access;

import android.app.AlertDialog;
import android.app.Dialog;

import com.cydevik.buzzline.MainActivity;

import dmax.dialog.SpotsDialog;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import jvm.Intrinsics;

import unit.Unit;

/**
 * Replaces the activity's progress dialog with a non-cancelable spots dialog showing "Getting "
 * plus the title. For example, a title of news reads "Getting news".
 */
public final class ShowProgressDialog extends SuspendLambda implements Function2 {
    public final MainActivity $this_showProgressDialog;
    public final String $title;

    public ShowProgressDialog(MainActivity mainActivity, String str, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_showProgressDialog = mainActivity;
        this.$title = str;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new ShowProgressDialog(this.$this_showProgressDialog, this.$title, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowProgressDialog showProgressDialog = (ShowProgressDialog) create((CoroutineContinuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        showProgressDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        String concat = "Getting " + this.$title;
        MainActivity mainActivity = this.$this_showProgressDialog;
        mainActivity.getClass();
        Intrinsics.checkNotNullParameter(concat, "message");
        // Runs before progressDialog is overwritten below.
        mainActivity.dismissProgressDialog();
        // With setCancelable(false), back press and outside touches do not close the dialog. It
        // stays until dismissed in code.
        AlertDialog alertDialog = new SpotsDialog.Builder().setContext(mainActivity).setCancelable(false).build();
        mainActivity.progressDialog = alertDialog;
        if (alertDialog != null) {
            alertDialog.setMessage(concat);
        }
        Dialog dialog = mainActivity.progressDialog;
        // show is called only when the dialog exists and is not already showing.
        if (dialog == null || !dialog.isShowing()) {
            Dialog dialog2 = mainActivity.progressDialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
