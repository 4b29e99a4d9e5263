package com.cydevik.buzzline.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The news section chosen in the drawer (its title, e.g. "Home"). */
public class NewsItemViewModel extends ViewModel {
    private final MutableLiveData<String> currentNewsItem = new MutableLiveData<>();

    public void updateCurrentNewsItem(String newsItem) {
        currentNewsItem.setValue(newsItem);
    }

    public LiveData<String> getNewsItemLiveData() {
        return currentNewsItem;
    }
}
