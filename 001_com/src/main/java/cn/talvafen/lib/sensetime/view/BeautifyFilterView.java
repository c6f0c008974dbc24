/*
 * Builds a bottom panel that shows one of three effect lists, chosen by type: 0 beauty with a
 * strength seek bar, 1 stickers and 2 filters. init inflates one of two layouts by the source
 * attribute, wires a SlideBottomLayout and the three adapters, and routes each item click and
 * seek-bar change out through the single OnItemClick listener; extend, fold and partial-slide
 * events go to ShortSlideListener. setType swaps the matching adapter into the shared RecyclerView
 * and fetches the sticker list from the network while the sticker adapter is still empty. toggle,
 * refreshSelection and foldSlideLayout drive whether the panel is open.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.api.IStApi;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;
import cn.talvafen.lib.sensetime.bean.FilterParams;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import cn.talvafen.lib.sensetime.ui.page.launch.adapter.BeautifyAdapter;
import cn.talvafen.lib.sensetime.ui.page.launch.adapter.FilterAdapter;
import cn.talvafen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import com.cynevel.android.planet.view.ShortSlideListener;
import com.cynevel.android.planet.view.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.annotation.Nullable;

import app.util.ResourceUtils;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.rx.consumer.ConsumerObserver;
import app.base.lib.camera.sticker.SimpleSeekBarListener;
import app.base.lib.camera.sticker.SimpleSlideListener;
import app.base.lib.camera.model.StickerListCallback;

import app.api.ApiManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

/**
 * 美颜滤镜
 *
 */
public class BeautifyFilterView extends LinearLayout {

    //0 普通样式 -- 其他 剪辑样式
    public int sourceResId;

    public RelativeLayout contentLayout;
    public EasyRecyclerView recyclerView;
    public StickerAdapter stickerAdapter;
    public BeautifyAdapter beautifyAdapter;
    public FilterAdapter filterAdapter;
    public List<StickerParams> stickers = new ArrayList<>();
    public ChangeTintImageView foldIcon;
    public SlideBottomLayout slideLayout;
    public OnItemClick onItemClick;

    /**
     * Current list: 0 beauty, 1 stickers, 2 filters. It starts at 2, but init attaches no adapter,
     * so recyclerView shows nothing until setType is called.
     */
    public int type = 2;
    /**
     * Copied from the current list's adapter selection by setType and refreshSelection.
     */
    public int selectedIndex;
    /**
     * Only the value 1 makes onExtend dim contentLayout; setProportion just stores it.
     */
    public int proportion = 0;

    public LinearLayout seekbarLayout;
    public TextView progressText;
    public SeekBar seekBar;
    public ShortSlideListener shortSlideListener;
    public String stickerTag;

    /**
     * Last strength that produced beauty parameters. Seek-bar moves less than 10 away from it are
     * not sent as onBeautifyClick, and beauty-item clicks pass it along.
     */
    public int beautifyNum;
    /**
     * List position to scroll to after stickers load. It defaults to 1 and is replaced by the last
     * item whose id equals stickerTag.
     */
    public int stickerIndex = 1;

    public BeautifyFilterView(Context context) {
        this(context, null);
    }

    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautifyFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The source attribute is 0 when absent, which picks the normal layout; any other resource
        // id picks the edit layout. Both layouts must hold every id looked up below, or the later
        // calls on those views fail.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BeautifyFilterView, defStyleAttr, 0);
        sourceResId = a.getResourceId(R.styleable.BeautifyFilterView_source, 0);
        a.recycle();
        View rootView;
        if (sourceResId == 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_beautify_filter, this);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.edit_view_beautify_filter, this);
        }
        recyclerView = rootView.findViewById(R.id.rc_sticker);
        contentLayout = rootView.findViewById(R.id.rlContent);
        foldIcon = rootView.findViewById(R.id.ivFold);
        slideLayout = rootView.findViewById(R.id.slideLayout);
        // Keeps contentLayout's tint in step with the panel: dimmed on extend only when proportion
        // is 1, and cleared on fold. Each event is also passed on to shortSlideListener when one
        // is set.
        slideLayout.setShortSlideListener(new SimpleSlideListener() {
            @Override
            public void onExtend() {
                super.onExtend();
                contentLayout.setBackgroundColor(proportion == 1 ? ResourceUtils.getColor(R.color.color_91000000) : 0x00000000);
                if (shortSlideListener != null) {
                    shortSlideListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                setProportion(proportion);
                contentLayout.setBackgroundColor(0x00000000);
                if (shortSlideListener != null) {
                    shortSlideListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float percent) {
                super.onShortSlide(percent);
                if (shortSlideListener != null) {
                    shortSlideListener.onShortSlide(percent);
                }
            }
        });

        RxUtils.bindClick(v -> {
            slideLayout.fold();
        }, foldIcon);

        // The three adapters are built once and kept. setType only swaps which one recyclerView
        // shows, so each keeps its data and selection between switches.
        stickerAdapter = new StickerAdapter(getContext());
        beautifyAdapter = new BeautifyAdapter(getContext());
        filterAdapter = new FilterAdapter(getContext());
        // Sticker clicks pass on the view and the item; the position argument is dropped.
        stickerAdapter.setOnItemClickListener((v, data, position) -> {
            if (onItemClick != null) {
                onItemClick.onStickerClick(v, data);
            }
        });
        // Beauty-item clicks carry the current strength beautifyNum along with the chosen params.
        beautifyAdapter.setOnItemClickListener((v, data) -> {
            if (onItemClick != null) {
                onItemClick.onBeautifyClick(data, beautifyNum);
            }
        });
        filterAdapter.setOnItemClickListener((v, data) -> {
            if (onItemClick != null) {
                onItemClick.onFilterClick(data);
            }
        });
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        seekbarLayout = rootView.findViewById(R.id.llSeekbarW);
        progressText = rootView.findViewById(R.id.tvSeekBarProgressW);
        seekBar = rootView.findViewById(R.id.seekBarW);
        // Thumb and track are tinted solid white; SRC_IN keeps each drawable's shape and replaces
        // its colour.
        seekBar.getThumb().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);

        foldIcon.applyTint(ChangeTintImageView.TintType.TYPE_NORMAL);
        // Sets the starting tint from the panel's current state. Unlike onExtend, it uses the dim
        // colour without checking proportion.
        contentLayout.setBackgroundColor(slideLayout.isExtended() ? ResourceUtils.getColor(R.color.color_91000000) : 0x00000000);

        seekBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onBeautifyNumChange fires for every progress value and the label always updates,
                // both before the threshold check below.
                if (onItemClick != null) {
                    onItemClick.onBeautifyNumChange(progress);
                }
                progressText.setText(String.valueOf(progress));
                // Params are rebuilt only when progress is at least 10 away from the last sent
                // strength. For example, from 50, a move to 55 returns here, while a move to 60
                // goes on and makes 60 the new base.
                if (Math.abs(beautifyNum - progress) < 10) {
                    return;
                }
                beautifyNum = progress;
                // Worked example at progress 50: clean level 0.5, white level 0.4, and whitening
                // 0.25 raised to its floor of 0.3, giving {0.5, 0.5, 0.4, 0.4, 0.5, 0.3, 0.5,
                // 0.0}. At 100 the three values are 1.0, 0.8 and 0.5.
                float textureCleanLevel = 0.01f * progress;
                float textureWhiteLevel = 0.008f * progress;
                float whitening = 0.005f * progress;
                whitening = whitening < 0.3f ? 0.3f : whitening;
                // Slot order is fixed: clean level at 0, 1, 4 and 6, white level at 2 and 3,
                // whitening at 5, and 0 at 7.
                float[] floats = new float[]{textureCleanLevel, textureCleanLevel, textureWhiteLevel, textureWhiteLevel, textureCleanLevel, whitening, textureCleanLevel, 0.0f};
                if (onItemClick != null) {
                    // The params carry two empty strings and the computed array.
                    onItemClick.onBeautifyClick(new BeautifyParams("", "", floats), beautifyNum);
                }
            }
        });
    }

    /**
     * Each subscription starts one getPaster request and hands the emitter to a
     * StickerListCallback built with this view, so what is emitted, and when, is decided by that
     * callback.
     */
    public Observable<List<StickerParams>> getStickerJson() {
        return Observable.create(emitter -> {
            ApiManager.requestWithCallback(ApiManager.createService(IStApi.class).getPaster(), new StickerListCallback(this, emitter));
        });
    }

    public int getType() {
        return type;
    }

    public boolean isExtended() {
        return slideLayout.isExtended();
    }

    /**
     * get sticker view
     */
    public View getStickerViewAt(int position) {
        //列表位置偏移一位
        int index = position + 1;
        // The shifted index is used for selection, scrolling and lookup alike. findViewByPosition
        // returns null when that row is not laid out, which may still be so right after
        // scrollToPosition, because the scroll is applied on the next layout pass.
        stickerAdapter.setSelectedPosition(index);
        stickerAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(index);
        return recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(index);
    }

    /** Folds the panel when it is out, else brings it out with the current list selected. */
    public void toggle() {
        if (isExtended()) {
            foldSlideLayout();
        } else {
            refreshSelection();
        }
    }

    /**
     * 收缩面板
     */
    public void foldSlideLayout() {
        slideLayout.fold();
    }

    /**
     * 刷新选中状态
     */
    public void refreshSelection() {
        // Takes selectedIndex from the list named by type, leaving it unchanged for other values,
        // and then expands the panel.
        switch (type) {
            case 0:
                selectedIndex = beautifyAdapter.getSelectedPosition();
                break;
            case 1:
                selectedIndex = stickerAdapter.getSelectedPosition();
                break;
            case 2:
                selectedIndex = filterAdapter.getSelectedPosition();
                break;
            default:
                break;
        }
        setProportion(proportion);
        slideLayout.expand();
    }

    /**
     * 设置滤镜选中状态
     */
    public void setCurrentFilter(int currentPosition) {
        // Only the filter adapter's selection changes, but recyclerView is scrolled to that row
        // whatever adapter it currently shows.
        filterAdapter.setSelectedPosition(currentPosition);
        recyclerView.scrollToPosition(currentPosition);
        filterAdapter.notifyDataSetChanged();
    }

    public void setOnExtendListener(ShortSlideListener listener) {
        this.shortSlideListener = listener;
    }

    public void setOnItemClick(OnItemClick listener) {
        this.onItemClick = listener;
    }

    /**
     * 设置界面显示比例
     */
    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public void setStickerTag(String tag) {
        this.stickerTag = tag;
    }

    /**
     * Each case records selectedIndex from its adapter, shows either the seek bar or the list, and
     * attaches the matching adapter.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                selectedIndex = beautifyAdapter.getSelectedPosition();
                seekbarLayout.setVisibility(VISIBLE);
                // The beauty case hides the list and shows only the seek bar, even though
                // beautifyAdapter is attached.
                recyclerView.setVisibility(GONE);
                recyclerView.setAdapter(beautifyAdapter);
                beautifyAdapter.notifyDataSetChanged();
                // A zero strength is first raised to 50. setProgress fires onProgressChanged, so
                // when beautifyNum is still 0 the gap of 50 sends a first set of beauty params.
                if (seekBar.getProgress() == 0) {
                    seekBar.setProgress(50);
                }
                break;
            case 1:
                selectedIndex = stickerAdapter.getSelectedPosition();
                seekbarLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(VISIBLE);
                recyclerView.setAdapter(stickerAdapter);

                // The fetch runs only when stickerAdapter.getAllData() has size zero.
                if (stickerAdapter.getAllData().size() == 0) {
                    // The request runs on the io scheduler and results are handled on the main
                    // thread, so the adapter and view calls in onNext run on the UI thread.
                    getStickerJson()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConsumerObserver<List<StickerParams>>() {
                                @Override
                                public void onNext(List<StickerParams> data) {
                                    // When the reply is reported empty, nothing is added; the
                                    // adapter stays empty, so the next setType(1) fetches again.
                                    if (ListUtils.isEmpty(data)) {
                                        return;
                                    }
                                    // With no tag, stickerIndex keeps its previous value. With a
                                    // tag, every item is checked and the last match wins; no match
                                    // also leaves it unchanged.
                                    if (!StringUtils.isEmpty(stickerTag)) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (stickerTag.equals(data.get(i).id)) {
                                                stickerIndex = i;
                                            }
                                        }
                                    }
                                    // The guard keeps stickerIndex in range. With the default 1
                                    // and a one-item list, nothing is marked. The chosen item gets
                                    // index 0.
                                    if (stickerIndex < data.size()) {
                                        data.get(stickerIndex).index = 0;
                                    }
                                    stickerAdapter.addAll(data);
                                    stickerAdapter.notifyDataSetChanged();
                                    // The scroll is posted 300 ms later on a Handler bound to the
                                    // main looper, after addAll and notifyDataSetChanged have been
                                    // issued, rather than run at once.
                                    new Handler().postDelayed(() -> {
                                        recyclerView.scrollToPosition(stickerIndex);
                                    }, 300);
                                }
                            });
                }
                break;
            case 2:
                // Filters show the list and hide the seek bar; the filter adapter's stored
                // selection comes back with it.
                selectedIndex = filterAdapter.getSelectedPosition();
                seekbarLayout.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
                recyclerView.setAdapter(filterAdapter);
                filterAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the host. Every call site checks for a null listener, so setting one is
     * optional.
     */
    public interface OnItemClick {
        void onStickerClick(View view, StickerParams data);

        /**
         * Called both from beauty-item clicks and from seek-bar moves; seek-bar calls carry params
         * built from the strength.
         */
        void onBeautifyClick(BeautifyParams data, int beautifyNum);

        void onBeautifyNumChange(int beautifyNum);

        void onFilterClick(FilterParams data);
    }
}
