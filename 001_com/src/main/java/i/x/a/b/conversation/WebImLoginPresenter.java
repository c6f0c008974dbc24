/*
 * Presenter for the web IM login view that shows a bottom sheet asking whether to exit the web
 * version. Choosing its single item sends the kick-out command through ImCommandSender. The view
 * passed in must also be a Context, because it is cast to one to build the dialog.
 */
package i.x.a.b.conversation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.chat.IView.IWebImLoginView;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL;

import app.mvp.BasePresenter;

import app.chat.conversation.ImCommandSender;
import app.ui.lib.kit.dialog.common.model.DialogItem;
import app.ui.dialog.ios.IosBottomDialog;

import java.util.ArrayList;

public class WebImLoginPresenter extends BasePresenter<IWebImLoginView, IModel> {
    public WebImLoginPresenter(IWebImLoginView view, IModel model) {
        super(view, model);
    }

    public void onLoginStatus(String status) {

    }

    /**
     * Null until the first showExitDialog call. After that it stays tied to the view Context used
     * in that call.
     */
    public IosBottomDialog dialog;

    public void showExitDialog() {
        // The confirmation sheet is built once and reused
        if (dialog == null) {
            DialogItem item = new DialogItem("退出", R.color.color_2);
            ArrayList<DialogItem> items = new ArrayList<>();
            items.add(item);
            dialog = new IosBottomDialog((Context) view, items, null);
            dialog.setTitle("是否退出Nova网页版");
            dialog.setItemClickListener(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ImCommandSender.sendKickoutCommand();
                }
            });
        }
        dialog.show();
    }
}
