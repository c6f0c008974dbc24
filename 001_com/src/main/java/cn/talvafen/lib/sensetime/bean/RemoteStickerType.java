/*
 * Serializable named group of RemoteStickerParams, held in RemoteResource.subTypes.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

public class RemoteStickerType implements Serializable {
    public String name;
    public int id;
    public int groupId;
    public List<RemoteStickerParams> sources;
}
