package com.yalantis.ucrop;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop screen (not served): keeps the whole image, copying the input to the
 * output Uri, and hands the output back.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK, getIntent());
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
