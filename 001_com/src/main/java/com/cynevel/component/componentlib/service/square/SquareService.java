/*
 * Declares square-page navigation, clover gift animation and post-gift operations. The toTagSquare
 * overloads take the content alone, or the content plus a long tag or a from string.
 */
package com.cynevel.component.componentlib.service.square;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

public interface SquareService extends IService {

    Fragment getSquareFragment();

    void toTagSquare(String content, long tag);

    void toTagSquare(String content);

    void toTagSquare(String content, String from);

    void toLikedPost();

    void toCommentedPost();

    void toLocationSquare(double lat, double lng, String address);

    Intent getTagSquareIntent(long tagId, String from);

    void playCloverAnimator(ViewGroup containerView, View gift, int floor);

    void clearAnimation();

    String getCloverImageUrl();

    String getPostGiftUrl(int fromViewLoc);

    /**
     * Reports back through a NetCallBack, as sendPostGift also does.
     */
    void showGiftRuleDialog(FragmentManager fragmentManager, NetCallBack callBack);

    String postGiftJson();

    /**
     * The gift's outcome comes back through the final NetCallBack, named pageName.
     */
    void sendPostGift(int giftId, int number, long postId, String postUserId, NetCallBack pageName);
}
