/*
 * A sliding bottom panel holding a five-column grid of stickers. The panel's extend, fold and
 * short-slide events change the content background and are passed on to extendListener. Taps on
 * grid items are passed on to itemClickListener and fold the panel when the adapter marks the tap
 * as first. setType(1) attaches the adapter and, only while the adapter is empty, loads the list
 * from the API. It then places the item matching stickerTag and scrolls to it. proportion decides
 * whether the extended panel gets a dark background.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.api.IStApi;
import cn.talvafen.lib.sensetime.bean.StickerParams;
import cn.talvafen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import com.cynevel.android.planet.view.ShortSlideListener;
import com.cynevel.android.planet.view.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.annotation.Nullable;

import app.util.ResourceUtils;
import app.util.ListUtils;
import app.rx.consumer.ConsumerObserver;
import app.base.lib.camera.sticker.SimpleSlideListener;
import app.base.lib.camera.model.StickerListCallback;

import app.api.ApiManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.apache.commons.lang3.StringUtils;

public class StickerView extends LinearLayout {

    public StickerAdapter adapter;
    public SlideBottomLayout slideBottomLayout;
    public EasyRecyclerView recyclerView;
    public RelativeLayout contentLayout;
    public ShortSlideListener extendListener;
    public OnItemClick itemClickListener;
    public List<StickerParams> stickerParams = new ArrayList<>();
    /**
     * Only type 1 attaches the adapter and triggers loading; the default is 2.
     */
    public int type = 2;// stickerType
    /**
     * Copied from the adapter's selection whenever setType(1) or restoreState runs with type 1.
     */
    public int selectedIndex;
    /**
     * With 1, the content is darkened while the panel is extended; any other value leaves it
     * clear.
     */
    public int proportion = 0;
    /**
     * Starts at 1 and is replaced by the position of the item whose id equals stickerTag, once
     * data arrives.
     */
    public int currentIndex = 1;
    /**
     * Must be set before setType(1) to affect which item is placed and scrolled to.
     */
    public String stickerTag;

    public interface OnItemClick {
        void onStickerClick(View view, StickerParams stickerParams);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated with this view as parent, so the layout's children are added directly to this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sticker, this);
        recyclerView = view.findViewById(R.id.rc_sticker);
        contentLayout = view.findViewById(R.id.rlContent);
        slideBottomLayout = view.findViewById(R.id.slideLayout);
        slideBottomLayout.setShortSlideListener(new SimpleSlideListener() {
            @Override
            public void onExtend() {
                super.onExtend();
                contentLayout.setBackgroundResource(R.drawable.st_shape_sticker_board_bg);
                if (extendListener != null) {
                    extendListener.onExtend();
                }
            }

            @Override
            public void onFold() {
                // Folding re-applies the stored proportion, which clears the content background.
                setProportion(proportion);
                contentLayout.setBackgroundColor(0);
                if (extendListener != null) {
                    extendListener.onFold();
                }
            }

            @Override
            public void onShortSlide(float ratio) {
                super.onShortSlide(ratio);
                if (extendListener != null) {
                    extendListener.onShortSlide(ratio);
                }
            }
        });
        adapter = new StickerAdapter(getContext());
        adapter.setOnItemClickListener((itemView, stickerParamsT, isFirst) -> {
            if (itemClickListener != null) {
                itemClickListener.onStickerClick(itemView, stickerParamsT);
            }
            // The adapter decides isFirst; such a tap also folds the panel.
            if (isFirst) {
                collapse();
            }
        });
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
    }

    /**
     * @return 是否拓展
     */
    public boolean isExpanded() {
        return slideBottomLayout.isExtended();
    }

    public View getItemView(int index) {
        // Adapter positions are offset by one from index, so index 0 selects and scrolls to
        // position 1.
        adapter.setSelectedPosition(index + 1);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(index + 1);
        // Scrolling is not immediate, so the returned view can be null when that position has not
        // been laid out yet.
        return recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(index + 1);
    }

    public void collapse() {
        slideBottomLayout.fold();
    }

    public Observable<List<StickerParams>> getStickerJson() {
        // Cold: every subscription sends a new request, and the result is delivered through
        // StickerListCallback with this view and the emitter.
        return Observable.create(s -> ApiManager.requestWithCallback(ApiManager.createService(IStApi.class).getPaster(), new StickerListCallback(this, s)));
    }

    public int getType() {
        return type;
    }

    /**
     * Saves the selection for type 1, reapplies the background and collapses the panel.
     */
    public void restoreState() {
        if (type == 1) {
            selectedIndex = adapter.getSelectedPosition();
        }
        setProportion(proportion);
        slideBottomLayout.collapse();
    }

    public void setCurrentFilter(int currentIndex) {
        // Only scrolls; the currentIndex field is not changed because the parameter shadows it.
        this.recyclerView.scrollToPosition(currentIndex);
    }

    public void setOnExtendListener(ShortSlideListener extendListener) {
        this.extendListener = extendListener;
    }

    public void setOnItemClick(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
        if (proportion == 1) {
            // For proportion 1 the dark colour is applied only while the panel is extended; when
            // folded it is transparent.
            contentLayout.setBackgroundColor(slideBottomLayout.isExtended() ? ResourceUtils.getColor(R.color.color_91000000) : 0);
        } else {
            contentLayout.setBackgroundColor(0);
        }
    }

    public void setStickerTag(String stickerTag) {
        this.stickerTag = stickerTag;
    }

    public void setType(int type) {
        this.type = type;
        if (type == 1) {
            selectedIndex = adapter.getSelectedPosition();
            recyclerView.setVisibility(VISIBLE);
            recyclerView.setAdapter(adapter);
            // Loading runs only while the adapter holds no data, so repeated setType(1) calls do
            // not add the list twice.
            if (adapter.getAllData().size() == 0) {
                getStickerJson()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConsumerObserver<List<StickerParams>>() {
                            @Override
                            public void onNext(List<StickerParams> data) {
                                if (ListUtils.isEmpty(data)) {
                                    return;
                                }
                                if (!StringUtils.isEmpty(stickerTag)) {
                                    // The loop does not stop at a match, so the last item with a
                                    // matching id wins; with no match currentIndex keeps its
                                    // earlier value.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (stickerTag.equals(data.get(i).id)) {
                                            currentIndex = i;
                                        }
                                    }
                                }
                                // Bounds check: with currentIndex 1 and a single item, no index is
                                // set.
                                if (currentIndex < data.size()) {
                                    data.get(currentIndex).index = 0;
                                }
                                adapter.addAll(data);
                                adapter.notifyDataSetChanged();
                                // Posted on the main thread's looper, because this callback runs
                                // there, and delayed 300 ms so the scroll comes after the adapter
                                // update.
                                new Handler().postDelayed(() -> recyclerView.scrollToPosition(currentIndex), 300);
                            }
                        });
            }
        }
    }
}
