// Stands in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served): only the static
// mapper that the app's code reads. As in the real runtime, it joins the app's generated mapper with the mappers
// it depends on, and asks each in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    public static final DataBinderMapper mapper = new MergedMapper(new com.cydevik.buzzline.DataBinderMapperImpl());

    private DataBindingUtil() {
    }

    static final class MergedMapper extends DataBinderMapper {
        private final List<DataBinderMapper> mappers = new ArrayList<>();

        MergedMapper(DataBinderMapper first) {
            add(first);
        }

        private void add(DataBinderMapper mapper) {
            for (DataBinderMapper known : mappers) {
                if (known.getClass() == mapper.getClass()) {
                    return;
                }
            }
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(View view, int layoutId) {
            for (DataBinderMapper mapper : mappers) {
                ViewDataBinding binding = mapper.getDataBinder(view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    }
}
