/*
 * Holds a push notification's title, text and extra key-value data, all given to the constructor.
 */
package cn.talvafen.imlib.msg.push;

import java.io.Serializable;
import java.util.Map;

public class PushMsg implements Serializable {
    public String title;
    public String text;
    public Map<String, String> extMap;


    public PushMsg(String title, String text, Map<String, String> extMap) {
        this.title = title;
        this.text = text;
        this.extMap = extMap;
    }

    /**
     * Returns the extra value for key, or an empty string when extMap is null or holds no non-null
     * value for it, so the result is never null.
     */
    public String getExt(String key) {
        if (extMap != null) {
            String ext = extMap.get(key);
            if (ext != null) {
                return ext;
            }
        }
        return "";
    }

    @Override
    public String toString() {
        return "PushMsg{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", extMap=" + extMap +
                '}';
    }
}
