package homenews;

import androidx.activity.OnBackPressedCallback;

import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Back collapses the article panel when it is expanded; otherwise back goes on as usual. */
public final class BackPressCallback extends OnBackPressedCallback {
    private final NewsFragment fragment;

    public BackPressCallback(NewsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        SlidingUpPanelLayout panel = fragment.binding.slidingPanel;
        if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        // Steps aside for this one press so the next callback (or the activity) handles it.
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
