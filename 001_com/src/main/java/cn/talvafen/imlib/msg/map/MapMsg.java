/*
 * Holds a keyed message built from a MapCommand. convert copies the command's type string and
 * merges its content map into contentMap, whose entries are read by type. MapContentKey names two
 * known keys.
 */
package cn.talvafen.imlib.msg.map;

import cn.talvafen.imlib.msg.chat.TopChatMsg;

import com.cynevel.im.protos.MapCommand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MapMsg extends TopChatMsg  {
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapContentKey {
        String USER_INFO = "userInfo";          //用户详情信息
        String PUSH_BADGE = "pushBadge";        //红点圈子数@ 值为1 红点 0为无红点
    }

    public String type;             //类型为"hello" -->是否对方打了招呼
    public Map<String, String> contentMap = new HashMap<>();    //根据type的类型取不同的content

    public static MapMsg convert(MapCommand mapCommand) {
        MapMsg msg = new MapMsg();
        msg.type = mapCommand.getType();
        msg.contentMap.putAll(mapCommand.getContentMapMap());
        return msg;
    }

}
