/*
 * Callback for play-state changes and container clicks, each passing a boolean flag.
 */
package cn.jzvd;

public interface IEvent {
    void onPlay(boolean isPlay);

    void onContainerClick(boolean isClose);
}
