package text;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

/** Stand-in for androidx.appcompat.widget.AppCompatTextClassifierHelper (package-private): a TextView's classifier. */
public class TextViewHelper {
    public final TextView textView;
    private TextClassifier textClassifier;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }

    public void setTextClassifier(TextClassifier classifier) {
        textClassifier = classifier;
    }

    /** The classifier set here, else the system one (none when the service is missing). */
    public TextClassifier getTextClassifier() {
        if (textClassifier != null) return textClassifier;
        TextClassificationManager manager = textView.getContext().getSystemService(TextClassificationManager.class);
        return manager != null ? manager.getTextClassifier() : TextClassifier.NO_OP;
    }
}
