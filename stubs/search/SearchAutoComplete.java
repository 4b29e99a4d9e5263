package search;

import android.content.Context;

import androidx.appcompat.widget.SearchView;

/**
 * Stand-in for androidx.appcompat.widget.SearchView.SearchAutoComplete's private pending keyboard request (mHasPendingShowSoftInputRequest).
 */
public class SearchAutoComplete extends SearchView.SearchAutoComplete {
    public boolean hasPendingShowSoftInputRequest;

    public SearchAutoComplete(Context context) {
        super(context);
    }
}
