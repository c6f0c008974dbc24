/*
 * Wraps two network requests in RxJava Observables. Each subscription fires its request and hands
 * the emitter to a callback class, which turns the HTTP outcome into a Boolean value or an error.
 */
package i.x.a.b.complaint;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.middleware.bean.Complaint;

import app.chat.api.ChatRequests;
import app.api.post.PostApi;

import io.reactivex.Observable;

public class ComplaintModel implements IModel {

    public Observable<Boolean> reportUser(String userId) {
        return Observable.create(emitter -> ChatRequests.soulmate(userId, 0, new ComplaintResultCallback(this, emitter)));
    }

    public Observable<Boolean> reportComplaint(Complaint complaint){
        return Observable.create(emitter -> PostApi.addComplaint(complaint, new ComplaintReportCallback(this, emitter)));
    }
}
