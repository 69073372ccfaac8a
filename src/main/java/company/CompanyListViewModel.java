/*
 * View model typed to CompanyListView; adds nothing beyond the base constructor.
 */
package company;

import android.app.Application;

import mvp.base.BaseViewModel;

public class CompanyListViewModel extends BaseViewModel<CompanyListView> {
    public CompanyListViewModel(Application application) {
        super(application);
    }
}
