package search;

import android.content.Context;

import androidx.appcompat.widget.SearchView;

/**
 * Stand-in for androidx.appcompat.widget.SearchView.SearchAutoComplete's private pending keyboard request
 * (mHasPendingShowSoftInputRequest), named D as the code uses it.
 */
public class SearchAutoComplete extends SearchView.SearchAutoComplete {
    public boolean D;

    public SearchAutoComplete(Context context) {
        super(context);
    }
}
