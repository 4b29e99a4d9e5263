package com.google.android.gms.internal.ads;

import android.view.MotionEvent;
import android.view.View;

public final class ll implements View.OnTouchListener {
    public final nl y;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        nl owner = this.y;
        S7 touchSetting = X7.ba;
        // Only the initial press (action 0, ACTION_DOWN) of a non-null event is recorded, and only
        // while the setting is on.
        if (((Boolean) m2.s_2.d.c.a(touchSetting)).booleanValue() && motionEvent != null && motionEvent.getAction() == 0) {
            owner.r.a = motionEvent;
        }
        owner.j_2.b = true;
        if (view != null) {
            view.performClick();
            // Returns false even after clicking, so the event stays unconsumed and the view's own
            // touch handling still runs.
            return false;
        }
        return false;
    }

    public ll(nl owner) {
        this.y = owner;
    }
}
