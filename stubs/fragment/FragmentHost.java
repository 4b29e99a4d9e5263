package fragment;

/** Stand-in for androidx.fragment.app.Fragment's package-private animation info (mAnimationInfo, ensureAnimationInfo()). */
public class FragmentHost {
    public AnimationState animationState;

    public AnimationState ensureAnimationState() {
        if (animationState == null) {
            animationState = new AnimationState();
        }
        return animationState;
    }

    public static final class AnimationState {
        public boolean enterTransitionPostponed;
    }
}
