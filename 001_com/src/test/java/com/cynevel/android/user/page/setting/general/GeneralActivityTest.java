package com.cynevel.android.user.page.setting.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cynevel.android.user.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.BackEndTest;

public class GeneralActivityTest extends BackEndTest {
    /** The page shows the size of the app's cache, and clearing it empties the cache and shows none left. */
    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        GeneralActivity.Companion.start();
        GeneralActivity page = Robolectric.buildActivity(GeneralActivity.class, nextStarted()).setup().get();
        TextView size = page.findViewById(R.id.itemDeleteArchive).findViewById(R.id.itemSubTitle);
        await(() -> size.getText().length() > 0);
        assertFalse("0M".contentEquals(size.getText()));

        page.findViewById(R.id.itemDeleteArchive).performClick();
        await(() -> "0M".contentEquals(size.getText()));
        assertEquals("0M", size.getText().toString());
        assertFalse(cached.exists());
    }
}
