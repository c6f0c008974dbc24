/*
 * Records a kick-out event: the two client types involved and a timestamp string, all set together
 * by the constructor.
 */
package cn.talvafen.imlib.msg.order;

import com.cynevel.im.protos.ClientType;

import java.io.Serializable;

public class KickoutCmdMsg implements Serializable {
    public KickoutCmdMsg(ClientType kicker, ClientType assert0, String timestamp) {
        this.kicker = kicker;
        this.asser = assert0;
        this.timestamp = timestamp;
    }
    public ClientType kicker;    //被踢
    public ClientType asser;     //踢人

    public String timestamp;
}
