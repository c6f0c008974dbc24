package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Robolectric's media store as a device's: its fake refuses a delete from a whole collection that finds no row,
 * where a device deletes none; all else goes to the fake.
 */
public class DeviceMediaStore extends MediaStoreProvider {
    private final ContentProvider fake = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    /** Puts it in the fake's place for the running test. */
    public static void install() {
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return fake.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return fake.getType(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return fake.insert(uri, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return fake.delete(uri, selection, selectionArgs);
        } catch (SecurityException none) {
            return 0;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return fake.update(uri, values, selection, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return fake.openFile(uri, mode);
    }
}
