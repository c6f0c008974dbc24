package app.gallery.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoFolder;
import com.cynevel.android.mediagallery.bean.PickBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class FolderAdapterTest {

    private static PhotoFolder folder(String name, String... paths) {
        PhotoFolder folder = new PhotoFolder();
        folder.setName(name);
        folder.setDirPath("/sdcard/" + name);
        List<Photo> photos = new ArrayList<>();
        for (String path : paths) {
            photos.add(new Photo(path));
        }
        folder.setPhotoList(photos);
        return folder;
    }

    @Test
    public void folderHoldingAPickedPhotoIsMarkedAfterThePickOptionsTravelSerialized() throws Exception {
        PickBean pick = new PickBean();
        pick.selectedPhoto = new ArrayList<>(Arrays.asList(new Photo("/sdcard/DCIM/b.jpg")));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(pick);
        }
        PickBean received;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            received = (PickBean) in.readObject();
        }

        Context context = RuntimeEnvironment.getApplication();
        List<PhotoFolder> folders = Arrays.asList(
                folder("DCIM", "/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"),
                folder("Download", "/sdcard/Download/c.jpg"));
        FolderAdapter adapter = new FolderAdapter(context, folders, received.selectedPhoto);
        FrameLayout parent = new FrameLayout(context);

        View dcim = adapter.getView(0, null, parent);
        View download = adapter.getView(1, null, parent);

        assertEquals(2, adapter.getCount());
        assertEquals("DCIM", ((TextView) dcim.findViewById(R.id.textview_floder_name)).getText().toString());
        assertEquals("2", ((TextView) dcim.findViewById(R.id.textview_photo_num)).getText().toString());
        assertEquals(View.VISIBLE, dcim.findViewById(R.id.photo_selected).getVisibility());
        assertEquals(View.GONE, download.findViewById(R.id.photo_selected).getVisibility());
    }
}
