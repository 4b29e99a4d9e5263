package com.google.android.gms.internal.ads;

public final class Il {
    public final String a;
    public final Yr b;

    /**
     * Arguments come source first but are stored the other way round: text in a, source in b.
     */
    public Il(Yr source, String text) {
        this.a = text;
        this.b = source;
    }
}
