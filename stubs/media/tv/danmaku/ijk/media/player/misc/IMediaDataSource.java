package tv.danmaku.ijk.media.player.misc;

/**
 * Stand-in for the ijkplayer library's data-source interface: the player reads the media through
 * it by position.
 */
public interface IMediaDataSource {

    int readAt(long position, byte[] buffer, int offset, int size);

    long getSize();

    void close();
}
