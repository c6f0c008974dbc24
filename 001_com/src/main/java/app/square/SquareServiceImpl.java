/*
 * Implements SquareService for the square module: post gift lookup and sending, clover animation,
 * and navigation to tag and post pages. Gift methods share the static PostGiftCache.commodities
 * list; when it is empty, getPostGiftUrl and sendPostGift fetch it with
 * SquareApiRequests.getPostGiftList and store it only if the fetched list is non-empty. Sending
 * goes through sendGift, which reports success to the NetCallBack with the returned give count.
 * Navigation methods build an Intent or start activities, adding a leading # to the topic in two
 * of them.
 */
package app.square;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.square.bean.SendGiftResult;
import com.cynevel.android.square.page.dialog.RuleDialog;
import com.cynevel.android.square.page.operation.MyLCCTagActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.square.SquareService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.dictionary.JsonUtils;
import app.util.ListUtils;
import app.net.util.ToastUtils;

import app.square.clover.CloverAnimator;
import app.square.api.SquareApiRequests;
import app.square.gift.cache.PostGiftCache;
import app.square.fragment.SquareFragment;

import java.util.List;
import java.util.Random;

public class SquareServiceImpl implements SquareService {
    /**
     * Callers must pass an index within PostGiftCache.commodities. On error a toast is always shown,
     * but back is called only for code 11001, with false.
     */
    private void sendGift(int index, int count, long id, String postAuthorId, NetCallBack back) {
        Commodity commodity = PostGiftCache.commodities.get(index);
        // The commodity's itemIdentity and a fixed source tag are sent; count is passed through
        // unchanged.
        SquareApiRequests.sendPostGift(id, postAuthorId, commodity.itemIdentity, count, "ANDROID_POST_DETAIL_GIFT", new SimpleHttpCallback<SendGiftResult>() {
            @Override
            public void onNext(SendGiftResult sendGiftResult) {
                // The give count is passed as text, so callers receive it as a String.
                back.onCallback(true, String.valueOf(sendGiftResult.giveCount));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                if (errCode == 11001) {
                    back.onCallback(false, errMsg);
                }
                ToastUtils.showText(errMsg);
            }
        });
    }

    /**
     * Draws indexes until one differs from excludeIndex, with -1 meaning none drawn yet; callers
     * need at least one other index in the list, which getPostGiftUrl ensures by calling it only
     * with three or more items.
     */
    private int pickRandomIndex(int excludeIndex) {
        int index = -1;
        Random random = new Random();
        while (index == -1 || index == excludeIndex) {
            index = random.nextInt(PostGiftCache.commodities.size());
        }
        return index;
    }

    @Override
    public void clearAnimation() {
        CloverAnimator.cancelClover(null);
    }

    @Override
    public String getCloverImageUrl() {
        // Returns the first commodity's image, or an empty string while the cache is null or
        // empty.
        if (ListUtils.isEmpty(PostGiftCache.commodities)) {
            return "";
        }
        return PostGiftCache.commodities.get(0).imageUrl;
    }

    @Override
    public String getPostGiftUrl(int index) {
        String iconUrl;
        if (ListUtils.isEmpty(PostGiftCache.commodities)) {
            // This fetch only fills the cache for later calls; the current call still returns an
            // empty string.
            SquareApiRequests.getPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
                @Override
                public void onNext(List<Commodity> commodityList) {
                    if (ListUtils.isEmpty(commodityList)) {
                        return;
                    }
                    PostGiftCache.commodities = commodityList;
                }
            });
            iconUrl = "";
        } else if (PostGiftCache.commodities.size() < 3) {
            // With one or two items the first image is used and index is ignored.
            iconUrl = PostGiftCache.commodities.get(0).imageUrl;
        } else {
            //随机获取礼物图片url，排除传入的下标
            int randomIndex = pickRandomIndex(index);
            // Example: with five items and index 2, the image comes from index 0, 1, 3 or 4.
            iconUrl = PostGiftCache.commodities.get(randomIndex).imageUrl;
        }
        return iconUrl;
    }

    @Override
    public void toLocationSquare(double latitude, double longitude, String address) {}

    @Override
    public Fragment getSquareFragment() {
        return new SquareFragment();
    }

    @Override
    public Intent getTagSquareIntent(long tagId, String topic) {
        // A topic such as game becomes #game; one already starting with # is kept as is.
        if (!topic.startsWith("#")) {
            topic = "#" + topic;
        }
        Intent intent = new android.content.Intent(MartianApp.getInstance(), TagSquareActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("topic", topic);
        return intent;
    }

    @Override
    public void playCloverAnimator(ViewGroup viewGroup, View target, int index) {
        CloverAnimator.startClover(viewGroup, target, index);
    }

    @Override
    public String postGiftJson() {
        // Serializes the whole cached list, which may be null or empty at this point.
        return JsonUtils.toJson(PostGiftCache.commodities);
    }

    @Override
    public void sendPostGift(int index, int count, long id, String postAuthorId, NetCallBack back) {
        // Negative indexes are dropped without calling back.
        if (index < 0) {
            return;
        }
        if (ListUtils.isEmpty(PostGiftCache.commodities)) {
            SquareApiRequests.getPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
                @Override
                public void onNext(List<Commodity> commodityList) {
                    if (ListUtils.isEmpty(commodityList)) {
                        return;
                    }
                    // An index past the fetched list ends the call without caching the list or
                    // calling back.
                    if (index > commodityList.size() - 1) {
                        return;
                    }
                    PostGiftCache.commodities = commodityList;
                    // Sending waits until the cache is filled, so the index checked above is valid
                    // inside sendGift.
                    sendGift(index, count, id, postAuthorId, back);
                }
            });
            return;
        }
        // Out-of-range indexes are dropped without calling back.
        if (index > PostGiftCache.commodities.size() - 1) {
            return;
        }
        sendGift(index, count, id, postAuthorId, back);
    }

    @Override
    public void showGiftRuleDialog(FragmentManager fragmentManager, NetCallBack back) {
        // back receives true and an empty message when the dialog's listener runs.
        RuleDialog.showDialog(fragmentManager, () -> back.onCallback(true, ""));
    }

    @Override
    public void toCommentedPost() {
        // launch takes 1 for commented posts here and 0 for liked posts below.
        MyLCCTagActivity.launch(1);
    }

    @Override
    public void toLikedPost() {
        MyLCCTagActivity.launch(0);
    }


    @Override
    public void toTagSquare(String topic) {
        // Unlike the tagId overload, this overload and the one taking from pass the topic on
        // without adding #.
        TagSquareActivity.start(topic);
    }

    @Override
    public void toTagSquare(String topic, long tagId) {
        if (!topic.startsWith("#")) {
            topic = "#" + topic;
        }
        TagSquareActivity.startWithTagId(topic, tagId);
    }

    @Override
    public void toTagSquare(String topic, String from) {
        TagSquareActivity.startWithActivityType(topic, from);
    }
}
