/*
 * Builds the emoji keyboard panel: a tab strip above a paging view, with two fixed tabs (emoji and
 * custom) followed by one tab per expression pack, parsed from JSON returned by the expression
 * service. expressionItems keeps the tabs in page order, so a tab's index is its page index.
 * customItems holds only the pack tabs, so they can be removed and rebuilt. Page changes move the
 * tab highlight and toggle the delete and manage buttons. A pack page fetches its contents the
 * first time it is shown and hands them to that page's ExpressionAdapter. Several setters store
 * their value first so it can be applied once the view is created.
 */
package app.publish.emoji;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.emoji.EmojiPagerView;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.chat.EaseEmojicon.Type;
import com.cynevel.android.publish.emoji.bean.EmoticonBag;
import com.cynevel.android.publish.emoji.bean.Expression;

import app.glide.ext.Glide2;

import app.camera.dictionary.JsonUtils;
import app.annotation2.Register;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ViewSelectUtils;
import app.util.event.EventBusUtils;
import app.service.expression.ExpressionServiceProvider;

import java.util.ArrayList;
import java.util.List;

@Register
public class EmojiBoardFragment extends Fragment implements View.OnClickListener {
    public View expressionTab;
    public View customTab;
    public EmojiPagerView pagerView;

   public ImageView addButton;
    public LinearLayout iconContainer;
    public ImageView manageButton;
    public LinearLayout faceContainer;
    public ImageView deleteButton;
    public int iconHeight;
    public View rootView;

    public List<View> expressionItems = new ArrayList<>();
    public List<View> customItems = new ArrayList<>();
    public boolean openCustomTab;
    /**
     * Written onto the root view as its tag in onCreateView, so setRootTag only has an effect if
     * it is called before the view is first created.
     */
    public int rootTag = 3;
    /**
     * Becomes true after the first layout pass of faceContainer and is never reset here.
     */
    public boolean laidOut;
    /**
     * 0 means the emoji tab and 1 means the custom tab. A pack-tab click stores that tab's index,
     * which is 2 or higher. resetTabs restores only the value 1.
     */
    public int currentTab = 0;
    public boolean mutualFollow = true;
    public boolean emojiEnabled = true;
    public List<Photo> photos;


    /**
     * An empty or null url leaves the view exactly as it was inflated, with no placeholder.
     */
    public void loadPackIcon(Context context, String url, ImageView iconView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide2.with(context)
                .load(url)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.placeholder_loading)
                .into(iconView);
    }

    /**
     * Appends one 46dp-square tab per pack and registers it in both lists. The pack is stored
     * under key_data, and the page-change listener reads it back from there. The inflated item has
     * no parent, so its layout params must be set by hand.
     */
    private void loadExpressionPacks() {
        if (ExpressionServiceProvider.getExpressionService() == null) {
            return;
        }
        String result = ExpressionServiceProvider.getExpressionService().getMyExpressionPack();
        List<EmoticonBag> data = JsonUtils.parseList(result, EmoticonBag.class);
        if (data == null) {
            return;
        }
        //说明已经加载过了
        if (iconContainer.getChildCount() > 2) {
            return;
        }
        for (EmoticonBag bag : data) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.publish_layout_expression_pack, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(46f), DensityUtils.dpToPx(46f));
            layoutParams.gravity = Gravity.CENTER;
            itemView.setLayoutParams(layoutParams);
            iconContainer.addView(itemView);

            ImageView iconView = itemView.findViewById(R.id.img_emoji);
            loadPackIcon(getContext(), bag.packIconUrl, iconView);
            itemView.setOnClickListener((view) -> {
                // The lookup runs at click time, so after a reset a click on a stale item finds no
                // index and does nothing.
                if(expressionItems == null || expressionItems.indexOf(itemView) == -1){
                    return;
                }
                ViewSelectUtils.setExclusiveSelected(itemView);
                currentTab = expressionItems.indexOf(itemView);
                pagerView.setCurrentItem(expressionItems.indexOf(itemView));
            });
            itemView.setTag(R.id.key_data, bag);
            customItems.add(itemView);
            expressionItems.add(itemView);

        }


    }

    /**
     * Runs before any pack item is added, so the lookup of img_emoji cannot return a pack's icon,
     * even though pack items use the same id.
     */
    private void bindViews(View rootView) {
        expressionTab = rootView.findViewById(R.id.img_emoji);
        customTab = rootView.findViewById(R.id.img_emoji_custom);
        pagerView = rootView.findViewById(R.id.pager_view);
        addButton = rootView.findViewById(R.id.emoticom_add);
        iconContainer = rootView.findViewById(R.id.iconContainer);
        manageButton = rootView.findViewById(R.id.emoticom_manage);
        faceContainer = rootView.findViewById(R.id.ll_face_container);
        deleteButton = rootView.findViewById(R.id.emoji_delete);
        expressionTab.setOnClickListener(this);
        customTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public View getRootView() {
        // Null until onCreateView has run. After that, the same view is reused for the life of the
        // fragment.
        return rootView;
    }

    /**
     * Rebuilds the lists with the two fixed tabs first, so indices 0 and 1 stay aligned with pages,
     * then the pack tabs.
     * pagerView must be bound.
     */
    public void resetTabs() {
        if (expressionItems != null && customItems != null) {
            // The pages are rebuilt before the pack tabs are repopulated. Page indices and tab
            // indices only line up again once both steps are done.
            pagerView.reloadPages(true, mutualFollow);
            for (View item : customItems) {
                iconContainer.removeView(item);
            }
            expressionItems.clear();
            customItems.clear();
            expressionItems.add(expressionTab);
            expressionItems.add(customTab);
            loadExpressionPacks();
            if (currentTab == 1) {
                pagerView.setCurrentItem(1);
            }

        }
    }

    /**
     * The value is kept even when the pager is not yet bound, and onCreateView applies it later.
     */
    public void setEmojiEnable(boolean model) {
        emojiEnabled = model;
        if(pagerView == null){
            return;
        }
        pagerView.setEmojEnable(model);
    }

    public void setMutualFollow(boolean mutualFollow) {
        // Kept for onCreateView and resetTabs, both of which pass it on to the pager.
        this.mutualFollow = mutualFollow;
        if (pagerView != null) {
            pagerView.setMutualFollow(mutualFollow);
        }

    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;

    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        applyIconHeight();
    }

    /**
     * Replaces faceContainer's params with full width and iconHeight. If setIconHeight was never
     * called, iconHeight is 0 and the container is given zero height. This is a no-op before
     * bindViews, and it runs again on resume and whenever the fragment is shown.
     */
    public void applyIconHeight() {
        if(faceContainer == null){
            return;
        }
        faceContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, iconHeight));
    }

    /**
     * Changes only the pager page. currentTab is left as it was.
     */
    public void selectTab(boolean custom) {
        if(pagerView == null){
            return;
        }
        pagerView.setCurrentItem(custom ? 1 : 0);
    }


    public void setRootTag(int rootTag) {
        this.rootTag = rootTag;
    }

    public void onSelectionChanged(boolean selected) {

    }

    @Override
    public void onClick(View v) {
        // Tab clicks only set the page. The tab highlight and button visibility follow from
        // onPageSelected.
        if (v.getId() == R.id.img_emoji) {
            currentTab = 0;
            pagerView.setCurrentItem(0);
        } else if (v.getId() == R.id.img_emoji_custom) {
            currentTab = 1;
            pagerView.setCurrentItem(1);

        } else if (v.getId() == R.id.emoji_delete) {
            // Builds an EaseEmojicon whose text is the delete key and posts it, so the delete
            // action travels through the event bus like an emoji choice.
            EaseEmojicon emojicon = new EaseEmojicon();
            emojicon.setEmojiText(ExpressionKeys.EMOJI_DELETE);
            emojicon.setIcon(R.drawable.publish_icon_emoji_delete);
            EventBusUtils.post(emojicon);

        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returning the cached view skips all setup below, so listeners and lists are never built
        // twice.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.publish_board_emoji, container, false);
        bindViews(rootView);
        // The two fixed tabs go first so that index 0 and index 1 match pages 0 and 1. Each pack
        // then lands at index 2 and above.
        expressionItems.add(expressionTab);
        expressionItems.add(customTab);
        loadExpressionPacks();


        ViewSelectUtils.setExclusiveSelected(expressionTab);
        pagerView.setEmojEnable(emojiEnabled);
        pagerView.setNoScroll(false);
        // The ViewPager keeps up to 100 pages on each side of the current page alive, so pack
        // pages that have already been filled are not destroyed when the user swipes away.
        pagerView.setOffscreenPageLimit(100);
        pagerView.setActivity(getActivity(), true, mutualFollow);
        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                switch (position) {
                    case 0: {
                        ViewSelectUtils.setExclusiveSelected(expressionTab);
                        deleteButton.setVisibility(View.VISIBLE);
                        manageButton.setVisibility(View.GONE);


                    }
                    break;
                    case 1: {
                        ViewSelectUtils.setExclusiveSelected(customTab);
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);
                    }
                    break;
                    // Pack pages, at position 2 or higher. A return here leaves onPageSelected
                    // early and skips the tab highlight below.
                    default: {
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);
                        if(pagerView == null || pagerView.getPagerAdapter() == null){
                            return;
                        }
                        List<View> rvs =  pagerView.getPagerAdapter().getViews();
                        if(rvs != null && rvs.size() > position && rvs.get(position) instanceof RecyclerView){
                            RecyclerView recyclerView = (RecyclerView) (rvs.get(position));
                            // Only load the pack's details when its page is still empty
                            if(recyclerView == null || recyclerView.getChildCount() > 0 || expressionItems.get(position).getTag(R.id.key_data) == null){
                                ViewSelectUtils.setExclusiveSelected(expressionItems.get(position));
                                return;
                            }
                            EmoticonBag bag = (EmoticonBag) expressionItems.get(position).getTag(R.id.key_data);
                            if(ExpressionServiceProvider.getExpressionService() != null) {
                                // A packId of 0 falls back to id. For example, packId 0 with id 7
                                // requests pack 7, while packId 12 requests 12. The reply is
                                // parsed in the callback.
                                ExpressionServiceProvider.getExpressionService().getPackDetail(bag.packId == 0 ? bag.id : bag.packId, (code, json) -> {
                                    EmoticonBag detailBag = JsonUtils.parseObject(json, EmoticonBag.class);
                                    if(detailBag != null){
                                        List<Expression> pics = detailBag.pics;
                                        List<EaseEmojicon> emoticoms = new ArrayList<>();
                                        if(!ListUtils.isEmpty(pics)){
                                            for(Expression expression : pics){
                                                emoticoms.add(new EaseEmojicon(Type.CUSTOM_EXPRESSION,expression.packUrl,expression.id,expression.width,expression.height));
                                            }
                                        }
                                        // The callback assumes the adapter at this page index is
                                        // an ExpressionAdapter. It replaces that adapter's data,
                                        // which fills the page.
                                        ExpressionAdapter adapter = (ExpressionAdapter) pagerView.getAdapters().get(position);
                                        adapter.setData(emoticoms);
                                    }
                                });
                            }
                        }

                        // The tab is highlighted straight away, without waiting for the detail
                        // request to return.
                        ViewSelectUtils.setExclusiveSelected(expressionItems.get(position));

                    }
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        rootView.setTag(rootTag);


        // openCustomTab is read only here, so setting it after the view exists has no effect.
        if (openCustomTab) {
            // Page 1 is the custom tab.
            pagerView.setCurrentItem(1);
        }
        faceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EmojiBoardFragment.this.laidOut = true;
                // Removing itself means the listener fires only once, on the first global layout.
                faceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's event-bus registration when the fragment is destroyed.
        EventBusUtils.unregisterSafely(this);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyIconHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyIconHeight();
    }
}
