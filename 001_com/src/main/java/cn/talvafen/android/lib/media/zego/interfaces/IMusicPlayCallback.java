package cn.talvafen.android.lib.media.zego.interfaces;

/** Told when a piece of music that the room engine plays comes to its end. */
public interface IMusicPlayCallback {

    void onPlayEnd();
}
