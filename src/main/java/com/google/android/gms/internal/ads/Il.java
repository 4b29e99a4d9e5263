package com.google.android.gms.internal.ads;

public final class Il {
    public final String text;
    public final Yr source;

    /**
     * Arguments come source first but are stored the other way round: text first, then source.
     */
    public Il(Yr source, String text) {
        this.text = text;
        this.source = source;
    }
}
