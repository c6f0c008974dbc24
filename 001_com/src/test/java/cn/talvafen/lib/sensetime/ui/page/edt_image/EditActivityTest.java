package cn.talvafen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.flexbox.FlexboxLayout;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.photo.edit.model.ImageObject;
import app.util.ScreenUtils;
import cn.dorvevio.photoedit.operate.OperateView;
import cn.dorvevio.photoedit.paint.pojo.DrawPath;
import cn.dorvevio.photoedit.paint.pojo.DrawPoint;
import cn.dorvevio.photoedit.paint.pojo.DrawShape;
import cn.dorvevio.photoedit.paint.pojo.SerializablePaint;
import cn.talvafen.lib.sensetime.view.ParagraphBgEditText;
import org.robolectric.shadows.ShadowActivity;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import com.cynevel.slmediasdkandroid.SLMediaImageEngine;
import com.cynevel.slmediasdkandroid.graph.SLImageGraphManager;
import cn.talvafen.lib.sensetime.R;
import app.media.storage.MediaStoreHelper;
import sensetime.ui.edit.model.EditPresenter;
import testing.BackEndTest;
import testing.ShadowLookupFilter;

@Config(application = BackEndTest.App.class, shadows = ShadowLookupFilter.class,
        instrumentedPackages = "cn.talvafen.android.svideoedit.LookupFilter")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest extends BackEndTest {

    /** The app caches the device's storage mode for the process: this test's legacy mode is read anew and forgotten after it. */
    @Before
    @After
    public void forgetTheStorageMode() {
        ReflectionHelpers.setStaticField(MediaStoreHelper.class, "externalStorageLegacy", null);
    }

    /** The sticker CDN's loader (below) goes with the image loader that was set up for this test. */
    @After
    public void forgetTheImageLoader() {
        Glide.tearDown();
    }

    /**
     * The editor opens on a picture, a painted stroke can be undone, a chosen filter goes into the picture's filter
     * chain, and Done saves the picture with the stroke painted on it as a file it hands back.
     */
    @Test
    public void paintsUndoesAndSavesTheEditedPicture() throws Exception {
        EditActivity activity = openOnBlue();
        OperateView operateView = activity.operateView;
        activity.findViewById(R.id.tvProcessPoint).performClick();
        stroke(operateView);
        assertTrue(operateView.canUndoPaint());
        assertTrue(activity.findViewById(R.id.tvRepeal).isSelected());
        activity.findViewById(R.id.tvRepeal).performClick();
        assertFalse(operateView.canUndoPaint());
        stroke(operateView);

        activity.findViewById(R.id.tvProcessFilter).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        RecyclerView filters = activity.beautifyView.recyclerView.getRecyclerView();
        filters.measure(0, 0);
        filters.layout(0, 0, 1080, 300);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        FilterParams frost = activity.beautifyView.filterAdapter.getItem(1);
        EditPresenter presenter = ReflectionHelpers.getField(activity, "presenter");
        assertEquals(frost, presenter.currentFilter);
        SLImageGraphManager graph = ((SLMediaImageEngine) presenter.imageEngine).imageProcessGraph;
        assertEquals(SLImageGraphManager.FILTER_SL, graph.curFilterType);
        assertEquals(frost.filterbmg, graph.lookupFilter.getLookupInfo().getBitmap());

        Bitmap saved = save(activity);
        // saved as a JPEG: the colours come back close, not exact
        Set<Boolean> blueOrWhite = new HashSet<>();
        for (int x = 0; x < saved.getWidth(); x += 3) {
            for (int y = 0; y < saved.getHeight(); y += 3) {
                int pixel = saved.getPixel(x, y);
                if (Color.blue(pixel) > 220 && (Color.red(pixel) < 40 || Color.red(pixel) > 220)) {
                    blueOrWhite.add(Color.red(pixel) > 220);
                }
            }
        }
        assertEquals(2, blueOrWhite.size());
    }

    /**
     * Mosaic opens on its finest cells; with the coarsest picked, a stroke covers the picture under it with cells of
     * one colour each, the colour at the cell's centre, and can be undone.
     */
    @Test
    public void aMosaicStrokeCoversThePictureUnderItWithCells() throws Exception {
        // a picture as large as the screen (kept at its size) in stripes of half a coarsest cell: blue, red, blue...
        int width = ScreenUtils.getScreenWidth();
        int stripe = width * 96 / 1080 / 2;
        Bitmap bitmap = Bitmap.createBitmap(width, ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawColor(Color.BLUE);
        for (int x = stripe; x < width; x += 2 * stripe) {
            canvas.drawRect(x, 0, x + stripe, bitmap.getHeight(), red);
        }
        EditActivity activity = open(bitmap);
        OperateView operateView = activity.operateView;
        activity.findViewById(R.id.tvProcessMosaic).performClick();
        assertEquals(DrawShape.MOSAIC, operateView.paintType);
        RecyclerView styles = activity.findViewById(R.id.rcy_mosaic);
        styles.measure(0, 0);
        styles.layout(0, 0, 1080, 300);
        styles.findViewHolderForAdapterPosition(5).itemView.performClick();

        // down the first cell column, in the picture's upper half
        int h = bitmap.getHeight();
        strokeOnPicture(operateView, stripe, h / 8, stripe, h / 2);
        assertTrue(operateView.canUndoMosaic());
        assertTrue(activity.findViewById(R.id.tvRepeal).isSelected());
        Bitmap result = operateView.getResultBitmap();
        assertEquals(Color.RED, result.getPixel(stripe / 2, h * 3 / 8));
        assertEquals(Color.BLUE, result.getPixel(stripe / 2, h * 7 / 8));

        activity.findViewById(R.id.tvRepeal).performClick();
        assertFalse(operateView.canUndoMosaic());
        assertEquals(Color.BLUE, operateView.getResultBitmap().getPixel(stripe / 2, h * 3 / 8));
    }

    /**
     * Text typed in the text tool, on a coloured paragraph, becomes a text sticker with its text and colours; empty
     * text makes none; tapping the sticker takes it off the picture back into the text tool.
     */
    @Test
    public void typedTextBecomesAStickerThatATapEditsAgain() throws Exception {
        EditActivity activity = openOnBlue();
        OperateView operateView = activity.operateView;
        ParagraphBgEditText text = activity.findViewById(R.id.etText);

        activity.findViewById(R.id.tvProcessText).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.tvTextComplete).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(operateView.imageObjects.isEmpty());

        activity.findViewById(R.id.tvProcessText).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        text.setText("Hello");
        activity.findViewById(R.id.tvTextBg).performClick();
        activity.findViewById(R.id.tvTextComplete).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, operateView.imageObjects.size());
        ImageObject sticker = operateView.imageObjects.get(0);
        assertTrue(sticker.isText);
        assertEquals("Hello", sticker.getText());
        assertEquals(activity.textColorAdapter.colors[0], sticker.getParagraphBgColor());
        assertEquals(activity.getResources().getColor(activity.textColorAdapter.textColors[0]), sticker.getTextColor());

        tap(operateView, sticker.x + 2, sticker.y + 2);
        assertTrue(operateView.imageObjects.isEmpty());
        assertEquals("Hello", text.getText().toString());
    }

    /** A keyboard that builds each word as it goes (composing text) types into the text tool just what was typed. */
    @Test
    public void aComposingKeyboardTypesIntoTheTextTool() throws Exception {
        EditActivity activity = openOnBlue();
        ParagraphBgEditText text = activity.findViewById(R.id.etText);
        activity.findViewById(R.id.tvProcessText).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        InputConnection keyboard = text.onCreateInputConnection(new EditorInfo());
        keyboard.setComposingText("h", 1);
        keyboard.setComposingText("hi", 1);
        keyboard.finishComposingText();
        assertEquals("hi", text.getText().toString());
    }

    /** A crop starts on the picture with its strokes drawn in; the cropped picture comes back as the one edited, with no strokes left to undo. */
    @Test
    public void aCropGoesOnFromTheCroppedPicture() throws Exception {
        EditActivity activity = openOnBlue();
        OperateView operateView = activity.operateView;
        activity.findViewById(R.id.tvProcessPoint).performClick();
        stroke(operateView);

        activity.findViewById(R.id.tvProcessTailor).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Bitmap before = operateView.bitmap;
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        await(() -> operateView.bitmap != before);

        String cropped = UCrop.getOutput(crop.intent).getPath();
        assertEquals(cropped, ((EditPresenter) ReflectionHelpers.getField(activity, "presenter")).getSavedPath());
        assertFalse(operateView.canUndoPaint());
        assertTrue(hasWhite(operateView.bitmap));
    }

    /** A sticker picked from the panel (its pictures come from the CDN) is put on the picture at the sticker's place. */
    @Test
    public void aPickedStickerIsPutOnThePicture() throws Exception {
        serveTheStickerCdn();
        EditActivity activity = openOnBlue();
        OperateView operateView = activity.operateView;

        activity.findViewById(R.id.tvProcessPaster).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ViewGroup pages = activity.findViewById(R.id.ultraVp);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1200);
        firstSticker(pages).performClick();
        await(() -> !operateView.imageObjects.isEmpty());

        ImageObject sticker = operateView.imageObjects.get(0);
        assertEquals(5, sticker.type);
        assertEquals(150f, sticker.x, 0f);
        assertEquals(100f, sticker.y, 0f);
        assertFalse(activity.findViewById(R.id.tvProcessPaster).isSelected());
    }

    /** A painted stroke written to a parcel reads back with its line. */
    @Test
    public void aStrokeReadBackFromAParcelKeepsItsLine() throws Exception {
        EditActivity activity = openOnBlue();
        activity.findViewById(R.id.tvProcessPoint).performClick();
        strokeOnPicture(activity.operateView, 10, 20, 30, 60);
        Parcel parcel = Parcel.obtain();
        activity.operateView.shapes.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RectF bounds = new RectF();
        DrawPath.CREATOR.createFromParcel(parcel).path.computeBounds(bounds, true);
        parcel.recycle();
        assertEquals(10f, bounds.left, 0.5f);
        assertEquals(60f, bounds.bottom, 0.5f);
    }

    /** A point drawn through a matrix keeps its own place (the one its parcel saves), so a second draw puts it in the same spot. */
    @Test
    public void aPointDrawnAgainStaysWhereItWasPut() {
        DrawPoint point = new DrawPoint(3, 4, new SerializablePaint());
        Matrix matrix = new Matrix();
        matrix.setScale(2, 2);
        matrix.postTranslate(10, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        point.draw(canvas, matrix);
        point.draw(canvas, matrix);
        assertEquals(3f, point.x, 0f);
        assertEquals(4f, point.y, 0f);
    }

    private static ImageView firstSticker(View view) {
        if (view instanceof ImageView && view.getParent() instanceof FlexboxLayout) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstSticker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stickers' CDN, whose addresses the sticker panel has fixed in code: it serves a red square for each. */
    private static void serveTheStickerCdn() {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(String.class, InputStream.class,
                new ModelLoaderFactory<String, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new ModelLoader<String, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(@NonNull String url, int w, int h, @NonNull Options options) {
                                return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                                        callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @NonNull
                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @NonNull
                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(@NonNull String url) {
                                return url.startsWith("https://img.cdn.example/");
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** The editor opened on a small blue picture. */
    private static EditActivity openOnBlue() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return open(bitmap);
    }

    /** The editor opened, as the publish preview opens it, on the picture saved as a file, once it shows the picture. */
    private static EditActivity open(Bitmap bitmap) throws Exception {
        // the device keeps legacy storage and the app may write it: the gallery copy goes to a file
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("path", picture.getPath())
                .putExtra("from", "publishPreview");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> activity.operateView.bitmap != null);
        assertTrue(activity.operateView.bitmap != null);
        return activity;
    }

    /** Done: the picture the editor saves and hands back. */
    private static Bitmap save(EditActivity activity) throws Exception {
        activity.findViewById(R.id.confirm).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    private static boolean hasWhite(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 230 && Color.blue(pixel) > 230) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A one-finger stroke between two points of the picture. */
    private static void strokeOnPicture(OperateView view, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, (fromX + toX) / 2, (fromY + toY) / 2, toX, toY};
        view.matrix.mapPoints(points);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, points[4], points[5], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, points[4], points[5], 0));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void stroke(OperateView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 60, 0));
    }
}
