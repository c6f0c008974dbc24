package com.cynevel.android.h5.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.cynevel.android.h5.R;
import com.cynevel.android.h5.ui.H5Activity;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.PhotoPickFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.h5.H5ApplicationLike;
import app.service.h5.H5ServiceProvider;
import app.service.registry.ServiceRegistry;
import testing.BackEndTest;

/** A page asks for a file: the H5 picker opens, a photo picked and looked at in the preview comes back to the page's chooser as a PNG copy. */
@Config(application = BackEndTest.App.class)
public class H5PickerActivityTest extends BackEndTest {
    @After
    public void unload() {
        ServiceRegistry.unloadApplicationLike(H5ApplicationLike.class.getName());
    }

    private static File picture(File folder, String name) throws Exception {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPhotoPickedAndPreviewedComesBackToThePagesChooser() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
        camera.mkdirs();
        PhotoPickFragmentTest.pictures = new File[]{picture(camera, "a.png"), picture(camera, "b.png")};
        Robolectric.setupContentProvider(PhotoPickFragmentTest.Pictures.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceRegistry.loadApplicationLike(H5ApplicationLike.class.getName());
        H5Activity page = Robolectric.buildActivity(H5Activity.class,
                H5ServiceProvider.getH5Service().getH5ActivityIntent("https://page.example/h5")).setup().get();
        WebView webView = page.findViewById(R.id.webView);

        // as the web view does when the page's file input is tapped
        List<Uri[]> chosen = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, null);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(H5PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        H5PickerActivity picker = Robolectric.buildActivity(H5PickerActivity.class, pick.intent).setup().get();
        PhotoPickFragment photos = picker.photoFragment;
        await(() -> photos.photoAdapter != null && photos.gridView.getAdapter().getCount() == 2);
        View cell = photos.gridView.getAdapter().getView(0, null, photos.gridView);
        cell.findViewById(com.cynevel.android.mediagallery.R.id.select_num).performClick();
        cell.findViewById(com.cynevel.android.mediagallery.R.id.wrap_layout).performClick();

        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(H5PreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        H5PreviewActivity previewPage = Robolectric.buildActivity(H5PreviewActivity.class, preview.intent).setup().get();
        previewPage.findViewById(R.id.iv_back).performClick();
        shadowOf(picker).receiveResult(preview.intent, shadowOf(previewPage).getResultCode(), shadowOf(previewPage).getResultIntent());
        picker.findViewById(R.id.tv_confirm).performClick();
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertEquals(1, chosen.size());
        assertEquals(1, chosen.get(0).length);
        assertTrue(chosen.get(0)[0].toString(), chosen.get(0)[0].toString().endsWith(".png"));
    }
}
