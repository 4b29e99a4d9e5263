/*
 * Adapts a Kotlin Function1 to a LiveData Observer: each onChanged passes the value straight to
 * the function and drops its return.
 */
package homenews;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a function. */
public final class FunctionObserver implements Observer<Object> {
    private final Function1<Object, ?> function;
    private final int kind;

    /**
     * The unchecked cast lets functions of any parameter type be wrapped.
     */
    @SuppressWarnings("unchecked")
    public FunctionObserver(Function1<?, ?> function, int kind) {
        this.function = (Function1<Object, ?>) function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
