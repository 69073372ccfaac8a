package activity.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Full-screen barcode scanner. The scanned text goes back under request code 9870 as
 * "scanner_result", with the caller's "job_action_type" handed back beside it.
 */
public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    public static void launch(Activity activity, String jobActionType) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        intent.putExtra("job_action_type", jobActionType);
        activity.startActivityForResult(intent, 9870);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        Intent data = new Intent();
        data.putExtra("scanner_result", result.getText());
        data.putExtra("job_action_type", getIntent().getStringExtra("job_action_type"));
        setResult(RESULT_OK, data);
        finish();
    }
}
