package fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;

/**
 * A fragment that inflates contentLayoutId and hands its view to the one-argument onViewCreated. The public
 * fields are the fragment state its subclasses read: the host while attached, the arguments, the cached
 * default view-model factory, and the flag onDestroyView sets.
 */
public abstract class BaseFragment extends Fragment {
    public int contentLayoutId;
    public Object host;
    public SavedStateViewModelFactory defaultFactory;
    public Bundle arguments;
    public boolean called;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getHost();
        arguments = getArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayoutId != 0) {
            return inflater.inflate(contentLayoutId, container, false);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }
}
