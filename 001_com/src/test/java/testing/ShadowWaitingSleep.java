package testing;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The host's clock stands still until a test moves it, and its SystemClock.sleep moves it at once instead of waiting.
 * The IM client's heartbeat (app.im.net.SocketConnection) paces itself with SystemClock.sleep: on the host's clock it
 * would loop without pause, count its pings as unanswered, reconnect over and over and push the clock ahead. Here a
 * sleep waits as long as it says, in real time, as on a device; the clock is otherwise the host's.
 */
@Implements(SystemClock.class)
public class ShadowWaitingSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }
}
