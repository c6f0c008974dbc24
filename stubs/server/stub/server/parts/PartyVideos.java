/*
 * STAND-IN: the video service that the party's video room asks (YouTube Data API v3, reached through
 * cn.cynevel.android.renroro.video.api.YoutubeApiService at the server's address): videos.list by ids or as
 * the most popular chart, and search.list by keyword, over the videos this server holds in memory. Answers
 * are the service's own JSON (items, nextPageToken); a page token is the offset of the page.
 */
package stub.server.parts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.server.StubServer;

public class PartyVideos {
    /** One video of the service: its id, title, channel, views and ISO 8601 length. */
    public static class Video {
        public String id;
        public String title;
        public String channelTitle;
        public long viewCount;
        public String duration;
    }

    public final Map<String, Video> videos = Collections.synchronizedMap(new LinkedHashMap<>());

    public Video add(String id, String title, String channelTitle, long viewCount, String duration) {
        Video video = new Video();
        video.id = id;
        video.title = title;
        video.channelTitle = channelTitle;
        video.viewCount = viewCount;
        video.duration = duration;
        videos.put(id, video);
        return video;
    }

    public void register(StubServer server) {
        server.on("GET", "youtube/v3/videos", call -> {
            List<Video> found = new ArrayList<>();
            synchronized (videos) {
                if (call.param("id") != null) {
                    for (String id : call.param("id").split(",")) {
                        if (videos.containsKey(id)) {
                            found.add(videos.get(id));
                        }
                    }
                } else {
                    found.addAll(videos.values());
                    found.sort((a, b) -> Long.compare(b.viewCount, a.viewCount));
                }
            }
            return new StubServer.File(page(found, call, false));
        });
        server.on("GET", "youtube/v3/search", call -> {
            String q = String.valueOf(call.param("q")).toLowerCase(Locale.ROOT);
            List<Video> found = new ArrayList<>();
            synchronized (videos) {
                for (Video video : videos.values()) {
                    if (video.title.toLowerCase(Locale.ROOT).contains(q)
                            || video.channelTitle.toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(video);
                    }
                }
            }
            return new StubServer.File(page(found, call, true));
        });
    }

    private static Map<String, Object> page(List<Video> found, StubServer.Call call, boolean search) {
        int from = call.param("pageToken") == null ? 0 : Integer.parseInt(call.param("pageToken"));
        int size = call.param("maxResults") == null ? found.size() : Integer.parseInt(call.param("maxResults"));
        int to = Math.min(found.size(), from + size);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Video video : found.subList(Math.min(from, to), to)) {
            items.add(item(video, search));
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("items", items);
        if (to < found.size()) {
            response.put("nextPageToken", String.valueOf(to));
        }
        return response;
    }

    private static Map<String, Object> item(Video video, boolean search) {
        Map<String, Object> snippet = new LinkedHashMap<>();
        snippet.put("title", video.title);
        snippet.put("channelTitle", video.channelTitle);
        snippet.put("thumbnails", Map.of("medium", Map.of("url", "https://i.ytimg.example/vi/" + video.id + "/mqdefault.jpg")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("snippet", snippet);
        if (search) {
            item.put("id", Map.of("kind", "youtube#video", "videoId", video.id));
        } else {
            item.put("id", video.id);
            item.put("statistics", Map.of("viewCount", String.valueOf(video.viewCount)));
            item.put("contentDetails", Map.of("duration", video.duration));
        }
        return item;
    }
}
