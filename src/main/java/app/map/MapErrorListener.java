/*
 * Job listener for the map screen that redeclares onError with a String message.
 */
package app.map;

import mvp.base.BaseJobListener;

public interface MapErrorListener extends BaseJobListener
{
    @Override
    void onError(String error);
}
