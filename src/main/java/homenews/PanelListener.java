/*
 * Keeps the list's pull-to-refresh in step with the sliding article panel: the gesture is on only
 * while the panel is collapsed.
 */
package homenews;

import android.view.View;

import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Pull-to-refresh of the list works only while the article panel is collapsed. */
public final class PanelListener implements HomeNewsHelper {
    private final NewsFragment fragment;

    public PanelListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
            SlidingUpPanelLayout.PanelState newState) {
        // Any other state, dragging or expanded included, turns the gesture off.
        fragment.binding.swipeRefresh.setEnabled(newState == SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
