package com.google.android.gms.internal.measurement;

import app.core.FlagRegistry;

/** Stand-in for an analytics (Firebase measurement) flag, not served here: b() gives its value, its default unless set. */
public final class FlagValue {
    public final String name;
    private volatile Object value;

    public FlagValue(String name, Object defaultValue) {
        this.name = name;
        this.value = defaultValue;
        FlagRegistry.all.add(this);
    }

    public Object b() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
