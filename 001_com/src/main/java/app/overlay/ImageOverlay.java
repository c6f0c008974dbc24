package app.overlay;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Draws an image from the assets over a picture, scaled into a region and turned by an angle, and
 * writes the result to a new file.
 */
public class ImageOverlay {

    private AssetManager manager;
    private String assetPath;
    private Region region;
    private float angle;

    public void setAssetImage(AssetManager manager, String dir, String name, Region region, float angle) {
        this.manager = manager;
        this.assetPath = dir + "/" + name;
        this.region = region;
        this.angle = angle;
    }

    /**
     * Returns 0 when the new file is written, -1 when the picture or the overlay can't be read or
     * the file can't be written.
     */
    public int export(String path, String newPath, Bitmap.CompressFormat format) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            return -1;
        }
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        try (InputStream in = manager.open(assetPath)) {
            Bitmap overlay = BitmapFactory.decodeStream(in);
            if (overlay == null) {
                return -1;
            }
            Canvas canvas = new Canvas(result);
            canvas.rotate(angle, region.x + region.width / 2f, region.y + region.height / 2f);
            canvas.drawBitmap(overlay, null, new Rect(region.x, region.y, region.x + region.width, region.y + region.height), null);
            try (OutputStream out = new FileOutputStream(newPath)) {
                return result.compress(format, 100, out) ? 0 : -1;
            }
        } catch (IOException e) {
            return -1;
        }
    }
}
