/*
 * ViewPager subclass that builds the emoji keyboard's pages as RecyclerView grids. The pages are a
 * 7-column grid of keyboard emoji from the expression service, a 4-column custom grid of fixed
 * entries plus the user's saved expressions, and one empty 4-column grid per saved pack, which
 * BoardEmoji fills when that page is shown. rebuildPages creates each page together with its
 * EmojiAdapter, so the adapters list and the page list share one index order. The enable flag
 * reaches every adapter except NORMAL ones, and the mutual-follow flag reaches all of them.
 */
package com.cynevel.android.detail.mediemenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.dictionary.JsonUtils;
import app.detail.preview.popup.EmojiAdapter;
import app.service.expression.ExpressionServiceProvider;
import app.util.ListUtils;

import cn.talvafen.android.lib.common.view.NoScrollViewPager;
import cn.talvafen.android.lib.common.view.UnNestedScrollRecyclerView;

import com.cynevel.android.detail.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.detail.bean.emoji.EmoticonBag;
import com.cynevel.android.detail.bean.emoji.Expression;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerView extends NoScrollViewPager{
    public static final int CUSTOM_COLUMNS = 4;
    public static final int EMOJI_COLUMNS = 7;
    public static final int PACK_COLUMNS = 4;
    /**
     * Passed to each new EmojiAdapter; setActivity sets it before the first build.
     */
    public Activity activity;
    /**
     * One adapter per page, in page order; rebuildPages clears and refills it.
     */
    public List<EmojiAdapter> adapters = new ArrayList<>();
    public EmojiPagerAdapter pagerAdapter;
    public boolean emojEnable = true;
    public boolean mutualFollow;

    public EmojiPagerView(Context context) {
        super(context);
    }

    public EmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pager adapter over a list of prebuilt page views. The page view itself serves as the item
     * key, so isViewFromObject compares identity.
     */
    public class EmojiPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<View> views;

        public EmojiPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page is added only when it has no parent, because the same view object is reused
            // and Android rejects adding a view that already has a parent.
            if(views.get(position).getParent() == null)
                container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * Appends a page and tells the pager that the count changed.
         */
        public void addPage(View v) {
            views.add(v);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return views.size();
        }

        public List<View> getViews() {
            return views;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Keyboard emoji come from the service as JSON, and the grid stays empty when there is no
     * service. The adapter is registered in the same call, so the call order in rebuildPages fixes
     * adapter indices.
     */
    public View createEmojiGrid() {
        RecyclerView ggv = (UnNestedScrollRecyclerView) View.inflate(getContext(), R.layout.detail_layout_emoji_gridview, null);

        ggv.setLayoutManager(new GridLayoutManager(getContext(), EMOJI_COLUMNS));

        List<EaseEmojicon> easeEmojiconList = new ArrayList<>();
        if (ExpressionServiceProvider.getExpressionService() != null) {
            easeEmojiconList.addAll(JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getKeyboardEmojiData(), EaseEmojicon.class));
        }

        EmojiAdapter adapter = new EmojiAdapter(activity, easeEmojiconList, EaseEmojicon.Type.NORMAL);
        ggv.setAdapter(adapter);
        adapters.add(adapter);

        return ggv;
    }

    /**
     * The add entry always comes first. Dice and finger follow only when expressionOnly is false,
     * and the saved expressions come after them. With two saved expressions that gives 5 items, or
     * 3 when expressionOnly is true.
     */
    public View createCustomGrid(boolean expressionOnly, boolean mutualFollow) {
        RecyclerView ggv = (RecyclerView) View.inflate(getContext(), R.layout.detail_layout_emoji_gridview, null);

        ggv.setLayoutManager(new GridLayoutManager(getContext(), CUSTOM_COLUMNS));

        EaseEmojicon icon1 = new EaseEmojicon("custom_expression_add", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon icon2 = new EaseEmojicon("custom_expression_dice", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon icon3 = new EaseEmojicon("custom_expression_finger", EaseEmojicon.Type.CUSTOM_EXPRESSION);

        List<EaseEmojicon> easeEmojiconList = new ArrayList<>();
        easeEmojiconList.add(icon1);
        if (!expressionOnly) {
            easeEmojiconList.add(icon2);
            easeEmojiconList.add(icon3);
        }

        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<Expression> expressionList = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpression(), Expression.class);
            if (expressionList != null) {
                for (Expression expression : expressionList) {
                    easeEmojiconList.add(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height));
                }
            }
        }

        // Only this adapter gets mutualFollow when it is built; the others get it through
        // setMutualFollow.
        EmojiAdapter adapter = new EmojiAdapter(activity, easeEmojiconList, EaseEmojicon.Type.CUSTOM_EXPRESSION, mutualFollow);
        ggv.setAdapter(adapter);
        adapters.add(adapter);

        return ggv;
    }

    /**
     * Appends one empty grid and adapter per saved pack, using the same pack list BoardEmoji uses
     * for its tabs, so page 2 + i belongs to pack i. A missing service or a null list adds
     * nothing.
     */
    public void addPackGrids(List<View> views) {
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<EmoticonBag> packs = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpressionPack(), EmoticonBag.class);
            if (packs == null) return;
            for (EmoticonBag pack : packs) {
                RecyclerView ggv = (RecyclerView) View.inflate(getContext(), R.layout.detail_layout_emoji_gridview,null);
                ggv.setLayoutManager(new GridLayoutManager(getContext(), PACK_COLUMNS));

                // 表情包内容在切到该页时再加载
                List<EaseEmojicon> easeEmojiconList = new ArrayList<>();

                EmojiAdapter adapter = new EmojiAdapter(activity, easeEmojiconList, EaseEmojicon.Type.CUSTOM_EXPRESSION);
                ggv.setAdapter(adapter);

                adapters.add(adapter);
                views.add(ggv);
            }
        }
    }

    /**
     * Replaces every page and adapter. The offscreen limit equals the page count, so no grid is
     * torn down and a filled pack page keeps its contents. The stored enable flag is then applied
     * to the new adapters.
     */
    public void rebuildPages(boolean expressionOnly, boolean mutualFollow){
        adapters.clear();
        List<View> pages = new ArrayList<>();
        pages.add(createEmojiGrid());
        pages.add(createCustomGrid(expressionOnly, mutualFollow));
        addPackGrids(pages);

        setOffscreenPageLimit(pages.size());
        pagerAdapter = new EmojiPagerAdapter(pages);
        setAdapter(pagerAdapter);

        for (EmojiAdapter adapter : adapters) {
            if(adapter.getType() != EaseEmojicon.Type.NORMAL){
                adapter.setEnable(emojEnable);
            }
        }
    }

    public List<EmojiAdapter> getAdapters() {
        return adapters;
    }

    public EmojiPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public void setActivity(Activity activity, boolean expressionOnly, boolean mutualFollow){
        this.activity = activity;
        rebuildPages(expressionOnly, mutualFollow);
    }

    /**
     * Adapters of type NORMAL are never switched; only the custom and pack grids follow the flag.
     */
    public void setEmojEnable(boolean emojiEnable) {
        this.emojEnable = emojiEnable;
        for (EmojiAdapter adapter : adapters) {
            if(adapter.getType() != EaseEmojicon.Type.NORMAL){
                adapter.setEnable(emojiEnable);
            }
        }
    }

    /**
     * Applied to every adapter, the emoji and pack grids included.
     */
    public void setMutualFollow(boolean mutualFollowEnabled) {
        this.mutualFollow = mutualFollowEnabled;
        if(ListUtils.isEmpty(adapters)){ return; }
        for (EmojiAdapter adapter : adapters) {
            adapter.setMutualFollow(mutualFollowEnabled);
        }
    }
}
