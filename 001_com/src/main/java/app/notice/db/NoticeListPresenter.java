/*
 * Drives a notice list screen: it loads, refreshes and pages notices through the model and pushes
 * the results to the view, and it handles delete, mark-read, comment-read and report actions. Rx
 * streams go through subscribeWithLifecycle, while the catalog and complaints use their own
 * network calls. The model's in-memory notice list is shared state: deletes and comment marks
 * change it in place, and the unread count is decremented alongside.
 */
package app.notice.db;

import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.android.net.exception.NetNoConnectedException;

import com.cynevel.android.main.R;
import com.cynevel.android.main.bean.InteractCatelog;
import com.cynevel.android.main.bean.Notice;
import com.cynevel.android.main.notice.INoticeListView;
import com.cynevel.android.middleware.api.net.ComplaintNet;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.ComplaintType;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.avatar.DataCenter;
import app.main.api.MainApiLoader;
import app.mvp.BasePresenter;
import app.rx.consumer.ConsumerObserver;
import app.util.ResourceUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.text.StrBuilder;

public class NoticeListPresenter extends BasePresenter<INoticeListView, NoticeListManager> {

    public NoticeListPresenter(INoticeListView view, NoticeListManager model) {
        super(view, model);
    }

    public void saveNotices(List<Notice> items) {
        // A plain ConsumerObserver is used, so the presenter takes no action on the save result.
        subscribeWithLifecycle(model.saveNotices(items), new ConsumerObserver<>());
    }

    public void updateNotice(@NonNull Notice notice) {
        model.onNoticeClicked(notice);
    }

    public void confirmDelete(final Notice notice) {
        // The view is cast to Context, so the view implementation must also be a Context for the
        // dialog to open.
        DialogUtils.showTwoButtonDialogWithTexts(
                (Context) view,
                "",
                ResourceUtils.getString(R.string.has_nodelete_pause),
                ResourceUtils.getString(R.string.common_confirm_upper),
                ResourceUtils.getString(R.string.has_delete_confirm),
                new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        // Entries with the same id are removed from the in-memory list before the
                        // stored notice is deleted.
                        for (int i = 0; i < model.getNotices().size(); i++) {
                            if (model.getNotices().get(i).id == notice.id) {
                                model.getNotices().remove(i);
                            }
                        }

                        // The model reports the row position to remove, and the view removes that
                        // row.
                        model.deleteNotice(notice, deletePosition -> {
                            view.deleteItem(deletePosition);
                        });
                        // The unread count drops by one only when the deleted notice had not been
                        // read.
                        if (!notice.read) {
                            model.decrementUnread(1);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    public void loadCatalog() {
        MainApiLoader.CatalogRequests.loadCatalog(new SimpleHttpCallback<InteractCatelog>() {
            @Override
            public void onNext(InteractCatelog interactCatelog) {
                view.showCatalog(interactCatelog);
            }
        });
    }

    public void loadMore() {
        subscribeWithLifecycle(model.observeNotices(), new ConsumerObserver<List<Notice>>() {
            @Override
            public void onNext(List<Notice> noticeList) {
                super.onNext(noticeList);
                // The next batch is appended; on error an empty list is appended, so the view
                // still gets an addMoreList call.
                view.addMoreList(noticeList);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.addMoreList(Collections.emptyList());
            }
        });
    }

    public void refreshNotices() {
        // The spinner is turned on here; a successful refresh replaces the list, and onLoadDone
        // then runs, which does nothing.
        view.setRefreshing(true);
        subscribeWithLifecycle(model.refreshNotices(), new ConsumerObserver<List<Notice>>() {
            @Override
            public void onNext(List<Notice> noticeList) {
                super.onNext(noticeList);
                view.loadingList(noticeList);
                onLoadDone();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // With no connection, the view gets an error flag saying whether cached notices
                // remain; any other error shows an empty list.
                if (t instanceof NetNoConnectedException) {
                    view.showError(model.getNotices().size() > 0);
                } else {
                    view.loadingList(new ArrayList<>());
                }
            }
        });
    }

    private void onLoadDone() {
    }

    public void markRead(Notice notice) {
        model.markRead(notice);
    }

    /**
     * Marks as read, in memory, every unread comment or reply notice on the same post from the
     * same non-empty actor, and collects their ids comma-separated, for example ids 5 and 9 give
     * "5,9". If none match, it returns; otherwise the unread count drops by one however many
     * matched, so three matches still decrement it by one.
     */
    public void markCommentsRead(Notice notice) {
        StrBuilder stringBuilder = new StrBuilder("");
        for (Notice n : model.getNotices()) {
            if (n.targetPostId == notice.targetPostId
                    && !TextUtils.isEmpty(n.actorId)
                    && n.actorId.equals(notice.actorId)
                    && !n.read
                    && ("COMMENT_POST".equals(n.type) || "REPLY_COMMENT".equals(n.type))) {
                if (stringBuilder.toString().length() > 0) {
                    stringBuilder.append(",").append(n.id);
                } else {
                    stringBuilder.append(n.id);
                }
                n.read = true;
            }
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return;
        }
        model.decrementUnread(1);
    }

    public void reportComment(Notice notice) {
        // Builds a comment complaint from the notice, turns its target and sub-target ids into
        // strings, and records the current user as the author.
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.COMMENT;
        complaint.targetId = String.valueOf(notice.targetId);
        complaint.targetCommentId = String.valueOf(notice.subTargetId);
        complaint.targetUserId = notice.targetUserId;
        complaint.targetPostId = notice.targetPostId;
        complaint.authorId = DataCenter.getUserId();
        complaint.content = notice.content;

        new ComplaintNet().submitComplaint(complaint, complaintResult -> {
            // 不区分举报结果
        });
    }

}
