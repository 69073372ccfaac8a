package inputrender;

import mvp.base.BaseJobListener;

/**
 * Actions of the JSON input screen: clear the field, render the typed JSON, or load it from a file.
 */
public interface InputRendererNavigator extends BaseJobListener {
    void onClear();

    void onRender();

    void onChooseFile();
}
