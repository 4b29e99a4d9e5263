/*
 * Handles touches on an ad view by recording them on the shared AdTouchState. When the recordPress
 * flag is on and the event is ACTION_DOWN, the event is kept in lastPress. Every touch sets
 * clickMark.clicked and calls performClick on a non-null view.
 */
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchListener implements View.OnTouchListener {
    public final AdTouchState owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AdTouchState owner = this.owner;
        ClientFlag touchSetting = ClientFlags.recordPress;
        if (((Boolean) settings.AdsSettings.instance.flags.get(touchSetting)).booleanValue() && motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            owner.lastPress.event = motionEvent;
        }
        owner.clickMark.clicked = true;
        if (view != null) {
            view.performClick();
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
        return false;
    }

    public AdTouchListener(AdTouchState owner) {
        this.owner = owner;
    }
}
