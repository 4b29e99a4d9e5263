package jobs;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.core.ActionDispatcher;
import app.core.MeasurementService;
import menu.PopupInfo;

/**
 * Stand-in for two runnables that R8 merged: kind 15 is CascadingMenuPopup's sub-menu hover runnable (appcompat,
 * private); the 4-argument form is the measurement logEvent runnable (analytics, not served).
 */
public class DispatchTask implements Runnable {
    private final ActionDispatcher dispatcher;
    private final int kind;
    private PopupInfo next;
    private MenuItem item;
    private MenuBuilder menu;
    private boolean closeAll;
    private String eventName;
    private String appId;
    private Bundle params;

    public DispatchTask(ActionDispatcher dispatcher, PopupInfo next, MenuItem item, MenuBuilder menu, int kind, boolean closeAll) {
        this.dispatcher = dispatcher;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
        this.closeAll = closeAll;
    }

    public DispatchTask(ActionDispatcher dispatcher, String eventName, String appId, Bundle params) {
        this.dispatcher = dispatcher;
        this.kind = -1;
        this.eventName = eventName;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        if (kind == 15) {
            // Closes the popup after the hovered one, then opens the hovered item's sub-menu.
            if (next != null) {
                next.menu.close(closeAll);
            }
            if (item.isEnabled() && item.hasSubMenu()) {
                menu.performItemAction(item, MenuBuilder.FLAG_PERFORM_NO_CLOSE);
            }
            return;
        }
        ((MeasurementService) dispatcher.target).recordEvent(eventName, appId, params);
    }
}
