/*
 * Fetches the emoji configuration over the network, wraps each emoji name in square brackets and
 * keeps the result in configInfo. init pulls only when no fetch is pending and the current
 * itemIdentity is empty, then preloads every image URL through Glide. load always fetches and
 * reports the outcome through its callback, but skips preloading. isRunning and disposable are the
 * shared state: one guards init, the other the preload stream.
 */
package cn.talvafen.android.expression.helper

import app.log.Logger
import app.glide.ext.Glide2
import app.expression.net.ExpressionRequests
import cn.talvafen.lib.basic.app.MartianApp
import app.mvp.RxSchedulers2
import app.rx.consumer.ConsumerObserver
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo
import com.cynevel.android.entity.expression.SoulEmojiItemInfo
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmStatic
import io.reactivex.Observable

/**
 * 新版表情配置类，首次加载表情配置信息
 */
object SoulEmojiConfigHelper {
    /**
     * Set before the request and cleared in both callbacks, so an init call during a pending
     * request does nothing.
     */
    private var isRunning = false

    /**
     * Holds the latest preload stream so a new one can cancel it.
     */
    private var disposable: Disposable? = null

    private val appSchedulerProvider by lazy { RxSchedulers2() }



    @JvmStatic
    var configInfo: SoulEmojiConfigInfo = SoulEmojiConfigInfo.DEFAULT
        private set

    @JvmStatic
    fun init() {
        if (needPullConfig()) {
            isRunning = true
            SoulEmojiHelper.prepare()
            ExpressionRequests.requestAllEmoji(object : IHttpCallback<SoulEmojiConfigInfo> {
                override fun onError(errCode: Int, errMsg: String?) {
                    Logger.e("SoulEmojiConfigHelper init error: $errCode $errMsg")
                    isRunning = false
                }

                override fun onNext(t: SoulEmojiConfigInfo) {
                    val list = t.emojiList
                    for (item in list) {
                        // Rewrites the received items in place, e.g. "smile" becomes "[smile]".
                        item.emojiName="["+ item.emojiName+"]"
                    }

                    // Assigned before preloading starts, so readers get the new config even while
                    // images are still loading.
                    configInfo=t
                    saveSoulEmoji(list)
                    isRunning = false
                }
            })
        }
    }

    @JvmStatic
    fun load(callBack: NetCallBack) {
        SoulEmojiHelper.prepare()
        ExpressionRequests.requestAllEmoji(object : IHttpCallback<SoulEmojiConfigInfo> {
            override fun onError(errCode: Int, errMsg: String?) {
                Logger.e("SoulEmojiConfigHelper load error: $errCode $errMsg")
                callBack.onCallback(false, "")
            }

            override fun onNext(t: SoulEmojiConfigInfo) {
                val list = t.emojiList
                for (item in list) {
                    item.emojiName="["+ item.emojiName+"]"
                }
                // Unlike init, this leaves isRunning untouched and preloads no images.
                configInfo=t
                callBack.onCallback(true, "")
            }
        })
    }

    private fun needPullConfig(): Boolean {
        // A non-empty itemIdentity counts as loaded, so init does nothing after a successful pull
        // until resetConfigInfo runs.
        if(!isRunning && configInfo.itemIdentity.isEmpty() ){
            return  true
        }
        return false
    }

    @JvmStatic
    fun prepare(){
        //占位方法
    }


    @JvmStatic
    fun resetConfigInfo(){
        configInfo= SoulEmojiConfigInfo.DEFAULT
    }

    private fun saveSoulEmoji(list: List<SoulEmojiItemInfo>){
        // Cancels an earlier preload still in progress, so only the newest list is fetched.
        disposable?.dispose()
        // observeOn moves map and doOnNext onto the IO scheduler, so the Glide preload calls run
        // off the caller's thread.
        disposable = Observable.fromIterable(list)
            .observeOn(appSchedulerProvider.ioScheduler())
            .map {
                it.imageUrl
            }
            .doOnNext { s ->
                Glide2.with(MartianApp.getInstance()).load(s).preload()
            }
            .subscribeWith(object  : ConsumerObserver<String>(){})
    }



}
