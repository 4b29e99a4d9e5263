package fragment;

/** Stand-in for androidx.fragment.app.FragmentManager.LaunchedFragmentInfo (private): who launched, with which code. */
public class LaunchRecord {
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
