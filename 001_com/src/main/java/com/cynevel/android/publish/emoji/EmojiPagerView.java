/*
 * Builds and hosts the emoji keyboard as a non-scrolling pager of grid pages: a keyboard emoji
 * page, a custom-expression page and one page per expression pack, each filled from JSON strings
 * read from the expression service when that service is available. reloadPages rebuilds every page
 * and the adapters list together, then gives the current enable flag to every adapter whose type
 * is not NORMAL, so the keyboard emoji page is never switched off. setActivity must run before
 * pages are built, because each ExpressionAdapter receives the activity field when it is created.
 * setEmojEnable and setMutualFollow store their flag and pass it to every adapter in the list.
 */
package com.cynevel.android.publish.emoji;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.view.NoScrollViewPager;
import cn.talvafen.android.lib.common.view.UnNestedScrollRecyclerView;

import com.cynevel.android.publish.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.publish.emoji.bean.EmoticonBag;
import com.cynevel.android.publish.emoji.bean.Expression;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import app.camera.dictionary.JsonUtils;
import app.util.ListUtils;
import app.publish.emoji.ExpressionAdapter;
import app.service.expression.ExpressionServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerView extends NoScrollViewPager {
    /**
     * Column counts for the grid pages: 4 for custom expressions, 7 for keyboard emoji and 4 for
     * each pack page.
     */
    public static final int CUSTOM_COLUMNS = 4;
    public static final int KEYBOARD_COLUMNS = 7;
    public static final int BAG_COLUMNS = 4;
    public Activity activity;
    /**
     * Holds the adapter of every page built since the last reloadPages, in page order: keyboard
     * first, custom second, then the packs.
     */
    public List<ExpressionAdapter> adapters = new ArrayList<>();
    public ViewListPagerAdapter pagerAdapter;
    /**
     * Starts true and is applied to every non-NORMAL adapter on each reload and on each
     * setEmojEnable call.
     */
    public boolean emojEnable = true;
    public boolean mutualFollow;

    public EmojiPagerView(Context context) {
        super(context);
    }

    public EmojiPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The add entry always comes first, dice and finger follow only when isPrivatBoard is false,
     * and saved expressions come after those; for example, a private board with two saved
     * expressions yields three cells: add and the two expressions.
     */
    public View createExpressionPage(boolean isPrivatBoard,boolean isVoise) {
        RecyclerView recyclerView = (RecyclerView) View.inflate(getContext(), R.layout.publish_layout_emoji_gridview, null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), CUSTOM_COLUMNS));
        EaseEmojicon add = new EaseEmojicon("custom_expression_add", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon custom_expression_dice = new EaseEmojicon("custom_expression_dice", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        EaseEmojicon custom_expression_finger = new EaseEmojicon("custom_expression_finger", EaseEmojicon.Type.CUSTOM_EXPRESSION);
        List<EaseEmojicon> list = new ArrayList<>();
        list.add(add);
        if (!isPrivatBoard) {
            list.add(custom_expression_dice);
            list.add(custom_expression_finger);
        }


        // Without the service the page shows only the built-in entries.
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<Expression> myExpressionList = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpression(), Expression.class);
            // A null parse result is skipped, which leaves only the built-in entries.
            if (myExpressionList != null) {
                for (Expression expression : myExpressionList) {
                    // Each saved expression keeps its URL, id, width and height for the adapter.
                    list.add(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height));
                }
            }
        }

        // Only this adapter receives isVoise; the other pages use the shorter constructor.
        ExpressionAdapter keyboardAdapter = new ExpressionAdapter(activity, list, EaseEmojicon.Type.CUSTOM_EXPRESSION, isVoise);
        recyclerView.setAdapter(keyboardAdapter);
        adapters.add(keyboardAdapter);
        return recyclerView;
    }


    /**
     * The adapter built here has type NORMAL, so neither reloadPages nor setEmojEnable changes its
     * enable state.
     */
    public View createKeyboardPage() {
        // The shared grid layout's root must be an UnNestedScrollRecyclerView, or this cast throws
        // ClassCastException.
        RecyclerView recyclerView = (UnNestedScrollRecyclerView) View.inflate(getContext(), R.layout.publish_layout_emoji_gridview, null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), KEYBOARD_COLUMNS));
        List<EaseEmojicon> list = new ArrayList<>();
        if (ExpressionServiceProvider.getExpressionService() != null) {
            list.addAll(JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getKeyboardEmojiData(), EaseEmojicon.class));
        }
        ExpressionAdapter keyboardAdapter = new ExpressionAdapter(activity, list, EaseEmojicon.Type.NORMAL);
        recyclerView.setAdapter(keyboardAdapter);
        adapters.add(keyboardAdapter);
        return recyclerView;
    }


    /**
     * Appends one four-column page per parsed pack to list and adds each page's adapter to
     * adapters in the same order; no pages are added when the service is absent or the parse gives
     * null.
     */
    public void addBagPages(List<View> list) {
        if (ExpressionServiceProvider.getExpressionService() != null) {
            List<EmoticonBag> bagList = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpressionPack(), EmoticonBag.class);
            if (bagList == null) {
                return;
            }
            for (EmoticonBag emoticonBag : bagList) {
                RecyclerView recyclerView = (RecyclerView) View.inflate(getContext(), R.layout.publish_layout_emoji_gridview, null);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), BAG_COLUMNS));
                ArrayList<EaseEmojicon> bagEmojiconList = new ArrayList<>();
                ExpressionAdapter keyboardAdapter = new ExpressionAdapter(activity, bagEmojiconList, EaseEmojicon.Type.CUSTOM_EXPRESSION);
                recyclerView.setAdapter(keyboardAdapter);
                adapters.add(keyboardAdapter);
                list.add(recyclerView);
            }
        }

    }

    public void reloadPages(boolean isPrivaBoard, boolean isVoise) {
        // Clearing first keeps adapters in step with the new pages only; the order below sets the
        // pager positions: 0 keyboard, 1 custom, 2 onward packs.
        adapters.clear();
        List<View> pages = new ArrayList<>();
        // 键盘表情
        pages.add(createKeyboardPage());
        // 自定义表情包
        pages.add(createExpressionPage(isPrivaBoard,isVoise));
        // 表情包
        addBagPages(pages);
        // Keeps every page alive off screen; with two packs the limit is 4.
        setOffscreenPageLimit(pages.size());
        pagerAdapter = new ViewListPagerAdapter(pages);
        setAdapter(pagerAdapter);
        // New adapters take the stored flag, so a setEmojEnable call made before the reload still
        // applies.
        for (ExpressionAdapter expressionAdapter : adapters) {
            if (expressionAdapter.getType() != EaseEmojicon.Type.NORMAL) {
                expressionAdapter.setEnable(emojEnable);
            }
        }
    }

    public List<ExpressionAdapter> getAdapters() {
        return adapters;
    }

    public ViewListPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Stores the activity that the page adapters receive and then rebuilds all pages.
     */
    public void setActivity(Activity activity,boolean isPrivatBoard,boolean isVoise) {
        this.activity = activity;
        reloadPages(isPrivatBoard,isVoise);
    }

    public void setEmojEnable(boolean emojEnable) {
        this.emojEnable = emojEnable;
        for (ExpressionAdapter expressionAdapter : adapters) {
            if (expressionAdapter.getType() != EaseEmojicon.Type.NORMAL) {
                expressionAdapter.setEnable(emojEnable);
            }
        }
    }

    /**
     * Pages are the View objects themselves.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        /**
         * The list passed to the constructor, kept by reference, so addView and getViews work on
         * that same list.
         */
        public List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            this.views = views;

        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page view serves as its own key, because instantiateItem returns the view
            // itself.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
            // The view is detached but stays in views, so instantiateItem can add the same
            // instance back later.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the view only when it has no parent, because ViewGroup.addView throws for a
            // child that already has one.
            if (views.get(position).getParent() == null) {
                container.addView(views.get(position));
            }
            return views.get(position);
        }

        /**
         * Appends a page and signals the count change; this does not add anything to the outer
         * adapters list.
         */
        public void addView(View view) {
            views.add(view);
            notifyDataSetChanged();
        }

        public List<View> getViews() {
            return views;
        }
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        // When no pages have been built, only the flag is stored.
        if (ListUtils.isEmpty(adapters)) return;
        for (ExpressionAdapter adapter : adapters) {
            adapter.setMutualFollow(mutualFollow);
        }
    }
}
