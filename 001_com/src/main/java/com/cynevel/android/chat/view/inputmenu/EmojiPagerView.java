/*
 * Builds the pages of an emoji input panel inside a pager that cannot be swiped. setupPages builds
 * one page, either a keyboard emoji grid or a Soul emoji grid with a lock controller, and hands it
 * to ExpressionPagerAdapter. Each IEmojiAdapter created for the current pages goes into the shared
 * adapters list. setEmojEnable and setMutualFollow pass their flags to every adapter in that list.
 * The custom-expression and pack builders read the user's saved data from the expression service
 * as JSON.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.view.NoScrollViewPager;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.emoji.EmoticonBag;
import com.cynevel.android.chat.bean.emoji.Expression;
import com.cynevel.android.middleware.demand.expression.IEmojiAdapter;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo;
import com.cynevel.android.entity.expression.SoulEmojiItemInfo;
import com.cynevel.android.middleware.view.ScrollEnableGridLayoutManager;

import app.chat.ui.emoji.adapter.EmojiGridAdapter;
import app.chat.ui.emoji.adapter.EmojiLockController;
import app.chat.ui.emoji.adapter.GridSpacingDecoration;
import app.chat.ui.emoji.adapter.NormalEmojiAdapter;
import app.chat.ui.emoji.adapter.SoulEmojiAdapter;

import app.camera.dictionary.JsonUtils;
import app.util.ListUtils;

import app.service.expression.ExpressionServiceProvider;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * desc   : 表情包，自定义表情
 */
public class EmojiPagerView extends NoScrollViewPager {

    /**
     * Column count for the custom-expression grid and for each expression-pack grid.
     */
    public static final int GRID_COLUMNS = 4;//自定义表情的列数
    public static final int PACK_COLUMNS = 4;//表情包的列数
    /**
     * Shared by the keyboard grid, the Soul grid and its spacing decoration, so all three lay out
     * against the same seven columns.
     */
    public static final int KEYBOARD_COLUMNS = 7;//键盘表情的列数

    public Activity activity;
    public ExpressionPagerAdapter pagerAdapter;//viewPager适配器
    /**
     * Holds the adapters of the current pages only, because setupPages clears it before building.
     * Flag changes therefore never reach adapters from pages that were replaced.
     */
    public List<IEmojiAdapter> adapters = new ArrayList<>();
    /**
     * Kept so setupPages can apply the last requested state to adapters it creates later.
     */
    public boolean enabled = true;
    public boolean mutualFollow;

    public EmojiPagerView(Context context) {
        super(context);
    }

    public EmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tiles are ordered as the add tile first, then dice and finger only when users is false, then
     * the saved expressions. For example, users=false with three saved expressions gives six
     * tiles. This adapter is not put in adapters, so it gets mutualFollow only here at
     * construction.
     */
    private View createCustomEmojiView(boolean users, boolean mutualFollow) {
        RecyclerView pageView = (RecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        pageView.setLayoutManager(new GridLayoutManager(getContext(), GRID_COLUMNS));

        EaseEmojicon add = new EaseEmojicon("custom_expression_add", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon dice = new EaseEmojicon("custom_expression_dice", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon guess = new EaseEmojicon("custom_expression_finger", EaseEmojicon.Type.CUSTOM_EXPRESSION);

        List<EaseEmojicon> soulExpression = new ArrayList<>();
        soulExpression.add(add);
        if (!users) {
            soulExpression.add(dice);
            soulExpression.add(guess);
        }

        // With no expression service, or an unparsable list, the grid holds only the built-in
        // tiles.
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<Expression> myExpressions = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpression(), Expression.class);
            if (myExpressions != null) {
                for (Expression expression : myExpressions) {
                    EaseEmojicon easeEmojicon = new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height);
                    soulExpression.add(easeEmojicon);
                }
            }
        }

        EmojiGridAdapter emotionAdapter = new EmojiGridAdapter(activity, soulExpression, EaseEmojicon.Type.CUSTOM_EXPRESSION, mutualFollow);
        pageView.setAdapter(emotionAdapter);
        return pageView;
    }

    /**
     * Builds a seven-column grid from the keyboard emoji JSON. The grid stays empty when no
     * service exists. Its adapter is registered so later enable changes reach it.
     */
    private View createKeyboardEmojiView() {
        RecyclerView pageView = (RecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
        pageView.setLayoutManager(new GridLayoutManager(getContext(), KEYBOARD_COLUMNS));
        List<EaseEmojicon> gridList = new ArrayList<>();
        if (ExpressionServiceProvider.getExpressionService() != null) {
            //底部表情
            List<EaseEmojicon> keyboardList = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getKeyboardEmojiData(), EaseEmojicon.class);
            gridList.addAll(keyboardList);
        }
        NormalEmojiAdapter emotionAdapter = new NormalEmojiAdapter(gridList);
        pageView.setAdapter(emotionAdapter);
        adapters.add(emotionAdapter);
        return pageView;
    }

    /**
     * Builds the Soul emoji page. The config starts as the default and is replaced by the
     * service's config when a service exists. Each config item becomes one tile carrying its name,
     * image URL and free flag.
     */
    private View createSoulEmojiView() {
        View pageView = View.inflate(getContext(), R.layout.chat_soul_emoji_menu, null);
        RecyclerView gridView = pageView.findViewById(R.id.gridview);
        ScrollEnableGridLayoutManager layoutManager = new ScrollEnableGridLayoutManager(getContext(), KEYBOARD_COLUMNS);
        gridView.setLayoutManager(layoutManager);
        //表情
        SoulEmojiConfigInfo soulEmojiConfigInfo = SoulEmojiConfigInfo.Companion.getDEFAULT();
        List<EaseEmojicon> gridList = new ArrayList<>();
        if (ExpressionServiceProvider.getExpressionService() != null) {
            soulEmojiConfigInfo = ExpressionServiceProvider.getExpressionService().getSoulEmojiConfig();
            gridList.addAll(CollectionsKt.map(soulEmojiConfigInfo.getEmojiList(), new Function1<SoulEmojiItemInfo, EaseEmojicon>() {
                @Override
                public EaseEmojicon invoke(SoulEmojiItemInfo soulEmojiItemInfo) {
                    return new EaseEmojicon(soulEmojiItemInfo.getEmojiName(), soulEmojiItemInfo.getImageUrl(), soulEmojiItemInfo.getFree());
                }
            }));
        }
        // Comes from whichever config was chosen above, so without a service the default config
        // decides whether every tile is usable.
        boolean canUseAll = soulEmojiConfigInfo.getCanUseAll();
        SoulEmojiAdapter emotionAdapter = new SoulEmojiAdapter(canUseAll, gridList);
        gridView.setAdapter(emotionAdapter);
        gridView.addItemDecoration(new GridSpacingDecoration(KEYBOARD_COLUMNS));
        adapters.add(emotionAdapter);
        // Gets the layout manager, the whole page view, the config and the grid adapter. It is
        // registered as well, so this page adds two entries to adapters, and both receive the
        // enable and mutual-follow flags.
        EmojiLockController emojiLockController = new EmojiLockController(layoutManager, pageView, soulEmojiConfigInfo, emotionAdapter);
        adapters.add(emojiLockController);
        return pageView;
    }

    /**
     * 添加表情集view
     */
    public void addExpressionPackViews(List<View> pageViews) {
        // Adds one four-column grid page per saved pack to the caller's list. It adds nothing if
        // the service is absent or the pack JSON parses to null. Each pack grid starts with an
        // empty tile list.
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<EmoticonBag> myExpressionPack = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpressionPack(), EmoticonBag.class);
            if (myExpressionPack == null) {
                return;
            }
            for (EmoticonBag emoticonBag : myExpressionPack) {
                RecyclerView pageView = (RecyclerView) View.inflate(getContext(), R.layout.layout_emoji_gridview, null);
                pageView.setLayoutManager(new GridLayoutManager(getContext(), GRID_COLUMNS));
                List<EaseEmojicon> packList = new ArrayList<>();
                EmojiGridAdapter packAdapter = new EmojiGridAdapter(activity, packList, EaseEmojicon.Type.CUSTOM_EXPRESSION);
                pageView.setAdapter(packAdapter);
                pageViews.add(pageView);
            }
        }
    }

    public void setupPages(boolean isGroup, boolean showHeader, boolean showKeyBoardEmoji) {
        // Cleared first so the adapter list matches only the views created below.
        adapters.clear();
        List<View> pageViews = new ArrayList<>();

        //添加键盘表情或Soul表情
        pageViews.add(showKeyBoardEmoji ? createKeyboardEmojiView() : createSoulEmojiView());

        // Sets the offscreen limit to the page count so every page stays attached instead of being
        // destroyed and rebuilt.
        setOffscreenPageLimit(pageViews.size());
        // 设置数据
        setAdapter(pagerAdapter = new ExpressionPagerAdapter(pageViews));

        // Applies the stored flag to the new adapters, so a setEmojEnable call made before the
        // pages existed still takes effect.
        for (IEmojiAdapter adapter : adapters) {
            adapter.setEnable(enabled);
        }
    }

    public List<IEmojiAdapter> getAdapters() {
        return adapters;
    }

    public ExpressionPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Stores the activity before building pages, since the grid adapters in the custom and pack
     * builders take it.
     */
    public void setActivity(Activity activity, boolean isGroup, boolean showHeader, boolean showKeyBoardEmoji) {
        this.activity = activity;
        setupPages(isGroup, showHeader, showKeyBoardEmoji);
    }

    public void setEmojEnable(boolean enabled) {
        this.enabled = enabled;
        for (IEmojiAdapter adapter : adapters) {
            adapter.setEnable(enabled);
        }
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        // Before any pages exist the flag is still stored, but nothing is updated.
        if (ListUtils.isEmpty(adapters)) {
            return;
        }
        for (IEmojiAdapter adapter : adapters) {
            adapter.setMutualFollow(mutualFollow);
        }
    }

    /**
     * Serves a fixed list of prebuilt views. Each view is also the key object the pager keeps for
     * its page.
     */
    public static class ExpressionPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<View> views;

        public ExpressionPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return view == o;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // ViewGroup.addView throws if the child already has a parent. The check lets a view
            // that is still attached be returned again without being re-added.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // Only detaches the view from the container. It stays in the list, so instantiateItem
            // can add the same instance back later.
            container.removeView(views.get(position));
        }

        /**
         * Appends to the shared list and notifies the pager so its count grows by one.
         */
        public void addView(View view) {
            views.add(view);
            notifyDataSetChanged();
        }

        public List<View> getViews() {
            return views;
        }
    }
}
