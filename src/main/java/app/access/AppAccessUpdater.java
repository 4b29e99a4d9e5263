package app.access;

import android.content.Context;

import com.cydevik.buzzline.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that MainActivity launches on the IO dispatcher at every onResume: it records the
 * time of this access to the app (the last time the user came back to it) in the app's preferences.
 * It never suspends.
 */
public final class AppAccessUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final String PREFS_NAME = "app_access";
    public static final String KEY_LAST_ACCESS = "last_access";

    public final MainActivity activity;

    public AppAccessUpdater(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppAccessUpdater(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AppAccessUpdater updater = (AppAccessUpdater) create((CoroutineScope) scope, (Continuation) completion);
        return updater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // commit() writes to disk synchronously, which is why this body runs on the IO dispatcher.
        this.activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(KEY_LAST_ACCESS, System.currentTimeMillis())
                .commit();
        return Unit.INSTANCE;
    }
}
