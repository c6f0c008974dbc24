/*
 * Loads one avatar hat image from a URL in the background and keeps it in memory for other code to
 * read. loadHat passes the URL through a Single. HatDrawableLoader fetches the image with Glide on
 * the io scheduler. On the ui scheduler, HatDrawableSetter then stores the image and posts a
 * CameraMessage, and HatDrawableCallback only logs the outcome. pendingRequest holds the live
 * subscription, which both loadHat and clearHat dispose.
 */
package app.avatar

import android.graphics.drawable.Drawable
import app.camera.message.CameraMessage
import app.mvp.RxSchedulers2
import app.rx.ErrorToastObserver
import app.util.event.EventBusUtils
import cn.talvafen.lib.basic.app.MartianApp
import androidx.annotation.MainThread
import app.glide.ext.Glide2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Single
import java.util.concurrent.ExecutionException

object AvatarHatHelper {

    /**
     * 头像帽子drawable，保证线程可见
     */
    @Volatile
    var hatDrawable: Drawable? = null
        get() {
            return field
        }
        private set(value) {
            field = value
        }

    private var pendingRequest: Disposable? = null


    @MainThread
    fun loadHat(avatarHatUrl: String) {
        //有正在请求的任务，取消之
        pendingRequest?.dispose()

        // Once a hat is held, a new URL is ignored; call clearHat first to load a different one.
        if (hatDrawable == null) {
            pendingRequest = Single.just(avatarHatUrl)
                .observeOn(RxSchedulers2.io)
                .map(HatDrawableLoader)
                .observeOn(RxSchedulers2.ui)
                .doOnSuccess(HatDrawableSetter)
                .subscribeWith(HatDrawableCallback())
        }
    }

    @MainThread
    fun clearHat() {
        hatDrawable = null
        pendingRequest?.dispose()
        pendingRequest = null
    }

    private object HatDrawableLoader : Function<String, Drawable> {
        @Throws(InterruptedException::class, ExecutionException::class)
        override fun apply(url: String): Drawable {
            val drawable: Drawable? =
                Glide2.with(MartianApp.getInstance()).asDrawable().load(url).submit().get()
            if (drawable == null) {
                throw IllegalArgumentException("AvatarHatHelper: load hat drawable error")
            }
            return drawable
        }

    }

    private object HatDrawableSetter : Consumer<Drawable> {
        override fun accept(drawable: Drawable) {
            hatDrawable = drawable
            EventBusUtils.post(CameraMessage(1901))
        }

    }

    /**
     * Passing false keeps the base class from showing the network error toast, so failures are
     * only logged.
     */
    private class HatDrawableCallback : ErrorToastObserver<Drawable>(false) {
        override fun onSuccess(t: Drawable) {
            app.log.Logger.log("AvatarHatHelper: save hat drawable success")
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            app.log.Logger.error(e, "AvatarHatHelper: save hat drawable failed")
        }
    }
}
