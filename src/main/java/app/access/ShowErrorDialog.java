package app.access;

import com.cydevik.buzzline.MainActivity;

import compat.DialogParams;

import dialogs.DialogBuilder;

import listeners.DismissClickListener;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import unit.Unit;

/**
 * Clears the progress dialog, then shows a fixed error dialog whose OK button dismisses it.
 */
public final class ShowErrorDialog extends SuspendLambda implements Function2 {
    public final MainActivity $this_showErrorDialog;

    public ShowErrorDialog(MainActivity mainActivity, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_showErrorDialog = mainActivity;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new ShowErrorDialog(this.$this_showErrorDialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Unlike the sibling bodies, invoke passes on whatever invokeSuspend returns.
        return ((ShowErrorDialog) create((CoroutineContinuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        MainActivity mainActivity = this.$this_showErrorDialog;
        mainActivity.dismissProgressDialog();
        DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
        DialogParams dialogParams = (DialogParams) dialogBuilder.params;
        dialogParams.title = "Error";
        dialogParams.message = "An error occurred while fetching the news articles. Please try again later.";
        DismissClickListener dismissClickListener = new DismissClickListener();
        dialogParams.positiveButtonText = "OK";
        dialogParams.positiveButtonListener = dismissClickListener;
        dialogBuilder.create().show();
        // The result is the DialogBuilder, not Unit, so callers expecting Unit see the builder.
        return dialogBuilder;
    }
}
