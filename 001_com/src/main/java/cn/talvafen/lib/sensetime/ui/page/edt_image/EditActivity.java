/*
 * Android screen for editing one photo: it loads the image named by the "path" extra into an
 * OperateView canvas and lets the user paint, apply mosaic, add stickers and text, apply filters
 * and crop before saving the result. EditPresenter does the image work, and the activity
 * implements IView to receive fillContent, onFilterComplete, finishEdit and showStyleTip. init
 * builds the colour pagers, sliders and keyboard-height handling, and initView wires the canvas
 * listeners and toolbar, then hands the path to the presenter. Shared fields such as paintColor,
 * strokeWidth, textColor, paragraphBgColor, textBgMode and pendingAction carry state between
 * toolbar taps, canvas callbacks and presenter results.
 */
package cn.talvafen.lib.sensetime.ui.page.edt_image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation2.StatusBarStyle;
import app.util.ActivityUtils2;
import app.util.ScreenUtils;
import app.camera.sticker.MediaFileUtil;
import app.common.lib.camera.helper.KeyboardHeightProvider;
import app.base.lib.camera.sticker.SimpleSlideListener;
import sensetime.ui.edit.model.EditPresenter;
import sensetime.ui.edit.model.TextModel;
import app.storage2.MediaStorage;
import app.media.storage.StorageDirs;
import app.net.result.Response2;
import cn.android.talvafen.lib.lib_anisurface.TextSurface;
import cn.dorvevio.photoedit.mosaic.MosaicUtil;
import cn.dorvevio.photoedit.operate.OperateView;
import cn.dorvevio.photoedit.paint.pojo.DrawShape;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import cn.talvafen.lib.sensetime.ui.page.edt_image.adapter.UltraPagerColorAdapter;
import cn.talvafen.lib.sensetime.ui.page.pre_image.UltraPagerAdapter;
import cn.talvafen.lib.sensetime.ui.page.pre_image.adapter.MosaicAdapter;
import cn.talvafen.lib.sensetime.ui.view.BallView;
import cn.talvafen.lib.sensetime.utils.KeyboardStatusDetector;
import cn.talvafen.lib.sensetime.view.BeautifyFilterView;
import cn.talvafen.lib.sensetime.view.ParagraphBgEditText;
import cn.talvafen.lib.sensetime.view.StickerViewpager;
import cn.talvafen.lib.sensetime.view.TouchProgressView;
import cn.talvafen.lib.sensetime.view.ultra.UltraViewPager;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.middleware.base.BaseActivity;
import com.yalantis.ucrop.UCrop;

import cn.android.talvafen.lib.lib_anisurface.Text;
import cn.android.talvafen.lib.lib_anisurface.TextBuilder;
import cn.android.talvafen.lib.lib_anisurface.Alpha;
import cn.android.talvafen.lib.lib_anisurface.Sequential;
import cn.android.talvafen.lib.lib_anisurface.Slide;
import app.photo.edit.model.ImageObject;
import cn.dorvevio.photoedit.operate.OperateListener;

import java.io.File;
import java.util.List;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;

/**
 * Acts as the IView for EditPresenter, and most UI state lives in public fields that the listeners
 * below read and write.
 */
@StatusBarStyle(show = false)
public class EditActivity extends BaseActivity<EditPresenter> implements IView {
    /**
     * Extra key read in onActivityResult for results other than UCrop's, to get the path of a new
     * image to reload.
     */
    public static final String PHOTO_PATH_KEY = "PHOTO_PATH";
    /**
     * 弹射的贴图:展示window
     */
    public RelativeLayout pasterLayout;
    /**
     * 拖动删除区域
     */
    public View deleteLayout;
    /**
     * While an object is dragged over the delete zone this icon is scaled to 1.3, and its scaleX
     * also records whether the drag is already over the zone, so the 100 ms vibration fires only
     * when the object enters or leaves it.
     */
    public ImageView deleteIcon;
    /**
     * Last touched state seen by onImageTouched, so the toolbar is hidden only on the change from
     * untouched to touched and not on every touch event.
     */
    public boolean isExtended;
    /**
     * 调色盘
     */
    public UltraPagerColorAdapter drawColorAdapter;
    /**
     * Palette for text: cycleTextBg indexes its colors and textColors arrays with textColorIndex,
     * so both arrays must cover every index the pager can report.
     */
    public UltraPagerColorAdapter textColorAdapter;
    /**
     * 用来跳转到上次文字的
     */
    public int textColorIndex;
    /**
     * 马赛克
     */
    public MosaicAdapter mosaicAdapter;
    /**
     * 触发震动
     */
    public Vibrator vibrator;
    /**
     * Filter panel: extending it sets the canvas to FORBID, and folding it restores PASTER and
     * brings the toolbar back.
     */
    public BeautifyFilterView beautifyView;
    /**
     * Set in fillContent when the image's height/width ratio exceeds 1.4, and from then on the
     * toolbar fades also fade bottom_background.
     */
    public boolean showBottomBackground;
    /**
     * True only when the "bgColor" extra equals Color.TRANSPARENT, and its negation is what
     * operateView.setBitmap receives.
     */
    public boolean isWhiteBg;
    /**
     * These constants hold 0 and 1, the same literals that fillContent assigns to cropType.
     */
    public final int defaultCropType = 0;
    public final int alternateCropType = 1;
    /**
     * The canvas only sees this value through applyPaintStyle, so set it before calling that
     * method.
     */
    public int paintColor = Color.WHITE;
    /**
     * Kept in 1..100 by the draw slider, and the preview ball shows half of it as a radius, never
     * below 12.
     */
    public int strokeWidth = 50;
    /**
     * 字体大小
     */
    public int textSizeProgress = 50;
    /**
     * Text entry is limited to this many lines: afterTextChanged and LineLimitTask drop the last
     * character while the EditText reports more lines.
     */
    public int maxLines = 6;
    /**
     * Drawing canvas. Its paint type (PAINT, ERASER, MOSAIC, PASTER, FORBID) decides what a touch
     * on it does, and each toolbar mode sets it.
     */
    public OperateView operateView;
    /**
     * 工具栏是否显示
     */
    public boolean bottomVisible = true;
    /**
     * 记录文字内容
     */
    public String lastText = "";
    /**
     * Set after a crop result arrives, and cleared in fillContent when the reloaded image's ratio
     * falls in (4/3, 16/9].
     */
    public boolean hasCropResult = false;
    /**
     * Stays true once a crop has returned, and then the keyboard listener adds 64 dp to the
     * pending index unless cropType is 1.
     */
    public boolean wasCropped = false;
    /**
     * Started in init, and it reports the keyboard height that positions the text colour pager and
     * the text area.
     */
    public KeyboardHeightProvider keyboardHelper;

    /**
     * Does nothing when no file exists at path. Note the mapping: source is stored under "type"
     * and type under "from", and saveImage reads "from" to detect the "publishPreview" flow.
     */
    public static void startEditActivity(String source, String path, final String type) {
        if (!new File(path).exists()) {
            return;
        }
        ActivityUtils.startActivityWithBuilder(
                EditActivity.class,
                b -> {
                    b.putExtra("type", source);
                    b.putExtra("path", path);
                    b.putExtra("from", type);
                });
    }

    /**
     * Same checks and extras as startEditActivity, but the result comes back to the caller through
     * the setResult calls in finishEdit or saveImage.
     */
    public static void startEditActivityForResult(Activity activity, int requestCode, String source, String path, final String type) {
        if (!new File(path).exists()) {
            return;
        }
        ActivityUtils.startActivityForResultWithBuilder(
                activity,
                EditActivity.class,
                requestCode,
                b -> {
                    b.putExtra("type", source);
                    b.putExtra("path", path);
                    b.putExtra("from", type);
                });
    }

    /**
     * Presenter backed by a TextModel, and BaseActivity exposes it as the presenter field used
     * throughout.
     */
    @Override
    public EditPresenter createPresenter() {
        return new EditPresenter(this, new TextModel());
    }

    /**
     * Builds the mosaic list, the text and draw colour pagers, the sticker pager, both sliders and
     * the keyboard-height listener, and initView runs the rest of the setup.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        setContentView(R.layout.act_edit);
        // Pushes the top bar down by the status bar height, because this screen hides the status
        // bar and content would otherwise sit under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.topLayout).getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        vh.getView(R.id.topLayout).setLayoutParams(layoutParams);
        ParagraphBgEditText etText = (ParagraphBgEditText) vh.getView(R.id.etText);
        RecyclerView rcyMosaic = (RecyclerView) vh.getView(R.id.rcy_mosaic);
        // Screen width minus 19 dp on each side minus 36 raw pixels. For example, a 1080 px screen
        // at density 3 gives 1080 - 114 - 36 = 930 px.
        int defaultWidth = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(19.0f) * 2.0f - 36.0f);
        // Space left after 2 × 19 dp, 36 dp and six 38 dp items, split six ways with integer
        // division. At density 3 and 1080 px: (1080 - 114 - 108 - 684) / 6 = 29.
        int defaultMargin = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(19.0f) * 2.0f - ScreenUtils.dpToPx(36.0f) - ScreenUtils.dpToPx(38.0f) * 6.0f) / 6;
        RelativeLayout.LayoutParams rLLayoutParams = new RelativeLayout.LayoutParams(defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rLLayoutParams.leftMargin = (int) (ScreenUtils.dpToPx(8));
        rLLayoutParams.rightMargin = defaultMargin;
        rLLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rcyMosaic.setLayoutParams(rLLayoutParams);
        rcyMosaic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mosaicAdapter = new MosaicAdapter(this);
        rcyMosaic.setAdapter(mosaicAdapter);
        // Choosing a mosaic style switches the canvas to MOSAIC and builds the mosaic source from
        // the canvas's current result bitmap, so the pattern reflects edits made so far.
        mosaicAdapter.setOnMosaicChangeListener(style -> {
            operateView.setPaintType(DrawShape.MOSAIC);
            operateView.setMosaicResource(MosaicUtil.createStyleMosaic(style, operateView.getResultBitmap()));
        });
        // Fills the mosaic list with its items.
        mosaicAdapter.populateItems();
        UltraViewPager textColorPager = (UltraViewPager) vh.getView(R.id.ultraTextColorVp);
        textColorPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // In mode 1 the chosen colour becomes the glyph colour and the paragraph background
        // becomes 0. In mode 2 the chosen colour becomes the background and the paired textColor
        // resource becomes the glyph colour. The position is saved so cycleTextBg can reapply it.
        textColorAdapter = new UltraPagerColorAdapter(textColorPager, (color, textColor, position) -> {
            this.textColorIndex = position;
            if (textBgMode == 1) {
                etText.setTextColor(color);
                paragraphBgColor = 0;
                this.textColor = color;
            } else {
                etText.setParagraphBgColor(color);
                etText.setTextColor(getResources().getColor(textColor));
                this.textColor = getResources().getColor(textColor);
                paragraphBgColor = color;
            }
        });
        textColorAdapter.setFlexWrap(false);
        textColorPager.setAdapter(textColorAdapter);
        //initialize UltraViewPagerIndicator
        textColorPager.initIndicator();
        // Indicator dots for the text pager, with green for the focused page, grey for the others
        // and a 5 dp radius.
        textColorPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        textColorPager.getIndicator()
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setMargin(0, (int) ScreenUtils.dpToPx(40), 0, 0);
        // build is called only after every indicator setting above has been applied.
        textColorPager.getIndicator().build();
        UltraViewPager ultraVp = (UltraViewPager) vh.getView(R.id.ultraDrawColorVp);
        ultraVp.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Picking a draw colour always leaves eraser mode, switches back to PAINT and pushes the
        // new colour and width to the canvas.
        drawColorAdapter = new UltraPagerColorAdapter(ultraVp, (color, normalColor, position) -> {
            this.paintColor = color;
            vh.getView(R.id.tvEraser).setSelected(false);
            operateView.setPaintType(DrawShape.PAINT);
            applyPaintStyle();
        });
        drawColorAdapter.setFlexWrap(false);
        ultraVp.setAdapter(drawColorAdapter);
        //initialize UltraViewPagerIndicator
        ultraVp.initIndicator();
        ultraVp.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        ultraVp.getIndicator()
                .setMargin(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()));
        ultraVp.getIndicator()
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ultraVp.getIndicator().build();
        StickerViewpager ultraPager = (StickerViewpager) vh.getView(R.id.ultraVp);
        ultraPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The hide listener is registered 200 ms after setup rather than at once, and when the
        // sticker pager hides it fades the confirm button in.
        ultraPager.postDelayed(() -> {
            ultraPager.setOnHideListener(() -> {
                presenter.fadeView(vh.getView(R.id.confirm), true);
            });
        }, 200);
        // Picking a sticker closes the sticker panel, restores the normal bar, deselects the
        // sticker tab, shows confirm and close, and then asks the presenter to add the sticker.
        ultraPager.setAdapter(new UltraPagerAdapter((path, type) -> {
            slideView(pasterLayout, false);
            presenter.fadeView(vh.getView(R.id.rlNormal), true);
            vh.getView(R.id.tvProcessPaster).setSelected(false);
            setConfirmCloseState(true, true);
            addSticker(path);
        }, false));
        ultraPager.initIndicator();
        ultraPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.camera_icon_sticker_indicate_focus)
                .setNormalResId(R.drawable.camera_icon_sticker_indicate)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        ultraPager.getIndicator()
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ultraPager.getIndicator().build();
        // The sticker pages do not wrap around, so scrolling stops at the first and last pages.
        ultraPager.setInfiniteLoop(false);


        BallView paintPreviewBView = (BallView) vh.getView(R.id.paintPreviewBall);
        TouchProgressView drawProgressView = (TouchProgressView) vh.getView(R.id.drawProgressView);
        drawProgressView.setThumbBorderColor(0x19000000);
        drawProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStartTrackingListener(View slider, float v) {
                if (paintPreviewBView.getVisibility() == View.GONE) {
                    vh.setVisible(R.id.paintPreviewBall, true);
                }
            }

            @Override
            public void onStateChangeListener(View slider, float v) {
                // Clamps the slider to 1..100 and applies the width at once. For example, v = 30
                // gives a width of 30 and a ball radius of 15, while v = 10 gives a radius of 5,
                // which is raised to 12.
                if (v > 100) {
                    v = 100;
                }
                if (v < 1) {
                    v = 1;
                }
                strokeWidth = (int) (v);
                applyPaintStyle();
                paintPreviewBView.setBallRadius(strokeWidth / 2 < 12 ? 12 : strokeWidth / 2);
            }

            @Override
            public void onStopTrackingTouch(View slider, float v) {
                // The preview ball hides again when the drag ends.
                vh.setVisible(R.id.paintPreviewBall, false);
            }
        });
        drawProgressView.setProgress(strokeWidth);
        TouchProgressView textProgressView = (TouchProgressView) vh.getView(R.id.textProgressView);
        textProgressView.setThumbBorderColor(0x19000000);
        textProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {

            @Override
            public void onStateChangeListener(View slider, float v) {
                // Text size is kept in 30..100, and the EditText gets half of it through integer
                // division. For example, 51 becomes 25 and the default 50 also becomes 25.
                if (v > 100) {
                    v = 100;
                }
                if (v < 30) {
                    v = 30;
                }
                textSizeProgress = (int) (v);
                etText.setTextSize(textSizeProgress / 2);
            }

            @Override
            public void onStartTrackingListener(View slider, float v) {
            }

            @Override
            public void onStopTrackingTouch(View slider, float v) {
            }

        });
        textProgressView.setProgress(textSizeProgress);
        keyboardHelper = new KeyboardHeightProvider(this);
        keyboardHelper.start();
        // Places the text colour pager 90 dp above the top of the keyboard and sets the
        // presenter's pending index halfway between the 64 dp top bar and that line. For example,
        // with a 2400 px screen, a 900 px keyboard and density 3, the top margin is 2400 - 900 -
        // 270 = 1230 and the index is (1230 - 192) / 2 = 519.
        keyboardHelper.setKeyboardHeightListener(height -> {
            RelativeLayout tmp2 = (UltraViewPager) vh.getView(R.id.ultraTextColorVp);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin =
                    ScreenUtils.getScreenHeight() - height - (int) ScreenUtils.dpToPx(90);
            if (wasCropped && operateView.getCropType() != 1) {
                presenter.setPendingIndex((lp.topMargin - (int) ScreenUtils.dpToPx(64)) / 2 + (int) ScreenUtils.dpToPx(64));
            } else {
                presenter.setPendingIndex((lp.topMargin - (int) ScreenUtils.dpToPx(64)) / 2);
            }
            tmp2.setLayoutParams(lp);
            presenter.fadeView(vh.getView(R.id.ultraTextColorVp), true);
            // The text area spans from 64 dp down to the pager's top. In the same example it is
            // 2400 - 900 - 270 - 192 = 1038 px tall, starting at 192.
            lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenHeight() - height - (int) ScreenUtils.dpToPx(90) - (int) ScreenUtils.dpToPx(64)
            );
            lp.topMargin = (int) ScreenUtils.dpToPx(64);
            vh.getView(R.id.rl_etText).setLayoutParams(lp);
        });
    }

    /**
     * Connects the canvas callbacks, the toolbar buttons, the filter panel and the text line
     * limit, then loads the image from the "path" extra.
     */
    @Override
    public void initView() {
        deleteLayout = vh.getView(R.id.layout_delete);
        deleteIcon = (ImageView) vh.getView(R.id.ivDelete);
        deleteLayout.setVisibility(View.GONE);
        pasterLayout = (RelativeLayout) vh.getView(R.id.rlProcessPaster);
        // The sticker panel starts translated down by the screen height converted as if it were
        // dp, which places it below the visible area until slideView brings it in.
        pasterLayout.setTranslationY(ScreenUtils.dpToPx(ScreenUtils.getScreenHeight()));
        beautifyView = (BeautifyFilterView) vh.getView(R.id.beatifyFilterView);
        beautifyView.setOnExtendListener(new SimpleSlideListener() {
            @Override
            public void onExtend() {
                operateView.setPaintType(DrawShape.FORBID);
            }

            @Override
            public void onFold() {
                setConfirmCloseState(true, true);
                beautifyView.setBackgroundColor(Color.TRANSPARENT);
                presenter.fadeView(vh.getView(R.id.llOpt), true);
                vh.getView(R.id.tvProcessFilter).setSelected(false);
                operateView.setPaintType(DrawShape.PASTER);
            }
        });
        operateView = (OperateView) vh.getView(R.id.operateView);
        operateView.setOperateListener(new OperateListener() {
            @Override
            public void afterEachPaint(List paths) {
                if (paths.size() > 0) {
                    vh.getView(R.id.tvRepeal).setSelected(true);
                } else {
                    vh.getView(R.id.tvRepeal).setSelected(false);
                }
            }

            @Override
            public void onClick(ImageObject currentItem) {
                lastText = currentItem.getText();
                textColor = currentItem.getTextColor();
                paragraphBgColor = currentItem.getParagraphBgColor();
                showTextMode();
                operateView.removeImageObject(currentItem);
            }

            @Override
            public void onClick() {
                bottomVisible = !bottomVisible;
                setToolbarVisible(bottomVisible);
            }

            @Override
            public void afterPaintInit(int actuallyCanvasWidth, int actuallyCanvasHeight) {
            }

            @Override
            public void isImageObjectMoved(boolean hasmoved, int x, int y, ImageObject imageObject) {
                if (y > ScreenUtils.getScreenHeight() - deleteLayout.getHeight()) {
                    if (deleteIcon.getScaleX() <= 1) {
                        vibrator.vibrate(100);
                    }
                    deleteIcon.setScaleX(1.3f);
                    deleteIcon.setScaleY(1.3f);
                    imageObject.setAlpha(.3f);
                } else {
                    if (deleteIcon.getScaleX() > 1) {
                        vibrator.vibrate(100);
                    }
                    deleteIcon.setScaleX(1f);
                    deleteIcon.setScaleY(1f);
                    imageObject.setAlpha(1f);
                }
            }

            @Override
            public void isImageObjectTouched(boolean hasTouched, int moveX, int moveY, ImageObject imageObject) {
                onImageTouched(hasTouched, moveX, moveY, imageObject);
            }

            @Override
            public void onDownClick() {
                if (beautifyView.isExtended()) {
                    beautifyView.toggle();
                } else {
                    if (vh.getView(R.id.llOpt_above).getVisibility() == View.GONE) {
                        boolean isConfirmVisible = vh.getView(R.id.confirm).getVisibility() == View.VISIBLE;
                        setConfirmCloseState(!isConfirmVisible, !isConfirmVisible);
                        presenter.fadeView(vh.getView(R.id.llOpt), !isConfirmVisible);
                    }
                }
            }

            @Override
            public void onDrawPath(boolean completed) {
                /**底部非工具栏展示的时候不需要展示此菜单*/
                if (!bottomVisible) return;
                presenter.fadeView(vh.getView(R.id.rlProcessDraw), !completed);
                presenter.fadeView(vh.getView(R.id.rlNormal), !completed);
                presenter.fadeView(vh.getView(R.id.llOpt_above), !completed);
                setConfirmCloseState(!completed, !completed);
                if (showBottomBackground)
                    presenter.fadeView(vh.getView(R.id.bottom_background), !completed);
            }
        });
        // The saved path is set before showContent, so the presenter knows the source file before
        // the image is loaded.
        String bitmapPath = getIntent().getStringExtra("path");
        presenter.setSavedPath(bitmapPath);
        presenter.showContent(bitmapPath);
        isWhiteBg = getIntent().getIntExtra("bgColor", Color.WHITE) == Color.TRANSPARENT;
        TextView tvEraser = (TextView) vh.getView(R.id.tvEraser);
        // The eraser keeps the current stroke width, and it clears the colour pager's selection
        // borders so no colour looks active.
        setOnClickListener(R.id.tvEraser, v -> {
            tvEraser.setSelected(true);
            operateView.setPaintType(DrawShape.ERASER);
            applyPaintStyle();
            drawColorAdapter.resetBorderColors();
        });
        vh.getView(R.id.tvRepeal).setOnClickListener(v -> operateView.undo());
        // A second tap on the active paint tab closes the draw panels and returns the canvas to
        // PASTER instead of reopening paint mode.
        setOnClickListener(R.id.tvProcessPoint, v -> {
            if (vh.getView(R.id.tvProcessPoint).isSelected()) {
                selectToolbarItem(vh.getView(R.id.tvProcessPoint), false);
                presenter.fadeView(vh.getView(R.id.llOpt_above), false);
                presenter.fadeView(vh.getView(R.id.rlProcessDraw), false);
                operateView.setPaintType(DrawShape.PASTER);
                return;
            }
            selectToolbarItem(vh.getView(R.id.tvProcessPoint), true);
            showPaintMode();
        });
        // The filter panel opens 250 ms after the toolbar and confirm/close start fading out.
        vh.getView(R.id.tvProcessFilter).setOnClickListener(v -> {
            selectToolbarItem(vh.getView(R.id.tvProcessFilter), true);
            vh.setVisible(R.id.rlProcessDraw, false);
            presenter.fadeView(vh.getView(R.id.llOpt), false);
            presenter.fadeView(vh.getView(R.id.llOpt_above), false);
            setConfirmCloseState(false, false);
            beautifyView.setType(2);
            new Handler().postDelayed(() -> beautifyView.toggle(), 250);
        });
        setOnClickListener(R.id.tvProcessPaster, v -> {
            selectToolbarItem(vh.getView(R.id.tvProcessPaster), true);
            showPasterMode();
        });
        // Tapping the sticker panel outside a sticker closes it the same way a pick does, but adds
        // nothing.
        setOnClickListener(R.id.rlProcessPaster, v -> {
            slideView(pasterLayout, false);
            presenter.fadeView(vh.getView(R.id.rlNormal), true);
            vh.getView(R.id.tvProcessPaster).setSelected(false);
            setConfirmCloseState(true, true);
        });
        setOnClickListener(R.id.tvTextBg, v -> {
            cycleTextBg();
        });
        // Clears lastText so the new-text button always starts empty, unlike tapping an existing
        // text object.
        setOnClickListener(R.id.tvProcessText, v -> {
            clearLastText();
            showTextMode();
        });
        // Works like the paint tab. When opening, the first mosaic style is selected so the list
        // matches the first-style resource that showMosaicMode creates.
        setOnClickListener(R.id.tvProcessMosaic, v -> {
            if (vh.getView(R.id.tvProcessMosaic).isSelected()) {
                selectToolbarItem(vh.getView(R.id.tvProcessMosaic), false);
                presenter.fadeView(vh.getView(R.id.llOpt_above), false);
                presenter.fadeView(vh.getView(R.id.rlProcessDraw), false);
                operateView.setPaintType(DrawShape.PASTER);
                return;
            }
            selectToolbarItem(vh.getView(R.id.tvProcessMosaic), true);
            mosaicAdapter.selectFirst();
            showMosaicMode();
        });
        setOnClickListener(R.id.tvTextComplete, v -> finishTextEdit());
        setOnClickListener(R.id.rlProcessText, v -> finishTextEdit());
        setOnClickListener(R.id.tvTextAlignStyle, v -> cycleTextAlign());
        setOnClickListener(R.id.confirm, v -> saveImage());
        setOnClickListener(R.id.close, v -> finish());
        // pendingAction 5 makes onFilterComplete call cropImage again after the next filter
        // result, until onFilterComplete resets it or a successful onActivityResult clears it.
        setOnClickListener(R.id.tvProcessTailor, v -> {
            selectToolbarItem(vh.getView(R.id.tvProcessTailor), true);
            pendingAction = 5;
            presenter.cropImage(operateView);
        });
        initKeyboardListener();
        beautifyView.setOnItemClick(new BeautifyFilterView.OnItemClick() {
            @Override
            public void onFilterClick(FilterParams filter) {
                // A filter choice shows confirm and close, and the filtered bitmap comes back
                // through onFilterComplete.
                setConfirmCloseState(true, true);
                presenter.applyFilter(filter);
            }

            @Override
            public void onBeautifyClick(BeautifyParams beautify, int beautifyNum) {
            }

            @Override
            public void onBeautifyNumChange(int beautifyNum) {
            }

            @Override
            public void onStickerClick(View view, StickerParams source) {
            }
        });
        ParagraphBgEditText editText = (ParagraphBgEditText) vh.getView(R.id.etText);
        // Every edit is checked against maxLines. Too many lines removes the last character, and
        // because setText fires this watcher again, the trimming repeats until the text fits.
        // Otherwise LineLimitTask checks again later, in onPostExecute on the main thread.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getLineCount() > maxLines) {
                    removeLastChar();
                } else {
                    new LineLimitTask().execute();
                }
            }
        });
    }

    /**
     * Second keyboard listener: it moves the text size slider to 78 dp from the top while the
     * keyboard is open and to 193 dp when it closes. Closing the keyboard also hides the text
     * panel and ends text mode in the toolbar.
     */
    private void initKeyboardListener() {
        TouchProgressView progressView = (TouchProgressView) vh.getView(R.id.textProgressView);
        RelativeLayout pager = (UltraViewPager) vh.getView(R.id.ultraTextColorVp);
        ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) progressView.getLayoutParams();
        ViewGroup.MarginLayoutParams pagerParams = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        new KeyboardStatusDetector().attachToActivity(EditActivity.this).setListener((keyBoardOpen, height) -> {
            if (keyBoardOpen) {
                progressParams.topMargin = (int) ScreenUtils.dpToPx(78);
                progressView.setLayoutParams(progressParams);
                // Confirm and close are hidden only when the keyboard opens for text editing,
                // judged by the text tab's selection.
                if (vh.getView(R.id.tvProcessText).isSelected()) {
                    setConfirmCloseState(false, false);
                }
            } else {
                progressParams.topMargin = (int) ScreenUtils.dpToPx(197 - 4);
                progressView.setLayoutParams(progressParams);
                presenter.fadeView(vh.getView(R.id.rlProcessText), false);
                presenter.fadeView(vh.getView(R.id.rlNormal), true);
                setConfirmCloseState(true, true);
                vh.getView(R.id.tvProcessText).setSelected(false);
            }
            pagerParams.setMargins(0, 0, 0, height - 80);
        });
    }

    /**
     * Touch start hides the toolbar and confirm/close and shows the delete zone. Release removes
     * the object if moveY is past the same delete threshold used in isImageObjectMoved, and then
     * restores the toolbar.
     */
    public void onImageTouched(boolean touched, int moveX, int moveY, ImageObject imageObject) {
        if (isExtended != touched) {
            if (touched) {
                presenter.fadeView(vh.getView(R.id.llOpt), false);
                presenter.fadeView(this.deleteLayout, true);
                setConfirmCloseState(false, false);
            }
            isExtended = touched;
        }
        if (!touched) {
            if (moveY > ScreenUtils.getScreenHeight() - this.deleteLayout.getHeight()) {
                operateView.removeImageObject(imageObject);
            }
            presenter.fadeView(this.deleteLayout, false);
            presenter.fadeView(vh.getView(R.id.llOpt), true);
            presenter.fadeView(vh.getView(R.id.tvTextComplete), true);
            setConfirmCloseState(true, true);
        }
    }

    /**
     * 文字
     **/
    public int paragraphBgColor;
    /**
     * Glyph colour for the next text sticker, where 0 means unset and showTextMode falls back to
     * white.
     */
    public int textColor;
    /**
     * 1 is plain coloured text and 2 is text on a coloured paragraph background, and cycleTextBg
     * alternates between them.
     */
    public int textBgMode = 1;

    /**
     * Goes 1 → 2 → 1. The saved textColorIndex keeps the same palette slot, so switching to mode 2
     * turns the current colour into the background and uses that slot's paired textColors resource
     * for the glyphs.
     */
    private void cycleTextBg() {
        textBgMode++;
        if (textBgMode > 2) textBgMode = 1;
        vh.getView(R.id.tvTextBg).setSelected(textBgMode == 2);
        EditText editText = (EditText) vh.getView(R.id.etText);
        switch (textBgMode) {
            case 1:
                ((ParagraphBgEditText) editText).setParagraphBgColor(Color.TRANSPARENT);
                editText.setTextColor(textColorAdapter.colors[textColorIndex]);
                textColor = textColorAdapter.colors[textColorIndex];
                paragraphBgColor = Color.TRANSPARENT;
                break;
            case 2:
                ((ParagraphBgEditText) editText).setParagraphBgColor(textColorAdapter.colors[textColorIndex]);
                editText.setTextColor(getResources().getColor(textColorAdapter.textColors[textColorIndex]));
                textColor = getResources().getColor(textColorAdapter.textColors[textColorIndex]);
                paragraphBgColor = textColorAdapter.colors[textColorIndex];
                break;
        }
    }

    /**
     * presenter.mode cycles 1 → 2 → 3 → 1 (centre, left, right), and the EditText's layout params
     * are rebuilt to match.
     */
    private void cycleTextAlign() {
        EditText editText = (EditText) vh.getView(R.id.etText);
        presenter.mode++;
        if (presenter.mode > 3) presenter.mode = 1;
        RelativeLayout.LayoutParams layoutParams = buildTextLayoutParams();
        editText.setLayoutParams(layoutParams);
    }

    private void clearLastText() {
        lastText = "";
    }

    /**
     * Mode 1 centres the text, mode 2 aligns it to the parent's left and mode 3 to the parent's
     * right, each with a matching icon. Every mode gets 20 dp side margins and vertical centring,
     * and any other mode value gets only those.
     */
    private RelativeLayout.LayoutParams buildTextLayoutParams() {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (presenter.mode) {
            case 1:
                ((EditText) findViewById(R.id.etText)).setGravity(Gravity.CENTER);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                vh.getView(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.camera_icon_word_middle);
                break;
            case 2:
                ((EditText) findViewById(R.id.etText)).setGravity(Gravity.START);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                vh.getView(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.camera_icon_word_left);
                break;
            case 3:
                ((EditText) findViewById(R.id.etText)).setGravity(Gravity.END);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                vh.getView(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.camera_icon_word_right);
                break;
        }
        layoutParams.leftMargin = (int) ScreenUtils.dpToPx(20);
        layoutParams.rightMargin = (int) ScreenUtils.dpToPx(20);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    /**
     * Showing restarts the view from the offscreen offset and animates it to 0 over 500 ms. Hiding
     * moves it down by its own height and then sets it GONE when the animation ends.
     */
    private void slideView(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationY(ScreenUtils.dpToPx(ScreenUtils.getScreenHeight()));
            view.animate()
                    .translationY(0)
                    .setDuration(500)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            })
                    .start();
        } else {
            view.animate()
                    .translationY(view.getHeight())
                    .setDuration(500)
                    .setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    view.setVisibility(View.GONE);
                                }
                            })
                    .start();
        }
    }

    /**
     * Clears the selection of every child of llOpt and then sets the given item, so passing false
     * leaves the whole toolbar deselected.
     */
    private void selectToolbarItem(View item, boolean selected) {
        for (int i = 0; i < ((LinearLayout) vh.getView(R.id.llOpt)).getChildCount(); i++) {
            ((LinearLayout) vh.getView(R.id.llOpt)).getChildAt(i).setSelected(false);
        }
        item.setSelected(selected);
    }

    /**
     * Fades the confirm and close buttons in or out independently.
     */
    private void setConfirmCloseState(boolean confirmVisible, boolean closeVisible) {
        presenter.fadeView(vh.getView(R.id.confirm), confirmVisible);
        presenter.fadeView(vh.getView(R.id.close), closeVisible);
    }

    /**
     * Decodes the image at screen size with Glide's disk and memory caches both bypassed, so each
     * call reads the file as it is now. A path that StorageDirs cannot resolve to a URI is loaded
     * as a plain File.
     */
    @Override
    public void fillContent(String path) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontTransform()
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        Object uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
        Glide.with(this)
                .asBitmap()
                .apply(options)
                .load(uri == null ? new File(path) : uri)
                .into(
                        new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(
                                    @NonNull Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                                app.log.Logger.e("screen size = " + ScreenUtils.getScreenHeight() + "*" + ScreenUtils.getScreenWidth());
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // cropType comes from height/width. For example, 1080×1920 gives
                                // 1.78 and type 0, while 1080×1440 (1.33) and square images give
                                // type 1. Very tall images such as 1080×2340 (2.17) and all
                                // landscape images fall into the last branch, which sets type 0
                                // and removes the sticker animation view's top margin.
                                float ratio = height / (float) width;
                                if (ratio <= 16.0f / 9f && ratio > 4.0f / 3f) {
                                    cropType = 0;
                                    if (hasCropResult) {
                                        hasCropResult = false;
                                    }
                                } else if (ratio == 4.0f / 3f) {
                                    cropType = 1;
                                } else if (ratio < 4.0f / 3f && ratio > 1.0f) {
                                    cropType = 1;
                                } else if (ratio == 1.0f) {
                                    cropType = 1;
                                } else {
                                    if (height > width) {
                                        cropType = 0;
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.getView(R.id.rlPasteAnimView).getLayoutParams();
                                        params.topMargin = 0;
                                        vh.getView(R.id.rlPasteAnimView).setLayoutParams(params);
                                    } else {
                                        cropType = 0;
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vh.getView(R.id.rlPasteAnimView).getLayoutParams();
                                        params.topMargin = 0;
                                        vh.getView(R.id.rlPasteAnimView).setLayoutParams(params);
                                    }
                                }
                                // Proportion is 1 only when width/height equals 9/16 exactly as
                                // floats and -1 otherwise. The ratio > 1.4 branch below then
                                // raises it to 1.
                                beautifyView.setProportion(width / (float) height == 9f / 16f ? 1 : -1);
                                app.log.Logger.e("aspect ratio = " + ratio);
                                // Tall images get the top shadow and bottom background. The icons
                                // switch to their white versions in both cases.
                                if (ratio > 1.4) {
                                    showBottomBackground = true;
                                    applyWhiteToolbar(true);
                                    beautifyView.setProportion(1);
                                } else {
                                    showBottomBackground = false;
                                    applyWhiteToolbar(false);
                                }
                                // Crop type and background view are set on the canvas before the
                                // presenter's engine is initialised, and the bitmap follows. The
                                // canvas then starts in FORBID, so touches do nothing until a tool
                                // is chosen.
                                operateView.setCropType(cropType);
                                operateView.setBgImageView(new FastImageProcessingView(EditActivity.this));
                                presenter.initImageEngine(operateView);
                                operateView.setBitmap(resource, !isWhiteBg);
                                presenter.setSourceImage(resource);
                                applyPaintStyle();
                                operateView.setPaintType(DrawShape.FORBID);
                            }
                        });
    }

    /**
     * 工具栏下沉
     *
     * @param visible 是否展开底栏
     */
    private void setToolbarVisible(boolean visible) {
        // Used when empty canvas is tapped, and every panel fades together in the same direction.
        setConfirmCloseState(visible, visible);
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), visible);
        presenter.fadeView(vh.getView(R.id.rlNormal), visible);
        presenter.fadeView(vh.getView(R.id.llOpt_above), visible);
        presenter.fadeView(vh.getView(R.id.llOpt), visible);
        if (showBottomBackground) presenter.fadeView(vh.getView(R.id.bottom_background), visible);
    }

    private void applyPaintStyle() {
        // The only place paint colour and width reach the canvas, so mode switches call it after
        // changing either field.
        operateView.setColor(paintColor);
        operateView.setStrokeWidth(strokeWidth);
    }

    /**
     * 接下来的操作
     */
    public int pendingAction;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Zoom limits of 1x to 3x are applied again on every focus change.
        super.onWindowFocusChanged(hasFocus);
        operateView.setMaxZoom(3.0f, 1);
        operateView.setMinZoom(1.0f, 1);
    }



    /**
     * 工具栏切换为白色图标
     *
     * @param isWhite 是否显示顶部阴影和底部背景
     */
    private void applyWhiteToolbar(boolean isWhite) {
        // The white icon set is always applied, and the argument only controls the top shadow and
        // the bottom background.
        vh.setBackgroundDrawableRes(R.id.tvProcessText, R.drawable.selector_edit_word_w);
        vh.setBackgroundDrawableRes(R.id.tvProcessPoint, R.drawable.selector_edit_paint_w);
        vh.setBackgroundDrawableRes(R.id.tvProcessPaster, R.drawable.selector_edit_sticker_w);
        vh.setBackgroundDrawableRes(R.id.tvProcessFilter, R.drawable.selector_edit_filter_w);
        vh.setBackgroundDrawableRes(R.id.tvProcessMosaic, R.drawable.selector_edit_mosaic_w);
        vh.setBackgroundDrawableRes(R.id.tvProcessTailor, R.drawable.selector_edit_cut_w);
        vh.setImageResource(R.id.close, R.drawable.camera_icon_close);
        vh.setImageResource(R.id.ivDelete, R.drawable.icon_camera_trash_w);
        vh.setTextColorRes(R.id.tvDelete, R.color.white);
        vh.setVisible(R.id.v_shadow_top, isWhite);
        vh.setVisible(R.id.bottom_background, isWhite);
    }

    @Override
    public void finishEdit(String originalPath) {
        // Returns the given path under "path" with RESULT_OK and closes the screen.
        Intent data = new Intent();
        data.putExtra("path", originalPath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any vibration still running from the drag feedback.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onFilterComplete(Bitmap finalBitmap) {
        // Runs on the canvas's message queue. It installs the filtered bitmap and then performs
        // the queued follow-up: 5 crops, 3 opens mosaic mode, 7 adds a watermark and 8 saves. Any
        // other value does nothing, and pendingAction is reset to 0 afterwards so each follow-up
        // runs once.
        operateView.post(
                () -> {
                    operateView.setBitmap(finalBitmap, !isWhiteBg);
                    switch (pendingAction) {
                        case 5:
                            presenter.cropImage(operateView);
                            break;
                        case 3:
                            showMosaicMode();
                            break;
                        case 7:
                            presenter.addWatermark(operateView.getResultBitmapForCrop());
                            break;
                        case 8:
                            saveImage();
                            break;
                    }
                    pendingAction = 0;
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The draw panels are hidden for every result. A cancelled or failed result only deselects
        // the crop tab.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), false);
        presenter.fadeView(vh.getView(R.id.llOpt_above), false);
        if (resultCode != RESULT_OK) {
            vh.getView(R.id.tvProcessTailor).setSelected(false);
            return;
        }
        pendingAction = 0;
        // Any successful request other than a UCrop crop is treated as a replacement image,
        // reloaded from PHOTO_PATH_KEY.
        if (requestCode != UCrop.REQUEST_CROP) {
            presenter.setSavedPath(data.getStringExtra(PHOTO_PATH_KEY));
            presenter.showContent(data.getStringExtra(PHOTO_PATH_KEY));
            setConfirmCloseState(true, true);
            return;
        }
        // Both flags are set and the canvas edits are cleared before UCrop's output is read, so a
        // null output returns after the edits are already gone.
        hasCropResult = true;
        wasCropped = true;
        operateView.clearEdits();
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri == null) {
            return;
        }
        String path = resultUri.getPath();
        presenter.setSavedPath(path);
        presenter.showContent(path);
        setConfirmCloseState(true, true);
        vh.getView(R.id.tvProcessTailor).setSelected(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 0 or 1, set in fillContent and passed to the canvas. The keyboard listener reads the
     * canvas's copy to decide the extra 64 dp offset.
     */
    public int cropType = 0;


    /**
     * doInBackground does no work and always returns 1. The task only delays the line check to
     * onPostExecute on the main thread, and the EditText is captured when the task is created.
     */
    public class LineLimitTask extends AsyncTask<Integer, Integer, Integer> {
        public ParagraphBgEditText editText = (ParagraphBgEditText) vh.getView(R.id.etText);

        @Override
        public Integer doInBackground(Integer... integers) {
            return 1;
        }

        @Override
        public void onCancelled(Integer integer) {
            super.onCancelled(integer);
        }

        @Override
        public void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Removes one character here, and the setText call re-enters the TextWatcher, which
            // keeps trimming while the text is still too long.
            if (editText.getLineCount() > maxLines) {
                removeLastChar();
            }
        }

    }

    /**
     * Drops the final character and moves the cursor to the end. It is only called when the line
     * count exceeds maxLines, so the text is never empty here.
     */
    private void removeLastChar() {
        ParagraphBgEditText editText = (ParagraphBgEditText) vh.getView(R.id.etText);
        String s = editText.getText().toString();
        editText.setText(s.substring(0, s.length() - 1));
        editText.setSelection(editText.getText().length());
    }

    /**
     * The presenter loads the sticker at path and places it on the canvas.
     */
    private void addSticker(String path) {
        presenter.addStickerFromUrl(
                operateView,
                path);
    }

    /**
     * 保存编辑后的图片
     */
    private void saveImage() {
        // The presenter hands over the rendered frame, which is saved as a generated image name in
        // the "Camera" folder. On success the result title holds the saved location, and on
        // failure nothing happens and the screen stays open.
        presenter.fetchFrame(operateView, new FastImageProcessingPipeline.OnGetBitmapCallBack() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                String name = MediaFileUtil.generateImageName();
                MediaStorage.saveBitmap(MartianApp.getInstance(), bitmap, "Camera", "Camera", name, new Callback() {
                    @Override
                    public void onSuccess(Context context, Response2 result) {
                        presenter.setSavedPath(result.getTitle());
                        String logMessage = "EditActivity" + result.getTitle();
                        // In the "publishPreview" flow the presenter saves the bitmap as the
                        // edit's result file and the screen finishes with it. Otherwise the screen finishes with the saved path,
                        // converting a content URI to a file path first.
                        if ("publishPreview".equals(getIntent().getStringExtra("from"))) {
                            presenter.saveImage(bitmap);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("path",
                                    FileUtil.isContentUri(result.getTitle())
                                            ? FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(result.getTitle()))
                                            : result.getTitle());
                            // from_edit marks the returned path as coming from this editor.
                            intent.putExtra("from_edit", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(Context context, Response2 result) {
                    }
                });
            }
        });
    }

    /**
     * 展开马赛克模式的工具栏
     */
    private void showMosaicMode() {
        // Shows the mosaic list instead of the colour pager and eraser. It then rebuilds the
        // mosaic source in the first style from the current crop bitmap, replacing any style
        // chosen earlier.
        setConfirmCloseState(true, true);
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), true);
        presenter.fadeView(vh.getView(R.id.llOpt_above), true);
        presenter.fadeView(vh.getView(R.id.ultraDrawColorVp), false);
        presenter.fadeView(vh.getView(R.id.rcy_mosaic), true);
        presenter.fadeView(vh.getView(R.id.tvEraser), false);
        vh.getView(R.id.tvEraser).setSelected(false);
        operateView.setPaintType(DrawShape.MOSAIC);
        applyPaintStyle();
        // The undo state for mosaic comes from operateView.canUndoMosaic(), and for painting from
        // operateView.canUndoPaint().
        if (operateView.canUndoMosaic()) {
            vh.getView(R.id.tvRepeal).setSelected(true);
        } else {
            vh.getView(R.id.tvRepeal).setSelected(false);
        }
        operateView.setMosaicResource(MosaicUtil.createFirstStyleMosaic(operateView.getResultBitmapForCrop()));
    }

    /**
     * 展开绘制模式的工具栏
     */
    private void showPaintMode() {
        // Mirrors showMosaicMode for painting: it shows the colour pager and eraser, hides the
        // mosaic list, and sets the undo state from the painted paths.
        setConfirmCloseState(true, true);
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), true);
        presenter.fadeView(vh.getView(R.id.rcy_mosaic), false);
        presenter.fadeView(vh.getView(R.id.llOpt_above), true);
        presenter.fadeView(vh.getView(R.id.ultraDrawColorVp), true);
        presenter.fadeView(vh.getView(R.id.tvEraser), true);
        operateView.setPaintType(DrawShape.PAINT);
        vh.getView(R.id.tvEraser).setSelected(false);
        applyPaintStyle();
        if (operateView.canUndoPaint()) {
            vh.getView(R.id.tvRepeal).setSelected(true);
        } else {
            vh.getView(R.id.tvRepeal).setSelected(false);
        }
    }

    /**
     * 展开贴图面板
     */
    private void showPasterMode() {
        // Hides the draw panels, the normal bar and confirm/close, then slides the sticker panel
        // up. The canvas is set to PASTER so placed stickers can still be moved.
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), false);
        presenter.fadeView(vh.getView(R.id.rlNormal), false);
        presenter.fadeView(vh.getView(R.id.llOpt_above), false);
        setConfirmCloseState(false, false);
        ((ImageView) vh.getView(R.id.ivTip)).setSelected(true);
        slideView(pasterLayout, true);
        operateView.setPaintType(DrawShape.PASTER);
    }

    /**
     * 展开文字模式
     */
    private void showTextMode() {
        // Hiding confirm and close is posted to run after pending UI work. The text colour is
        // applied only when lastText is empty, and a paragraph colour of 0 becomes transparent.
        // The keyboard is requested after 300 ms and the text panel fades in after 500 ms.
        selectToolbarItem(vh.getView(R.id.tvProcessText), true);
        operateView.post(() -> setConfirmCloseState(false, false));
        presenter.fadeView(vh.getView(R.id.rlProcessDraw), false);
        presenter.fadeView(vh.getView(R.id.llOpt_above), false);
        operateView.setPaintType(DrawShape.PASTER);
        ParagraphBgEditText editText = (ParagraphBgEditText) vh.getView(R.id.etText);
        editText.setCursorVisible(true);
        editText.setText(TextUtils.isEmpty(lastText) ? "" : lastText);
        if (!TextUtils.isEmpty(lastText)) {
            editText.setSelection(lastText.length());
        } else {
            editText.setTextColor(textColor == 0 ? getResources().getColor(R.color.white) : textColor);
        }
        editText.setParagraphBgColor(paragraphBgColor == 0 ? getResources().getColor(R.color.transparent) : paragraphBgColor);
        editText.postDelayed(() -> {
            editText.requestFocus();
            ActivityUtils2.setKeyboardShown(this, true);
        }, 300);
        vh.getView(R.id.rlProcessText).postDelayed(() -> presenter.fadeView(vh.getView(R.id.rlProcessText), true), 500);
    }

    /**
     * Hides the keyboard first and builds the text sticker 300 ms later from the current textColor
     * and paragraphBgColor. The cursor is turned off before the presenter reads the EditText.
     */
    private void finishTextEdit() {
        EditText editText = (EditText) vh.getView(R.id.etText);
        ActivityUtils2.setKeyboardShown(editText, false);
        vh.getView(R.id.tvProcessText).setSelected(false);
        setConfirmCloseState(true, true);
        new Handler().postDelayed(() -> {
            editText.setCursorVisible(false);
            presenter.addTextSticker(operateView, editText, textColor, paragraphBgColor);
            presenter.fadeView(vh.getView(R.id.rlProcessText), false);
        }, 300);
    }

    @Override
    public void showStyleTip(String name) {
        // An empty or null name shows no tip.
        if (TextUtils.isEmpty(name)) return;
        TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        // Offsets are measured from half the surface size. For example, a 1080×2000 surface at
        // density 3 gives bottomValue = -1000 + 468 = -532, x = -540 + 60 = -480 and y = -532 +
        // 156 = -376.
        int bottomValue = (int) (-textSurface.getHeight() / 2 + ScreenUtils.dpToPx(52 + 104));
        Text style = TextBuilder.create(name)
                .setSize(21f)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setPosition(-textSurface.getWidth() / 2 + ScreenUtils.dpToPx(20), bottomValue + ScreenUtils.dpToPx(52))
                .build();

        // Clears any earlier tip, then slides the name in over 800 ms and fades it out over 1500
        // ms, one after the other.
        textSurface.reset();
        textSurface.play(new Sequential(Slide.showFrom(16, style, 800), Alpha.hide(style, 1500)));
    }

}
