/*
 * Suspend lambda that dismisses the progress dialog and then shows a modal error alert with a
 * single OK button wired to DismissClickListener. Unlike the other UI lambdas here, invoke passes
 * back what invokeSuspend returns, and that is the AlertDialog.Builder rather than Unit.
 */
package app.access;

import com.cydevik.buzzline.MainActivity;

import androidx.appcompat.app.AlertDialog;

import listeners.DismissClickListener;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ShowErrorDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowErrorDialog(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowErrorDialog(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ShowErrorDialog) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        // The progress dialog is dismissed first, so the error alert is not shown on top of it.
        mainActivity.dismissProgressDialog();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
        // dialogParams is the same builder object, so the title, message and button set through it
        // are the ones create() uses below.
        AlertDialog.Builder dialogParams = dialogBuilder;
        dialogParams.setTitle("Error");
        dialogParams.setMessage("An error occurred while fetching the news articles. Please try again later.");
        DismissClickListener dismissClickListener = new DismissClickListener();
        dialogParams.setPositiveButton("OK", dismissClickListener);
        dialogBuilder.create().show();
        // Callers of invoke receive this builder, and the dialog is already showing by the time it
        // is returned.
        return dialogBuilder;
    }
}
