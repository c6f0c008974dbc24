// Stand-in for the video-cache library's CacheListener (the library is served by no registry this
// project reaches): told how much of a url's file the cache holds, as it grows.
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
