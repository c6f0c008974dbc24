/*
 * Forwards activity resume and pause to the Adjust SDK so it can follow the app's sessions. Every
 * other lifecycle callback goes to a runtime proxy whose calls are handled by
 * NoOpInvocationHandler. AdjustAttribution.init registers an instance only after Adjust.onCreate,
 * so the SDK is configured before the first resume reaches it.
 */
package i.x.a.k.i.attribution

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.activity.NoOpInvocationHandler
import com.adjust.sdk.Adjust
import java.lang.reflect.Proxy

class AdjustActivityCallbacks : Application.ActivityLifecycleCallbacks {
    // 未处理的回调交给空实现的代理
    private val delegate: Application.ActivityLifecycleCallbacks = Proxy.newProxyInstance(
        Application.ActivityLifecycleCallbacks::class.java.classLoader,
        arrayOf(Application.ActivityLifecycleCallbacks::class.java),
        NoOpInvocationHandler
    ) as Application.ActivityLifecycleCallbacks

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        delegate.onActivityCreated(activity, bundle)
    }

    override fun onActivityStarted(activity: Activity) {
        delegate.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Resume and pause are the only callbacks that reach Adjust, and they fire once for each
        // activity that comes to or leaves the foreground.
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        delegate.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        delegate.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        delegate.onActivityDestroyed(activity)
    }
}
