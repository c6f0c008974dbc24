/*
 * Fragment that hosts the emoji keyboard: a row of tab icons above an EmojiPagerView whose pages
 * are the built-in emoji grid, the custom-expression grid and one grid per saved expression pack.
 * onCreateView binds the views and fills tabViews with the two fixed tabs, then one tab per pack.
 * The tabs follow the same order as the pager's pages, so a tab's index is its page index. Tab
 * clicks and page swipes both end in onPageSelected, which sets selectedTab, the exclusive tab
 * highlight and the button visibility, and loads a pack page's contents on its first visit. Delete
 * posts a marker emoji on the event bus, and send calls the OnSendClick listener.
 */
package com.cynevel.android.detail.mediemenu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.camera.dictionary.JsonUtils;
import app.detail.preview.popup.EmojiAdapter;
import com.bumptech.glide.Glide;
import app.service.expression.ExpressionServiceProvider;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ViewSelectUtils;
import app.util.event.EventBusUtils;

import com.cynevel.android.detail.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.detail.bean.emoji.EmoticonBag;
import com.cynevel.android.detail.bean.emoji.Expression;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 表情键盘
 */
public class BoardEmoji extends Fragment implements View.OnClickListener {
    /**
     * Called when the send button is tapped; while it is null, taps do nothing.
     */
    public OnSendClick sendListener;

    public BoardEmoji() {

    }

    /**
     * expressionOnly trims the custom page to its add entry; the dice and finger entries are left
     * out.
     */
    public BoardEmoji(boolean expressionOnly) {
        this.expressionOnly = expressionOnly;
    }

    /**
     * tagId is set as the root view's tag in onCreateView.
     */
    public BoardEmoji(boolean expressionOnly, int tagId) {
        this.expressionOnly = expressionOnly;
        this.tagId = tagId;
    }

    public interface OnSendClick {
        void onSend();
    }

    public EmojiPagerView pagerView;
    public ImageView addButton;
    public LinearLayout packContainer;
    public ImageView manageButton;
    public LinearLayout faceContainer;
    public ImageView deleteButton;
    public ImageView sendButton;
    public View rootView;
    /**
     * When true before onCreateView, the pager opens on page 2, the first pack page.
     */
    public boolean initialTabOpen;
    public boolean expressionOnly = false;
    /**
     * Tabs in pager-page order: 0 is the all-emoji tab, 1 the custom tab, then one tab per pack.
     * onPageSelected indexes this list by page position, so it must stay aligned with the pages.
     */
    public List<View> tabViews = new ArrayList<>();
    /**
     * Only the pack tabs, kept apart so refreshPages can remove them from packContainer and leave
     * the two fixed tabs.
     */
    public List<View> packViews = new ArrayList<>();
    public int tagId = 3;
    /**
     * Last page chosen by tap or swipe; refreshPages reads it to return to the custom page after a
     * rebuild.
     */
    public int selectedTab = 0;
    public boolean mutualFollowEnabled = true;

    public boolean emojiEnable = true;
    public List<Photo> photos;
    public View allEmojiTab;
    public View customEmojiTab;

    /**
     * Adds a 46dp icon tab for each saved pack to packContainer and to both tab lists. It returns
     * early when there is no expression service, or when packContainer already has more than two
     * children, so a second call does not add another set while pack tabs remain.
     */
    private void loadPackTabs() {
        if (ExpressionServiceProvider.getExpressionService() == null) {
            return;
        }

        List<EmoticonBag> packs = JsonUtils.parseList(ExpressionServiceProvider.getExpressionService().getMyExpressionPack(), EmoticonBag.class);
        if (packContainer.getChildCount() > 2) return;

        for (EmoticonBag pack : packs) {

            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.detail_layout_expression_pack, null);

            LinearLayout.LayoutParams rllp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(46.0F), DensityUtils.dpToPx(46.0F));
            rllp.gravity = Gravity.CENTER;
            rl.setLayoutParams(rllp);
            packContainer.addView(rl);
            ImageView ivIcon = rl.findViewById(R.id.img_emoji);
            loadIcon(getContext(), pack.packIconUrl, ivIcon);
            // The index is looked up at click time instead of being captured, so it stays correct
            // after refreshPages rebuilds tabViews; a tab no longer in the list is ignored.
            rl.setOnClickListener(v -> {
                if (tabViews == null) return;
                if (tabViews.indexOf(rl) == -1) return;

                ViewSelectUtils.setExclusiveSelected(rl);

                selectedTab = tabViews.indexOf(rl);
                pagerView.setCurrentItem(tabViews.indexOf(rl));
            });

            // The pack is kept on the tab so onPageSelected can fetch its details when its page is
            // first shown.
            rl.setTag(R.id.key_data, pack);
            packViews.add(rl);
            tabViews.add(rl);
        }
    }

    private void bindViews() {
        allEmojiTab = rootView.findViewById(R.id.img_emoji);
        customEmojiTab = rootView.findViewById(R.id.img_emoji_custom);
        pagerView = rootView.findViewById(R.id.pager_view);
        addButton = rootView.findViewById(R.id.emoticom_add);
        packContainer = rootView.findViewById(R.id.iconContainer);
        manageButton = rootView.findViewById(R.id.emoticom_manage);
        faceContainer = rootView.findViewById(R.id.ll_face_container);
        deleteButton = rootView.findViewById(R.id.emoji_delete);
        sendButton = rootView.findViewById(R.id.emoji_send);

        allEmojiTab.setOnClickListener(this);
        customEmojiTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Loads the image with Glide, center-cropped, without animation and with a loading
     * placeholder; a null or empty url leaves the view as it is.
     */
    public void loadIcon(Context context, String url, ImageView recipientIconView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().dontAnimate()
                .placeholder(R.drawable.placeholder_loading).into(recipientIconView);
    }

    /**
     * Rebuilds all pages and pack tabs. The pages are built first. The old pack tabs are removed,
     * which also lets loadPackTabs pass its child-count check, and the fixed tabs are re-added
     * ahead of the new pack tabs so indices match the new pages. Only a custom-page selection is
     * restored; otherwise the pager stays on the page that setting the new adapter leaves it on.
     */
    public void refreshPages(){
        if (tabViews == null || packViews == null){
            return;
        }
        pagerView.rebuildPages(expressionOnly,mutualFollowEnabled);

        for (View packView : packViews) {
            packContainer.removeView(packView);
        }

        tabViews.clear();
        packViews.clear();
        tabViews.add(allEmojiTab);
        tabViews.add(customEmojiTab);
        loadPackTabs();

        if (selectedTab == 1) { // 切换到自定义表情
            pagerView.setCurrentItem(1);
        }
    }

    /**
     * Stores the flag for onCreateView and passes it to the pager when the pager exists; the pager
     * applies it only to adapters that are not NORMAL.
     */
    public void setEmojiEnable(boolean emojiEnable) {
        this.emojiEnable = emojiEnable;
        if (pagerView == null) {
            return;
        }
        pagerView.setEmojEnable(emojiEnable);
    }

    /**
     * Stored for the next page build and passed on at once when the pager exists.
     */
    public void setMutualFollow(boolean mutualFollowEnabled){
        this.mutualFollowEnabled = mutualFollowEnabled;
        if (pagerView != null){
            pagerView.setMutualFollow(mutualFollowEnabled);
        }
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Height in pixels given to faceContainer; it stays 0 until setContainerHeight is called.
     */
    public int containerHeight;

    /**
     * 设置键盘高度
     *
     * @param size
     */
    public void setContainerHeight(int size) {
        this.containerHeight = size;
        updateContainerHeight();
    }

    public void setOnSendClick(OnSendClick sendClick) {
        this.sendListener = sendClick;
    }

    /**
     * Replaces faceContainer's layout params with full width and containerHeight, and does nothing
     * before the views are bound. onResume and onHiddenChanged call it again so that a height set
     * while the fragment was hidden or detached takes effect.
     */
    public void updateContainerHeight() {
        if (faceContainer != null) {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);
            faceContainer.setLayoutParams(llp);
        }
    }


    /**
     * Takes effect only at the next page build, in onCreateView or refreshPages.
     */
    public void setExpressionOnly(boolean b) {
        this.expressionOnly = b;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    /**
     * The two fixed tabs only move the pager; onPageSelected then updates the highlight and the
     * buttons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_emoji) {

            selectedTab = 0;

            pagerView.setCurrentItem(0);

        } else if (id == R.id.img_emoji_custom) {

            selectedTab = 1;

            pagerView.setCurrentItem(1);

        } else if (id == R.id.emoji_delete) {
            // Delete is not handled here: an EaseEmojicon with the delete text and icon is posted
            // on the event bus for whatever input subscribes to it.
            EaseEmojicon emoji = new EaseEmojicon();
            emoji.setEmojiText("em_delete_delete_expression");
            emoji.setIcon(R.drawable.detail_icon_emoji_delete);
            EventBusUtils.post(emoji);

        } else if (id == R.id.emoji_send) {
            if (sendListener != null) {
                sendListener.onSend();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is inflated only once and reused on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.detail_board_emoji, container, false);
        }

        bindViews();

        // This order sets the tab indices (0 all emoji, 1 custom, then packs) and matches the page
        // order that setActivity builds below.
        tabViews.add(allEmojiTab);
        tabViews.add(customEmojiTab);
        loadPackTabs();
        ViewSelectUtils.setExclusiveSelected(allEmojiTab);

        pagerView.setEmojEnable(emojiEnable);
        pagerView.setNoScroll(false);
        // rebuildPages, reached through setActivity on the next line, replaces this limit with the
        // exact page count.
        pagerView.setOffscreenPageLimit(100);
        // Builds the pages. setEmojEnable above has already stored the flag that rebuildPages
        // applies to the new adapters.
        pagerView.setActivity(getActivity(), expressionOnly, mutualFollowEnabled);
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs for both swipes and tab clicks. Page 0 shows delete, and page 1 and pack pages
            // show manage; pack pages also load their contents on demand.
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                switch (position) {
                    case 0: {
                        //切换到所有表情页
                        ViewSelectUtils.setExclusiveSelected(allEmojiTab);
                        deleteButton.setVisibility(View.VISIBLE);
                        manageButton.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {
                        //切换到自定义表情页
                        ViewSelectUtils.setExclusiveSelected(customEmojiTab);
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);
                    }
                    break;
                    default: {
                        //表情包页
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);

                        // Returning here also skips the tab highlight at the end of this case.
                        if (pagerView == null || pagerView.getPagerAdapter() == null) return;

                        List<View> views = pagerView.getPagerAdapter().getViews();

                        if (views != null && views.size() > position && views.get(position) instanceof RecyclerView) {

                            RecyclerView ggv = (RecyclerView) views.get(position);

                            // 表情包页为空时才去拉取表情包详情
                            if (ggv != null && ggv.getChildCount() <= 0 && tabViews.get(position).getTag(R.id.key_data) != null) {
                                EmoticonBag pack = (EmoticonBag) tabViews.get(position).getTag(R.id.key_data);
                                if (ExpressionServiceProvider.getExpressionService() != null) {
                                    ExpressionService service = ExpressionServiceProvider.getExpressionService();
                                    // A pack whose packId is 0 is requested by its id instead; for
                                    // example packId 0 and id 57 requests 57.
                                    service.getPackDetail(pack.packId == 0 ? pack.id : pack.packId, (success, data) -> {
                                        EmoticonBag bag = JsonUtils.parseObject(data, EmoticonBag.class);
                                        // Only a parsed, non-null pack updates the page; each of
                                        // its pics becomes a CUSTOM_EXPRESSION emojicon with its
                                        // URL, id and size.
                                        if (bag != null) {
                                            List<Expression> expressionPack = bag.pics;

                                            // Adapters are kept in page order, so the one at
                                            // position belongs to this page's grid.
                                            List<EaseEmojicon> emojis = new ArrayList<>();

                                            if (!ListUtils.isEmpty(expressionPack)) {
                                                for (Expression expression : expressionPack) {
                                                    emojis.add(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION, expression.packUrl, expression.id, expression.width, expression.height));
                                                }
                                            }

                                            ((EmojiAdapter) pagerView.getAdapters().get(position)).setData(emojis);
                                        }
                                    });
                                }
                            }
                        }

                        // tabViews shares page indices, so position selects this pack's tab.
                        ViewSelectUtils.setExclusiveSelected(tabViews.get(position));
                    }
                    break;
                }
            }
        });

        rootView.setTag(tagId);
        if(initialTabOpen)
            pagerView.setCurrentItem(2);


        // Sets layoutReady after faceContainer's first layout pass; the listener then removes
        // itself so it runs only once.
        faceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
                faceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateContainerHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContainerHeight();
    }

    /**
     * False until faceContainer has been laid out once after onCreateView.
     */
    public boolean layoutReady;

}
