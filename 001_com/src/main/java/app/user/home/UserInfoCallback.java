package app.user.home;

import cn.talvafen.android.net.exception.NetNoConnectedException;

import com.cynevel.android.entity.user.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

public class UserInfoCallback extends SimpleHttpCallback<User> {

    public final UserHomeModel model;
    public final ObservableEmitter emitter;

    public UserInfoCallback(UserHomeModel model, ObservableEmitter emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onNext(User user) {
        // The user is cached on the model before emitting, so later reads of model.user see
        // this result.
        model.user = user;
        emitter.onNext(user);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        if (emitter.isDisposed()) {
            return;
        }
        // Code 100010 becomes a no-connection error. Other codes become a generic error carrying
        // the message, so the subscriber always receives an error.
        if (code == 100010) {
            emitter.onError(new NetNoConnectedException());
        } else {
            emitter.onError(new RuntimeException(message));
        }
    }
}
