package lambdarequest;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.cydevik.buzzline.room.MyDatabase;

import java.util.List;

import feed.NewsItem;

/** The stored articles (with their counts) of the current category, newest first. */
public class LambdaRequestViewModel extends AndroidViewModel {
    public final MutableLiveData<String> category = new MutableLiveData<>();
    public final LiveData<List<NewsItem>> resultData;

    public LambdaRequestViewModel(Application application) {
        super(application);
        resultData = Transformations.switchMap(category, name -> MyDatabase.getInstance(application).dao().getNewsItems(name));
    }

    /** Switches resultData to the articles of the given category. */
    public void setCategory(String name) {
        category.setValue(name);
    }
}
