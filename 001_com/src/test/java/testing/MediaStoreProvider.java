package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** The device's media store, as a test fills it: a test's subclass answers the queries (and files) that its screen asks for. */
public abstract class MediaStoreProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
