/*
 * Hand-written coroutine state machine: invoke builds a fresh copy through create and runs it, and
 * each invokeSuspend pass either starts (label 0) or resumes after a delay (label 1). The instance
 * is its own continuation, so index and label survive each suspension. The rotation ends when the
 * delay fails, as on cancellation.
 */
package app.news.ticker;

import android.widget.TextView;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * The tagline ticker: shows the next headline in the text view every few seconds, in turn, for as long as the
 * scope it is launched in (the view's) lives. The first headline is already shown by the caller.
 */
public final class HeadlineRotator extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public static final long INTERVAL_MILLIS = 4000L;

    public final List<String> headlines;
    public final TextView textView;
    /**
     * Position of the headline on screen; starts at 0 because the caller shows the first one.
     */
    private int index;
    private int label;

    public HeadlineRotator(List<String> headlines, TextView textView, Continuation<? super HeadlineRotator> completion) {
        super(2, (Continuation<Object>) completion);
        this.headlines = headlines;
        this.textView = textView;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new HeadlineRotator(headlines, textView, completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((HeadlineRotator) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        while (true) {
            // The first pass shows nothing and goes straight to the delay.
            if (label == 0) {
                ResultKt.throwOnFailure(result);
            } else if (label == 1) {
                ResultKt.throwOnFailure(result);
                // Wraps to the start: with three headlines index runs 1, 2, 0, 1. The list must
                // not be empty, as size 0 makes the modulo throw.
                index = (index + 1) % headlines.size();
                textView.setText(headlines.get(index));
            } else {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Set before delaying so the next resume takes the advancing branch.
            label = 1;
            result = DelayKt.delay(INTERVAL_MILLIS, this);
            // If delay finishes without suspending, the loop goes round at once with label 1.
            if (result == suspended) {
                return suspended;
            }
        }
    }
}
