/*
 * Builds an emoji input board: a pager of emoji pages under a row of tab icons, with three fixed
 * tabs (emoji, soul emoji, custom) followed by one tab per expression pack read from the
 * expression service. fixedTabViews holds every tab in pager order, so a tab's list index is also
 * its page index. Tab clicks move the pager, and onPageSelected moves the highlight and loads a
 * pack's pictures the first time its empty page is shown. The root view is inflated once and
 * reused by later onCreateView calls. Settings given before the view exists (enabled state, mutual
 * follow, container height) are kept in fields and applied when the view is created or resumed.
 */
package app.chat.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.emoji.EmoticonBag;
import com.cynevel.android.chat.bean.emoji.Expression;
import com.cynevel.android.chat.view.inputmenu.EmojiPagerView;
import com.cynevel.android.middleware.demand.expression.IEmojiAdapter;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.chat.SoulEmojiUseInfo;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.component.componentlib.service.expression.ExpressionService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.message.CameraMessage;
import app.camera.dictionary.JsonUtils;
import app.api.post.PostApi;
import app.service.expression.ExpressionServiceProvider;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ViewSelectUtils;
import app.util.event.EventBusUtils;

import androidx.annotation.NonNull;

import app.glide.ext.Glide2;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EmojiBoardFragment extends Fragment implements View.OnClickListener {
    public static final int TAB_EMOJI = 0;
    public static final int TAB_SOUL_EMOJI = 1;
    public static final int TAB_CUSTOM_EMOJI = 2;
    /**
     * Bundle key that newInstance writes and onCreateView reads into groupChat, which is passed to
     * the pager when its pages are set up.
     */
    public static final String ARG_IS_GROUP_CHAT = "isGroupChat";
    public EmojiPagerView emojiPager;
    public View rootView;
    public List<View> fixedTabViews = new ArrayList<>();
    public List<View> packTabViews = new ArrayList<>();
    public View emojiTab;
    public View soulEmojiTab;
    public View customEmojiTab;
    public ImageView manageButton;
    public ImageView deleteButton;
    public ImageView addButton;
    public LinearLayout packContainer;
    public LinearLayout faceContainer;
    /**
     * Written onto the root view's tag on every onCreateView, so a change takes effect the next
     * time the view is created.
     */
    public int pageTag = 3;
    public int containerHeight;
    /**
     * Only tab clicks update this, including pack tab clicks; swiping the pager fires
     * onPageSelected, which does not change it.
     */
    public int selectedTab = 0;
    public List<Photo> photos;
    /**
     * These defaults stay in use until a setter runs, and onCreateView pushes the current values
     * into the pager.
     */
    public boolean mutualFollow = true;
    public boolean emojiEnabled = true;
    public boolean groupChat;

    private void loadIcon(Context ctx, String url, ImageView imageView) {
        // A null or empty URL leaves the image view untouched and sets no placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide2.with(ctx).load(url).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    private void addPackTabs() {
        // Pack tabs need both the service and a parsable pack list; if either is missing, only the
        // three fixed tabs exist.
        if (ExpressionServiceProvider.getExpressionService() == null) {
            return;
        }
        String json = ExpressionServiceProvider.getExpressionService().getMyExpressionPack();
        List<EmoticonBag> bags = JsonUtils.parseList(json, EmoticonBag.class);
        if (bags == null) {
            return;
        }
        int childCount = packContainer.getChildCount();
        // Returns without adding anything once the container holds more than two child views.
        // resetTabs removes the pack views before it calls this method.
        if (childCount > 2) {
            return;
        }
        for (EmoticonBag bag : bags) {
            final RelativeLayout layout =
                (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_expression_pack, null);
            final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(DensityUtils.dpToPx(46.0f), DensityUtils.dpToPx(46.0f));
            params.gravity = Gravity.CENTER;
            layout.setLayoutParams(params);
            packContainer.addView(layout);
            ImageView iconView = layout.findViewById(R.id.img_emoji);
            loadIcon(getContext(), bag.packIconUrl, iconView);
            // The index is looked up at click time, not captured, so after resetTabs rebuilds the
            // list the click still maps to the right page. A view that is no longer listed ignores
            // clicks.
            layout.setOnClickListener(v -> {
                if (fixedTabViews != null && fixedTabViews.indexOf(layout) != -1) {
                    ViewSelectUtils.setExclusiveSelected(layout);
                    selectedTab = fixedTabViews.indexOf(layout);
                    emojiPager.setCurrentItem(fixedTabViews.indexOf(layout));
                }
            });
            // Keeps the bag on the tab so that onPageSelected can read its pack ids when the page
            // first opens empty.
            layout.setTag(R.id.key_data, bag);
            packTabViews.add(layout);
            // Added after the three fixed tabs, so the code treats the pack at index i of the
            // parsed list as pager page 3 + i; for example, the first pack is page 3.
            fixedTabViews.add(layout);
        }
    }

    private void bindViews(View rootView) {
        // Runs on every onCreateView, so the views are looked up again and their listeners set
        // again on the reused root view.
        addButton = rootView.findViewById(R.id.emoticom_add);
        emojiTab = rootView.findViewById(R.id.img_emoji);
        soulEmojiTab = rootView.findViewById(R.id.img_soul_emoji);
        customEmojiTab = rootView.findViewById(R.id.img_emoji_custom);
        emojiPager = rootView.findViewById(R.id.pager_view);
        packContainer = rootView.findViewById(R.id.iconContainer);
        faceContainer = rootView.findViewById(R.id.ll_face_container);
        deleteButton = rootView.findViewById(R.id.emoji_delete);
        manageButton = rootView.findViewById(R.id.emoticom_manage);
        emojiTab.setOnClickListener(this);
        soulEmojiTab.setOnClickListener(this);
        customEmojiTab.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
    }

    public static EmojiBoardFragment newInstance(boolean isGroupChat) {
        EmojiBoardFragment emojiBoardFragment = new EmojiBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_GROUP_CHAT, isGroupChat);
        emojiBoardFragment.setArguments(bundle);
        return emojiBoardFragment;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Rebuilds the pages, removes the pack tabs, restores the three fixed tabs and adds the pack
     * tabs again, then returns to page 0.
     */
    public void resetTabs() {
        if (fixedTabViews == null || packTabViews == null) {
            return;
        }
        // The pages are rebuilt before the tab list, so the new pack tabs line up with the new
        // pages by index.
        emojiPager.setupPages(true, mutualFollow, groupChat);
        for (View v : packTabViews) {
            packContainer.removeView(v);
        }
        fixedTabViews.clear();
        packTabViews.clear();
        fixedTabViews.add(emojiTab);
        fixedTabViews.add(soulEmojiTab);
        fixedTabViews.add(customEmojiTab);
        addPackTabs();
        emojiPager.setCurrentItem(0);
    }

    /**
     * 设置表情是否可用
     */
    public void setEmojiEnabled(boolean enabled) {
        // The value is kept so that onCreateView can apply it when this is called before the pager
        // exists.
        emojiEnabled = enabled;
        if (emojiPager == null) {
            return;
        }
        emojiPager.setEmojEnable(enabled);
    }

    @Subscribe
    public void handleSoulEmojiPayEvent(CameraMessage event) {
        // Only events whose action equals 1005 start the request. Its result sets the limit on
        // every pager adapter and stores canUseAll in the service's soul emoji config before the
        // config is refreshed.
        if (event.action == 1005) {
            PostApi.getCanUserAllSoulEmoji2(new SimpleHttpCallback<SoulEmojiUseInfo>() {
                @Override
                public void onNext(SoulEmojiUseInfo soulEmojiUseInfoDataResponse) {
                    boolean canUseAll = soulEmojiUseInfoDataResponse.getCanUseAll();
                    Logger.log("canUseAll(BoardEmoji): " + canUseAll);
                    // This runs in the network callback and uses emojiPager without a null check,
                    // so it assumes the view has already been created.
                    List<IEmojiAdapter> adapters = emojiPager.getAdapters();
                    for (IEmojiAdapter adapter : adapters) {
                        adapter.updateLimit(canUseAll);
                    }
                    if (ExpressionServiceProvider.getExpressionService() != null) {
                        ExpressionServiceProvider.getExpressionService().getSoulEmojiConfig().setCanUseAll(canUseAll);
                        SoulEmojiHelper.refreshConfig();
                    }
                }
            });
        }
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
        if (emojiPager != null) {
            emojiPager.setMutualFollow(mutualFollow);
        }
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
        updateContainerHeight();
    }

    public void updateContainerHeight() {
        // The height only applies once faceContainer is bound; onResume and onHiddenChanged apply
        // the stored value again.
        if (faceContainer != null) {
            ViewGroup.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight);
            faceContainer.setLayoutParams(layoutParams);
        }
    }

    public void setCurrentTab(boolean isAnim) {
        if (emojiPager == null) {
            return;
        }
        // true selects page 2 (the custom tab) and false selects page 0.
        emojiPager.setCurrentItem(isAnim ? 2 : 0);
    }

    public void setPageTag(int pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The registration made here is undone in onDestroy and again in onDetach.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fixed-tab click sets both the remembered tab and the page; the tab highlight is
        // updated by the page listener, not here.
        if (id == R.id.img_emoji) {
            selectedTab = TAB_EMOJI;
            emojiPager.setCurrentItem(TAB_EMOJI);
        } else if (id == R.id.img_soul_emoji) {
            selectedTab = TAB_SOUL_EMOJI;
            emojiPager.setCurrentItem(TAB_SOUL_EMOJI);
        } else if (id == R.id.img_emoji_custom) {
            selectedTab = TAB_CUSTOM_EMOJI;
            emojiPager.setCurrentItem(TAB_CUSTOM_EMOJI);
        } else if (id == R.id.emoticom_add) {

        } else if (id == R.id.emoticom_manage) {

        } else if (id == R.id.emoji_delete) {
            // Delete is posted on the EventBus as an EaseEmojicon that carries a fixed delete text
            // key and the delete icon.
            EaseEmojicon easeEmojicon = new EaseEmojicon();
            easeEmojicon.setEmojiText("em_delete_delete_expression");
            easeEmojicon.setIcon(R.drawable.publish_icon_emoji_delete);
            EventBusUtils.post(easeEmojicon);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so inflation, seeding the tab list and adding the
        // page listener happen only on the first call, which keeps tabs and listeners from being
        // added twice.
        boolean firstCreate = rootView == null;
        if (firstCreate) {
            rootView = inflater.inflate(R.layout.board_emoji, container, false);
        }
        if (getArguments() != null) {
            groupChat = getArguments().getBoolean(ARG_IS_GROUP_CHAT);
        }
        bindViews(rootView);
        if (firstCreate) {
            fixedTabViews.add(emojiTab);
            fixedTabViews.add(soulEmojiTab);
            fixedTabViews.add(customEmojiTab);
            addPackTabs();
        }
        // The highlight is reset to the emoji tab on every creation, matching the move to page 0
        // at the end of this method.
        ViewSelectUtils.setExclusiveSelected(emojiTab);

        emojiPager.setEmojEnable(emojiEnabled);
        emojiPager.setNoScroll(false);
        emojiPager.setActivity(getActivity(), true, mutualFollow, groupChat);
        if (firstCreate) {
        emojiPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 are the fixed tabs. The delete button shows on the emoji and
                // soul emoji pages, and the manage button shows on the custom page and every pack
                // page.
                switch (position) {
                    case TAB_EMOJI:
                        ViewSelectUtils.setExclusiveSelected(emojiTab);
                        deleteButton.setVisibility(View.VISIBLE);
                        manageButton.setVisibility(View.GONE);
                        break;
                    case TAB_SOUL_EMOJI:
                        ViewSelectUtils.setExclusiveSelected(soulEmojiTab);
                        deleteButton.setVisibility(View.VISIBLE);
                        manageButton.setVisibility(View.GONE);
                        break;
                    case TAB_CUSTOM_EMOJI:
                        ViewSelectUtils.setExclusiveSelected(customEmojiTab);
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        deleteButton.setVisibility(View.GONE);
                        manageButton.setVisibility(View.VISIBLE);
                        if (emojiPager == null || emojiPager.getPagerAdapter() == null) {
                            break;
                        }
                        final List<View> pages = emojiPager.getPagerAdapter().getViews();
                        // The pack is fetched only when its page is a RecyclerView with no
                        // children and its tab carries a bag. Once the adapter has data, later
                        // visits skip the request.
                        if (pages != null && pages.size() > position && pages.get(position) instanceof RecyclerView) {
                            final RecyclerView pageView = (RecyclerView) pages.get(position);
                            if (pageView != null && pageView.getChildCount() <= 0
                                && fixedTabViews.get(position).getTag(R.id.key_data) != null) {
                                EmoticonBag bag = (EmoticonBag) fixedTabViews.get(position).getTag(R.id.key_data);
                                // 表情包页面为空时加载其表情详情
                                if (ExpressionServiceProvider.getExpressionService() != null) {
                                    ExpressionService expressionService =
                                        ExpressionServiceProvider.getExpressionService();
                                    expressionService.getPackDetail(
                                        bag.packId == 0 ? bag.id : bag.packId, (code, result) -> {
                                            // If parsing fails, the page stays empty. A bag with
                                            // null or empty pics sends an empty list to the
                                            // adapter.
                                            final EmoticonBag bag1 = JsonUtils.parseObject(result, EmoticonBag.class);
                                            if (bag1 != null) {
                                                List<Expression> expressions = bag1.pics;
                                                List<EaseEmojicon> items = new ArrayList<>();
                                                if (!ListUtils.isEmpty(expressions)) {
                                                    for (Expression expression : expressions) {
                                                        items.add(new EaseEmojicon(EaseEmojicon.Type.CUSTOM_EXPRESSION,
                                                            expression.packUrl, expression.id, expression.width,
                                                            expression.height));
                                                    }
                                                }
                                                ((IEmojiAdapter) emojiPager.getAdapters().get(position)).setData(items);
                                            }
                                        });
                                }
                            }
                        }
                        // The pack tab is highlighted whether or not a load was started.
                        ViewSelectUtils.setExclusiveSelected(fixedTabViews.get(position));
                        break;
                }
            }
        });
        }
        rootView.setTag(pageTag);
        // The board always opens on the first page, whatever tab was selected before the view was
        // recreated.
        emojiPager.setCurrentItem(0);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregisterSafely(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusUtils.unregisterSafely(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The stored height is applied again each time the fragment is shown.
            updateContainerHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContainerHeight();
    }
}
