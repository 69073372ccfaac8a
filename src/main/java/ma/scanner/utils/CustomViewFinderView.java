package ma.scanner.utils;

import android.content.Context;

import me.dm7.barcodescanner.core.ViewFinderView;

/**
 * The frame drawn over the scanner preview; border length, width and corner radius are set by
 * the scanner view that creates it.
 */
public class CustomViewFinderView extends ViewFinderView {

    public CustomViewFinderView(Context context) {
        super(context);
    }
}
