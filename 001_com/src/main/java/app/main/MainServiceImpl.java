/*
 * Implements MainService, the main module's entry points for other components. It builds or starts
 * MainActivity intents that carry a tab index and login flags. It also manages notices through the
 * DAO held by NoticeDbHolder. Notice JSON is parsed into Notice objects with JsonUtils, and the
 * lookup methods turn a null parse result into "" or 0. Marking notices read and counting unread
 * ones run inside RxUtils.emitTrueDefault. The unread total is announced as CameraMessage 602 on
 * the event bus rather than returned.
 */
package app.main;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.avatar.DataCenter;
import app.camera.dictionary.JsonUtils;
import app.camera.message.CameraMessage;
import app.notice.db.NoticeDbHolder;
import app.main.home.MainFragment;
import app.rx.consumer.RxUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.main.MainActivity;
import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.main.notice.NoticeListActivity;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.main.MainService;

import app.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainServiceImpl implements MainService {

    @Override
    public Class getMainClass() {
        return MainActivity.class;
    }

    @Override
    public void toMainActivity(int item, boolean isLogin, boolean clearTop) {
        // Extras carry the target tab and the login flag; FLAG_ACTIVITY_CLEAR_TOP is added only
        // when clearTop is true.
        ActivityUtils.startActivityWithBuilder(MainActivity.class, intent -> {
            intent.putExtra("home_index", item);
            intent.putExtra("isLogin", isLogin);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    @Override
    public void toNoticeList() {
        NoticeListActivity.Companion.start();
    }

    @Override
    public void showToolbarMask(Fragment fragment, boolean isShow) {
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).setToolBarMaskVisible(isShow);
        }
    }

    @Override
    public void setNoticeRead(Serializable serializable) {
        // The argument must be a Notice, or this cast throws on the calling thread before any
        // database work.
        Notice notice = (Notice) serializable;
        RxUtils.emitTrueDefault(t -> {
            NoticeDbHolder noticeDbHolder = NoticeDbHolder.getInstance();
            // Marks the notice read by its id, then marks read all notices tied to its target
            // post.
            noticeDbHolder.getDatabase().getNoticeDao().setRead(notice.id, true);
            noticeDbHolder.getDatabase().getNoticeDao().setReadByPost(notice.targetPostId, true);
        });
    }

    //加载数据库中未读消息数
    @Override
    public void loadNoticeCount() {
        // 非主线程调用
        RxUtils.emitTrueDefault(t -> {
            // Counts notices whose read flag is false; that total is what message 602 carries.
            int total = NoticeDbHolder.getInstance().getDatabase().getNoticeDao().countByRead(false);
            Logger.info("MainService notice unread count = " + total);
            //target is main looper
            RxUtils.emitTrue(v -> EventBusUtils.post(new CameraMessage(602, total)));
        });
    }

    @Override
    public Intent getMainActivityIntent(int index, boolean isFromChatLogin) {
        Context context = MartianApp.getInstance();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("home_index", index);
        // The intent is built on the application context and is only returned, not started; only a
        // chat login adds CLEAR_TOP.
        if (isFromChatLogin) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    @Override
    public int getFollowUnreadCount(long userId) {
        // The result is the size of the FOLLOW_YOU list the DAO returns for this userId; an empty
        // list gives 0.
        List<Notice> noticeList = NoticeDbHolder.getInstance().getDatabase().getNoticeDao().getByTypeSince("FOLLOW_YOU", userId);
        return ListUtils.isEmpty(noticeList) ? 0 : noticeList.size();
    }

    @Override
    public ViewPager getViewPager() {
        // Always null; this service exposes no pager.
        return null;
    }

    @Override
    public void toMainActivity(Context context, int index, boolean refreshPlanet, boolean isFromChatLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        // Unlike the other toMainActivity, this one always clears the top, adds the refreshPlanet
        // extra, and starts from the given context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("home_index", index);//需要跳去哪个tab
        intent.putExtra("refreshPlanet", refreshPlanet);//星球是否需要刷新
        intent.putExtra("isLogin", isFromChatLogin);
        context.startActivity(intent);
    }

    @Override
    public String getNoticeType(String jsonData) {
        Notice notice = JsonUtils.parseObject(jsonData, Notice.class);
        if (notice == null) {
            // Unparseable JSON gives "".
            return "";
        }
        return notice.type;
    }

    @Override
    public void updateOrInsertNoticeList(List<String> jsonData, NetCallBack netCallBack) {
        // An empty list returns at once, and netCallBack is not called in that case.
        if (ListUtils.isEmpty(jsonData)) {
            return;
        }
        List<Notice> notices = new ArrayList<>(jsonData.size());
        // Iterates over a copy of the input list.
        List<String> list = new ArrayList<>(jsonData);
        for (String str : list) {
            Notice notice = JsonUtils.parseObject(str, Notice.class);
            // A string that fails to parse adds null to the list unchanged.
            notices.add(notice);
        }
        NoticeDbHolder.getInstance().getDatabase().getNoticeDao().insertNotices(notices, () -> {
            // Reports success with an empty message once the DAO runs the insert callback.
            netCallBack.onCallback(true, "");
        });
    }

    @Override
    public String createCommentNoticeIntent(String jsonData, Intent intent, boolean isJumpToPostDetail) {
        Notice notice = JsonUtils.parseObject(jsonData, Notice.class);
        if (notice == null) {
            return "";
        }
        // The notice is reset to unread and addressed to the current user before it is attached to
        // the intent and serialised.
        notice.read = false;
        notice.desUserId = DataCenter.getUserId();
        intent.putExtra("notice", notice);
        if (isJumpToPostDetail) {
            // For LIKE_POST_COMMENT, the post id is targetPostId, targetCommentId is added, and AT
            // is true. Other types use targetId, with AT false.
            intent.putExtra("KEY_POST_ID", "LIKE_POST_COMMENT".equals(notice.type) ? notice.targetPostId : notice.targetId);
            intent.putExtra("targetUserId", notice.actorId);
            if (notice.type.equals("LIKE_POST_COMMENT")) {
                intent.putExtra("targetCommentId", notice.targetCommentId);
            }
            intent.putExtra("AT", notice.type.equals("LIKE_POST_COMMENT"));
        }
        // Returns the JSON of the modified notice, not the input string.
        return JsonUtils.toJson(notice);
    }

    @Override
    public String createUserHomeNoticeIntent(Intent intent, String jsonData) {
        Notice notice = JsonUtils.parseObject(jsonData, Notice.class);
        if (notice == null) {
            return "";
        }
        notice.desUserId = DataCenter.getUserId();
        // A null intent is allowed; the JSON is still returned.
        if (intent != null) {
            intent.putExtra("notice", notice);
        }
        return JsonUtils.toJson(notice);
    }

    @Override
    public void createNoticeListIntent(Intent intent) {
        // Retargets the caller's intent to NoticeListActivity without starting it.
        intent.setClass(MartianApp.getInstance(), NoticeListActivity.class);
    }

    @Override
    public void deleteNotices(List<String> noticeIds) {
        NoticeDbHolder.getInstance().getDatabase().getNoticeDao().deleteByIds(noticeIds);
    }

    @Override
    public void deleteNotice(long userId) {
        NoticeDbHolder.getInstance().getDatabase().getNoticeDao().deleteById(userId);
    }

    @Override
    public long getNoticeId(String jsonData) {
        Notice notice = JsonUtils.parseObject(jsonData, Notice.class);
        // 0 when the JSON does not parse.
        return notice == null ? 0 : notice.id;
    }
}
