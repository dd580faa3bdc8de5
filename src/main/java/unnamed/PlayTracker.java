/*
 * Keeps a url-to-position map, filled by addTask and emptied by removeTask or release, and only
 * logs what it would preload. onScrollSettled walks the map and logs each URL that is one or two
 * pages ahead. onScrollStart only logs. A single lazily created instance is shared.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The players' preload bookkeeping: adapters register each page's video URL with its position;
 * while the pager rests, the URLs just ahead of the playing page (in the scroll direction) are due
 * for preloading, and while it scrolls none are. There is no cache proxy: the player streams the
 * URL itself.
 */
public class PlayTracker {
    private static final int PRELOAD_LENGTH = 2;
    private static PlayTracker instance;
    private final Map<String, Integer> tasks = new LinkedHashMap<>();

    public static synchronized PlayTracker getInstance(Context context) {
        if (instance == null) instance = new PlayTracker();
        return instance;
    }

    public void addTask(String url, int position) {
        // A URL added twice keeps only its latest position.
        tasks.put(url, position);
    }

    public void removeTask(String url) {
        tasks.remove(url);
    }

    /** The URL to play: the original one. */
    public String trackUrl(String url) {
        AppLogger.log("PlayTracker", "play " + url);
        return url;
    }

    public void onScrollSettled(int position, boolean reverse) {
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // At position 5 going forward, pages 6 and 7 are logged while 5 and 8 are not; in
            // reverse, pages 4 and 3 are logged.
            int ahead = reverse ? position - task.getValue() : task.getValue() - position;
            if (ahead >= 1 && ahead <= PRELOAD_LENGTH) AppLogger.log("PlayTracker", "preload " + task.getKey());
        }
    }

    public void onScrollStart(int position, boolean reverse) {
        AppLogger.log("PlayTracker", "preload paused at " + position);
    }

    public void release() {
        tasks.clear();
    }
}
