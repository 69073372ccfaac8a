/*
 * Binds the theme resolver to Object and hands the application to its constructor.
 */
package app.viewmodel4;

import android.app.Application;

import theme.ThemeResolver;

public class ApplicationViewModel extends ThemeResolver<Object> {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
