package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

/** Stand-in for the Mobile Ads ad-view touch owner (not served here): the recorded press and the clicked mark. */
public final class AdTouchState {
    public final Press lastPress = new Press();
    public final Clicked clickMark = new Clicked();

    public AdTouchState() {}

    /** The last recorded initial press. */
    public static final class Press {
        public MotionEvent event;
    }

    /** Set once the view has been touched and clicked. */
    public static final class Clicked {
        public boolean clicked;
    }
}
