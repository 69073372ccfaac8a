package reader;

import android.app.Application;

import mvp.base.BaseJobListener;
import mvp.base.BaseViewModel;

/**
 * View model of the file reader screen; the viewer fragments do the loading, so it only carries
 * the shared job/theme behaviour of BaseViewModel (the layout reads its theme colours).
 */
public class FileReaderViewModel extends BaseViewModel<BaseJobListener> {

    public FileReaderViewModel(Application application) {
        super(application);
    }
}
