/*
 * Declares navigation to the main activity and a set of notice operations. These cover listing,
 * counting, marking read, deleting, and deriving notice IDs and types from a message string. Only
 * updateOrInsertNoticeList takes a NetCallBack.
 */
package com.cynevel.component.componentlib.service.main;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

import java.io.Serializable;
import java.util.List;

public interface MainService extends IService {

    Intent getMainActivityIntent(int index, boolean restart);

    void toMainActivity(Context context, int index, boolean finishCurrent, boolean intent);

    void toMainActivity(int index, boolean finishCurrent, boolean intent);

    /**
     * Returns a raw Class, so callers get no generic type check on it.
     */
    Class getMainClass();

    void createNoticeListIntent(Intent intent);

    void toNoticeList();

    void loadNoticeCount();

    void updateOrInsertNoticeList(List<String> noticeContent, NetCallBack callBack);

    void setNoticeRead(Serializable object);

    void showToolbarMask(Fragment fragment, boolean show);

    String createCommentNoticeIntent(String activeuin, Intent intent, boolean activity);

    String createUserHomeNoticeIntent(Intent homeIntent, String noticeContent);

    long getNoticeId(String serviceMessage);

    String getNoticeType(String serviceMessage);

    /**
     * Takes the IDs as strings, while deleteNotice takes a single long ID.
     */
    void deleteNotices(List<String> ids);

    void deleteNotice(long noticeId);

    int getFollowUnreadCount(long maxUnreadCount);

    ViewPager getViewPager();

}
