// Stand-in for the video-cache library's FileNameGenerator (the library is served by no registry this
// project reaches): names the cache file of a url.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
