package callbacks;

import java.io.File;

/**
 * Host of a file viewer (PDF, image, video...). The viewer calls onFileReady once its file is
 * downloaded or cached; the host then offers that file for sharing.
 */
public interface FileReaderCallback {

    void showShareFragment(File file);

    default void onFileReady(File file) {
        showShareFragment(file);
    }
}
