/*
 * Serializable top of a nested sticker tree: each resource lists RemoteStickerType groups, which
 * in turn list RemoteStickerParams.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.List;

public class RemoteResource implements Serializable {
    public int id;
    public int type;
    public String name;
    public String nameDesc;
    public int dataVersion;
    public List<RemoteStickerType> subTypes;
}
