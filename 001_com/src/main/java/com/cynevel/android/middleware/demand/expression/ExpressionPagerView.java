/*
 * Builds a non-scrolling pager that currently holds one page, an emoji grid, and exposes that
 * page's adapters to callers. setActivity stores the activity and calls initPages, which clears
 * the adapter list, builds the page with createEmojiPage and installs an EmojiPagerAdapter over
 * the page list. createEmojiPage reads the emoji config from EmojiServiceHolder when a service is
 * registered, or uses the default config with an empty list when none is. It fills the adapters
 * list as a side effect, so getAdapters reflects the most recent build.
 */
package com.cynevel.android.middleware.demand.expression;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.talvafen.android.lib.common.view.NoScrollViewPager;
import cn.talvafen.android.lib.common.view.recyclerview.ScrollEnableGridLayoutManager;

import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;
import com.cynevel.android.entity.expression.SoulEmojiItemInfo;
import com.cynevel.android.middleware.R;

import java.util.ArrayList;
import java.util.List;

import emoji.EmojiServiceHolder;
import kotlin.collections.CollectionsKt___CollectionsKt;

public class ExpressionPagerView extends NoScrollViewPager {

    public Activity activity;

    public EmojiPagerAdapter adapter;
    /**
     * Holds the grid adapter at index 0 and the config adapter at index 1, in the order
     * createEmojiPage adds them; initPages clears it first so repeated builds do not duplicate
     * entries.
     */
    public final List<IEmojiAdapter> adapters = new ArrayList<>();

    /**
     * Column count shared by the grid layout manager and the spacing decoration, so the two stay
     * in step.
     */
    public static final int spanCount = 7;


    public ExpressionPagerView(Context context) {
        super(context);
    }

    public ExpressionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each call rebuilds the page and replaces the pager adapter, discarding views and adapters
     * from any earlier call.
     */
    public void initPages() {
        adapters.clear();
        List<View> viewPages = new ArrayList<>();
        View emojiPage = createEmojiPage();
        viewPages.add(emojiPage);
        // With one page this limit is 1, which keeps the emoji page alive instead of letting the
        // pager destroy it.
        setOffscreenPageLimit(viewPages.size());
        adapter = new EmojiPagerAdapter(viewPages);
        setAdapter(adapter);
    }

    public final View createEmojiPage() {
        View view = View.inflate(getContext(), R.layout.common_soul_emoji_menu, null);

        //编辑表情
        RecyclerView gridView = view.findViewById(R.id.gridview);
        ScrollEnableGridLayoutManager manager = new ScrollEnableGridLayoutManager(getContext(), spanCount);
        gridView.setLayoutManager(manager);

        //获取表情
        SoulEmojiConfigInfo emojiConfigInfo = SoulEmojiConfigInfo.Companion.getDEFAULT();
        List<EaseEmojicon> lists = new ArrayList<>();
        // Without a registered service the list stays empty and canUseAll comes from the default
        // config.
        if (EmojiServiceHolder.get() != null) {
            emojiConfigInfo = EmojiServiceHolder.get().getSoulEmojiConfig();
            // Passes the config's emoji list and toEaseEmojicon to s3 and adds every returned
            // element to lists.
            lists.addAll(CollectionsKt___CollectionsKt.s3(emojiConfigInfo.getEmojiList(), ExpressionPagerView::toEaseEmojicon));
        }
        EmojiGridAdapter adapter = new EmojiGridAdapter(emojiConfigInfo.getCanUseAll(), lists);
        gridView.setAdapter(adapter);
        // Passes a spacing decoration sized to the same seven columns to g.
        gridView.g(new EmojiSpacingDecoration(spanCount));
        adapters.add(adapter);

        //编辑pagerItem
        EmojiConfigAdapter configAdapter = new EmojiConfigAdapter(manager, view, emojiConfigInfo, adapter);
        adapters.add(configAdapter);
        return view;
    }

    public static EaseEmojicon toEaseEmojicon(SoulEmojiItemInfo soulEmojiItemInfo) {
        return new EaseEmojicon(soulEmojiItemInfo.getEmojiName(), soulEmojiItemInfo.getImageUrl(), soulEmojiItemInfo.getFree());
    }

    public List<IEmojiAdapter> getAdapters() {
        return adapters;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        initPages();
    }

    /**
     * Serves prebuilt views rather than creating them, so position N is always pages.get(N) and
     * the view itself is the page key.
     */
    public static class EmojiPagerAdapter extends PagerAdapter {
        /**
         * Keeps the caller's list, not a copy, so changes made through getPages also change what
         * the pager shows.
         */
        public final List<View> pages;

        public EmojiPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        public void addPage(View pageView) {
            pages.add(pageView);
            // Needed so the pager asks getCount again and sees the added page.
            notifyDataSetChanged();

        }

        public List<View> getPages() {
            return pages;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pages so instantiateItem can attach it again
            // later.
            container.removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view that still has a parent is not added again, since Android's addView throws
            // for a child that already has a parent.
            if (pages.get(position).getParent() == null) {
                container.addView(pages.get(position));
            }
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }
    }
}
