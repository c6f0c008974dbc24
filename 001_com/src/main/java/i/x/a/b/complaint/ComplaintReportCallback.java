/*
 * Feeds the complaint request's HTTP outcome into the Observable from
 * ComplaintModel.reportComplaint and shows a toast either way. A failure reaches subscribers as an
 * error; a success reaches them as one true.
 */
package i.x.a.b.complaint;

import com.cynevel.android.chat.R;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import io.reactivex.ObservableEmitter;

public class ComplaintReportCallback extends SimpleHttpCallback<Object> {

    public final ComplaintModel model;
    public final ObservableEmitter<Boolean> emitter;


    public ComplaintReportCallback(ComplaintModel model, ObservableEmitter<Boolean> emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onError(int code, String error) {
        super.onError(code, error);
        ToastUtils.showText(ResourceUtils.getString(R.string.common_report_fail));
        // Only the message text is wrapped in a plain Throwable, so the HTTP code never reaches
        // subscribers, and they need an error handler.
        emitter.onError(new Throwable(error));

    }

    @Override
    public void onNext(Object object) {
        ToastUtils.showText(ResourceUtils.getString(R.string.common_report_suc));
        emitter.onNext(true);

    }
}
