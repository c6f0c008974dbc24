/*
 * Runs a chat conversation screen for an IBaseConversationView. It forwards tips to ChatTips,
 * passes soft-keyboard changes on to the view, and handles custom chat backgrounds. checkWebUrl
 * and registerKeyboardListener cast the view to Fragment, so the view must be one for those calls.
 * changeBackground loads the chosen image as a file, copies it to a new photo path, saves that
 * path in ChatPrefs and sends a prompt message. uploadImage later reads a saved path back and
 * sends the uploaded file's URL as a message.
 */
package i.x.a.b.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.PromptMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.chat.IView.IBaseConversationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.bean.UploadToken;
import com.cynevel.android.middleware.upload.UploadHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.ext.Glide2;

import app.im.IMClient;
import app.mvp.BasePresenter;
import app.util.ClipboardUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.camera.dictionary.ImageLoadUtils;
import app.camera.dictionary.MediaPaths;

import app.chat.conversation.ChatSender;
import app.chat.conversation.ChatTips;
import app.square.post.view.ChatPrefs;
import app.avatar.DataCenter;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ConversationPresenter extends BasePresenter<IBaseConversationView, IModel> {
    public ConversationPresenter(IBaseConversationView view, IModel model) {
        super(view, model);
    }

    public void shareToConversation(Conversation conversation, Context activity, String title, String content) {
        // A null activity stops the tip from being sent; the activity is not used otherwise.
        if (activity == null) {
            return;
        }
        ChatTips.sendTip(conversation, title, content);
    }

    public void checkWebUrl() {
        // The view must be a Fragment here, or the cast throws ClassCastException.
        String url = ClipboardUtils.getClipText(((Fragment) view).getActivity(),0);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Patterns.WEB_URL.matcher(url).find();
    }

    public void forwardMessage(ImMessage message, String conversationId) {
        ChatTips.sendSensitiveTip(message,conversationId);
    }

    public void dispatchMessage(ImMessage message) {
        ChatTips.sendWarningTip(message);

    }

    public void registerKeyboardListener() {
        KeyboardUtil keyboardUtil = new KeyboardUtil();
        keyboardUtil.attachKeyboardListener(((Fragment) view).getActivity(), new KeyboardUtil.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // Each callback checks view for null before forwarding, so events that arrive
                // after the view is cleared are dropped.
                if (view != null) {
                    view.keyboardChange(true, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (view != null) {
                    view.keyboardChange(false, height);
                }
            }

            @Override
            public void onOtherHeightChange(int height) {
                if (view != null) {
                    view.onOtherHeightChange(height);
                }
            }

            @Override
            public void onViewChanged() {
                if (view != null) {
                    view.onViewChange();
                }
            }

        });
    }


    /**
     * 切换聊天背景
     */
    public void changeBackground(ChatSender sender, ImageView imageView, String key, String selectedPath) {
        // With no current user there is no user id to key the saved path under, so nothing is
        // loaded.
        if (DataCenter.getMine() == null) {
            return;
        }
        // Glide hands the image to onResourceReady as a File; no load-failure override exists, so
        // a failed load saves and sends nothing.
        Glide2.with(MartianApp.getInstance()).asFile().load(selectedPath).into(new SimpleTarget<File>() {

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                // The copy at this new path is what gets stored in ChatPrefs, not Glide's own
                // file.
                String targetPath = MediaPaths.newTakePhotoPath();
                // A copy failure is only printed, and nothing is saved when the copy is missing.
                copyFile(resource.getAbsolutePath(), targetPath);
                if (!new File(targetPath).exists()) {
                    return;
                }

                ChatPrefs.saveChatPath(DataCenter.getUserId(), key, targetPath);
                // The image view shows Glide's source file, not the copy that was just saved.
                ImageLoadUtils.loadImageCompact(imageView.getContext(), "file://" + resource.getAbsolutePath(), imageView);
                // key is used both as the ChatPrefs key above and as the conversation the prompt
                // is sent to.
                ChatMessage message = ChatMessage.create(key);
                message.setMsgType(19);
                message.setMsgContent(new PromptMsg(ResourceUtils.getString(R.string.chat_change_background_suc)));
                ImMessage imMessage = ImMessage.createChatSendMsg(message, key);
                IMClient.getInstance().getChatManager().sendMessage(imMessage);
            }
        });
    }


    public void uploadImage(ChatSender sender, String conversationId) {
        // Lookup order is the per-conversation background first, then the all-user value; if both
        // are empty, nothing is uploaded.
        String path = ChatPrefs.getChatBackgroundPath(DataCenter.getUserId(), conversationId);
        if (TextUtils.isEmpty(path)) {
            path = ChatPrefs.getChatAllUser(DataCenter.getUserId());
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String fileName;
        // The name is the current milliseconds plus an extension, for example <millis>.gif for a
        // GIF path and <millis>.png for anything else.
        if (FileUtil.getFileType(path).contains("gif")) {
            fileName = System.currentTimeMillis() + ".gif";
        } else {
            fileName = System.currentTimeMillis() + ".png";
        }

        UploadHelper.uploadFilePath(fileName, path, 1, 2, new UploadHelper.TokenCallback() {
            @Override
            public void onCallback(boolean success, UploadToken token) {
                // On success with a token, the file URL is sent to conversationId as a text
                // message; a failure or a null token only shows a toast.
                if (success && token != null) {
                    ChatMessage message = ChatMessage.create(conversationId);
                    message.setMsgType(18);

                    message.setMsgContent(new TextMsg(token.fileUrl));
                    ImMessage imMessage = ImMessage.createChatSendMsg(message, conversationId);

                    IMClient.getInstance().getChatManager().sendMessage(imMessage);
                } else {
                    // Showing a toast can throw BadTokenException once its window is gone, so that
                    // exception is caught and printed.
                    try {
                        ToastUtils.showToast(com.cynevel.android.chat.R.string.common_upload_fail);
                    } catch (WindowManager.BadTokenException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void copyFile(String srFile, String dtFile) {
        try {
            File f1 = new File(srFile);
            // If the source is missing, no destination file is created, and changeBackground sees
            // this through its exists check.
            if (f1.exists()) { // 文件存在时
                try (InputStream inStream = new FileInputStream(srFile);
                     FileOutputStream fs = new FileOutputStream(dtFile)) {
                // The copy goes in 1444-byte chunks; bytesum only feeds the printed running total.
                byte[] buffer = new byte[1444];
                int bytesum = 0;
                int byteread = 0; // 读取的字节数
                // read returns -1 at end of stream, and writing only byteread bytes keeps a short
                // final chunk from carrying stale buffer bytes.
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure deletes the partial destination after the streams close, so
            // changeBackground finds no file and stops.
            new File(dtFile).delete();
        }
    }

}
