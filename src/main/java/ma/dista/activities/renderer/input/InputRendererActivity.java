/*
 * Lets the user type or load a JSON document and sends it to the output screen to be rendered. On
 * creation this activity becomes the view model's navigator, and the text field is prefilled from
 * a bundled asset. After that, the navigator callbacks drive the screen: onClear empties the
 * field, onRender checks the text and starts the output screen, and onChooseFile opens a system
 * file picker. The picker's result comes back in onActivityResult, which copies the file's text
 * into the same field.
 */
package ma.dista.activities.renderer.input;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.renderer.output.OutputRendererActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.BR;
import app.databinding.DialogInputBinding;

import inputrender.ButtonsHandler;
import inputrender.InputRendererNavigator;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

public class InputRendererActivity extends NavigationActivity<DialogInputBinding, ButtonsHandler> implements InputRendererNavigator {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_render;
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ButtonsHandler createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(ButtonsHandler.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same instance for this activity and class on every call,
        // so the navigator is set on the shared view model and not on a throwaway copy.
        createViewModel().setNavigator(this);
        getBinding().inputField.setText(AndroidHelpers.loadJsonFromAsset(this, "test_sample.json"));
    }

    @Override
    protected String getScreenName() {
        return "INPUT_RENDERER";
    }

    @Override
    public void onClear() {
        getBinding().inputField.setText("");
    }

    /**
     * Returns true only when the input is non-blank and parses as a JSON object; otherwise it
     * reports one error through onError and returns false. Blankness is checked first, so an empty
     * field gives "Invalid Input" rather than "Invalid JSON Input".
     */
    private boolean validateInput(String input) {

        String errorMessage = AndroidHelpers.isNullOrBlankString(input)
                ? "Invalid Input"
                : (isValidJson(input))
                ? null
                : "Invalid JSON Input";

        if (errorMessage == null) return true;
        onError(errorMessage);
        return false;

    }
    /**
     * Parsing into a JSONObject is the whole test, so a top-level array such as "[1,2]" counts as
     * invalid, just like malformed text.
     */
    private boolean isValidJson(String input) {
        try {
            new JSONObject(input);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    @Override
    public void onRender() {
        String inputText = getBinding().inputField.getText().toString();
        if (!validateInput(inputText)) return;
        Intent intent = new Intent(this, OutputRendererActivity.class);
        // The raw text is passed on, not the parsed object, under the same key the output screen
        // reads back.
        intent.putExtra("INPUT_VIEW_INFO", inputText);
        startActivity(intent);
    }

    @Override
    public void onChooseFile() {
        // Asks for any openable plain-text file; request code 5101 links the picker's result to
        // the check in onActivityResult.
        Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
        chooseFile.setType("text/plain");
        Intent intent = Intent.createChooser(chooseFile, "Choose a file");
        startActivityForResult(intent, 5101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only handle a file successfully returned by the chooser
        if (requestCode != 5101 || resultCode != RESULT_OK)
            return;
        // Uri path of the selected file
        Uri fileUri = data.getData();
        AnalyticsLogger.logError("******* " + fileUri.getPath());

        BufferedReader reader = null;
        StringBuilder fileContents = new StringBuilder("");
        try {
            InputStream inputStream = getContentResolver().openInputStream(fileUri);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and no separator is added back, so a file with the
                // lines {"a": and 1} becomes {"a":1}.
                fileContents.append(line);
            }
            // The field is only updated after the whole file has been read, so a failure part-way
            // leaves the previous text in place.
            getBinding().inputField.setText(fileContents.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the underlying stream; reader is still null when
            // opening the stream threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
