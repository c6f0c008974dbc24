package app.square.post.view;

import com.cynevel.android.chat.bean.PreviewMedia;

import java.util.List;

/**
 * Hands the media list to the chat's preview screen: the conversation and the media history set
 * it before they open PreviewActivity, which reads it and clears it on leaving.
 */
public class PreviewHolder {
    public static List<PreviewMedia> medias;

    /** The position of the media with this url, or -1 when there is none. */
    public static int indexOf(String url) {
        if (medias == null || url == null) {
            return -1;
        }
        for (int i = 0; i < medias.size(); i++) {
            if (url.equals(medias.get(i).url)) {
                return i;
            }
        }
        return -1;
    }
}
