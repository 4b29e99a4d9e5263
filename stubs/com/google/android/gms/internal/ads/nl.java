package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

/** Stand-in for the Mobile Ads ad-view touch owner (not served here): the recorded press and the clicked mark. */
public final class nl {
    public final Press r = new Press();
    public final Clicked j_2 = new Clicked();

    public nl() {}

    /** The last recorded initial press. */
    public static final class Press {
        public MotionEvent a;
    }

    /** Set once the view has been touched and clicked. */
    public static final class Clicked {
        public boolean b;
    }
}
