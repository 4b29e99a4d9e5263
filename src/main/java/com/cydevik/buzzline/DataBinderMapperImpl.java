/*
 * Turns a layout resource id and its inflated root view into the matching generated binding
 * object. getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * index from 1 to 4. It then checks that the root view's tag equals the expected "layout/<name>_0"
 * string before it builds a binding. A wrong tag throws, and an id missing from the table returns
 * null. For index 2 the binding is assembled inline from a slot array, then marked dirty and
 * scheduled to rebind.
 */
package com.cydevik.buzzline;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.ActivityDrawerBinding;
import app.ui.binding.FragmentSlidingPanelBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemNativeAdBinding;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean "not a layout this mapper handles".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_news, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, 4);
    }

    @Override
    public final List collectDependencies() {
        // Holds the library's base adapter mapper, so lookups this mapper cannot answer can go to
        // that one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // For example, R.layout.item_news maps to 3 and reaches the item_news branch, while any
        // unregistered id yields 0, fails the check below and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root view inflated without data binding carries no layout tag, so it is rejected
            // before any tag comparison.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityDrawerBinding(view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            if (localizedLayoutId == 2) {
                if (!"layout/fragment_home_news_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_home_news is invalid. Received: " + tag);
                }
                SparseIntArray viewsWithIds = FragmentSlidingPanelBinding.VIEW_ID_MAP;
                // Nine slots, one per view the binding holds. Each index read below must match the
                // slot mapBindings fills from VIEW_ID_MAP.
                Object[] bindings = new Object[9];
                // Walks the view tree and puts each view whose id appears in VIEW_ID_MAP into its
                // slot in bindings, so the casts below depend on that map's slot numbers.
                ViewDataBinding.mapBindings(view, bindings, viewsWithIds, true);
                ImageView imageView = (ImageView) bindings[6];
                ScrollView scrollView = (ScrollView) bindings[5];
                SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) bindings[0];
                RecyclerView recyclerView = (RecyclerView) bindings[4];
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
                TextView firstText = (TextView) bindings[2];
                TextView secondText = (TextView) bindings[3];
                TextView thirdText = (TextView) bindings[8];
                TextView fourthText = (TextView) bindings[7];
                FragmentSlidingPanelBinding binding = new FragmentSlidingPanelBinding(view, imageView, scrollView,
                        slidingLayout, recyclerView, swipeRefreshLayout, firstText, secondText, thirdText, fourthText);
                // The flags are set to all bits first; the binding's lock is taken afterwards only
                // to narrow them to 1 before requestRebind schedules a binding pass.
                binding.dirtyFlags = -1L;
                binding.slidingPanel.setTag(null);
                // Stores the binding under the keyed dataBinding tag, so it can later be found
                // from the view, after the panel's plain tag was cleared.
                view.setTag(R.id.dataBinding, binding);
                synchronized (binding) {
                    binding.dirtyFlags = 1L;
                }
                binding.requestRebind();
                return binding;
            }
            if (localizedLayoutId == 3) {
                if ("layout/item_news_0".equals(tag)) {
                    return new ItemCardBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
            }
            if (localizedLayoutId == 4) {
                if ("layout/nav_header_0".equals(tag)) {
                    return new ItemNativeAdBinding(view);
                }
                throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
            }
        }
        return null;
    }
}
