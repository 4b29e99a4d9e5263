package homenews;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** The news screen's listener of the article panel. */
public interface HomeNewsHelper extends SlidingUpPanelLayout.PanelSlideListener {
}
