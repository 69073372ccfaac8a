package views.customLoaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning loader shown while content is loading; it always runs indeterminate.
 */
public class LoaderIndicatorView extends ProgressBar {

    public LoaderIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoaderIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public LoaderIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
