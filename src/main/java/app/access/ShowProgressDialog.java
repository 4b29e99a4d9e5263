/*
 * Suspend lambda that replaces the main activity's progress dialog with a non-cancelable
 * SpotsDialog whose message is "Getting " followed by the captured title. The new dialog is stored
 * in mainActivity.progressDialog, so the activity keeps a reference to the dialog now on screen.
 * create carries both activity and title into each new instance.
 */
package app.access;

import android.app.AlertDialog;
import android.app.Dialog;

import com.cydevik.buzzline.MainActivity;

import dmax.dialog.SpotsDialog;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ShowProgressDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String title;

    public ShowProgressDialog(MainActivity mainActivity, String title, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.title = title;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowProgressDialog(this.activity, this.title, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowProgressDialog showProgressDialog = (ShowProgressDialog) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        showProgressDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A title of "news" gives "Getting news", and a null title gives "Getting null", because
        // string concatenation does not reject null.
        String concat = "Getting " + this.title;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        Intrinsics.checkNotNullParameter(concat, "message");
        // dismissProgressDialog runs before progressDialog is overwritten below, so any dialog
        // from an earlier call is handled while the field still points to it.
        mainActivity.dismissProgressDialog();
        AlertDialog alertDialog = new SpotsDialog.Builder().setContext(mainActivity).setCancelable(false).build();
        mainActivity.progressDialog = alertDialog;
        // The result of build() is treated as possibly null, so both setMessage and the show below
        // are guarded.
        if (alertDialog != null) {
            alertDialog.setMessage(concat);
        }
        Dialog dialog = mainActivity.progressDialog;
        // show() runs only when the stored dialog exists and is not already showing.
        if (dialog == null || !dialog.isShowing()) {
            Dialog dialog2 = mainActivity.progressDialog;
            if (dialog2 != null) {
                dialog2.show();
            }
        }
        return Unit.INSTANCE;
    }
}
