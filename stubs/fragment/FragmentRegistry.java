package fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx.fragment.app.FragmentManager's private result bookkeeping: the launched-fragment deque
 * (mLaunchedFragments) and the fragment store's lookup by "who" (mFragmentStore.findFragmentByWho).
 */
public class FragmentRegistry {
    public final ArrayDeque<LaunchRecord> launchedRequests = new ArrayDeque<>();
    public final Store store = new Store();

    public static final class Store {
        public final Map<String, Fragment> active = new HashMap<>();

        public Fragment findByWho(String who) {
            return active.get(who);
        }
    }
}
