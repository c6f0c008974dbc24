/*
 * Collects headers, a MusicPost and a URL through chained setters, then build copies them into a
 * new Music by reference, so later changes to the map or post show through in built objects.
 */
package app.music.api;

import com.cynevel.android.middleware.player.Music;
import com.cynevel.android.middleware.post.MusicPost;

import java.util.Map;

public class MusicBuilder {
    public Map<String, String> headers;
    public MusicPost musicPost;
    public String url;

    public MusicBuilder setHeaders(Map<String, String> map) {
        this.headers = map;
        return this;
    }

    /**
     * The post's url overwrites url, so a setUrl call made afterwards wins; a null post leaves url
     * as it was.
     */
    public MusicBuilder setMusicPost(MusicPost musicPost) {
        this.musicPost = musicPost;
        if (musicPost != null) {
            this.url = musicPost.url;
        }
        return this;
    }

    public MusicBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public Music build() {
        Music music = new Music();
        music.headers = this.headers;
        music.musicPost = this.musicPost;
        music.url = this.url;
        return music;
    }
}
