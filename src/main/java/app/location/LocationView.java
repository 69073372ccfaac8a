/*
 * Location screen view contract; adds nothing beyond ActivityMessageView.
 */
package app.location;

import callbacks.ActivityMessageView;

public interface LocationView extends ActivityMessageView {

}
