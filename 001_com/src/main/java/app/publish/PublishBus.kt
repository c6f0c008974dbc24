package app.publish

import com.cynevel.android.publish.bean.PublishParam

/**
 * Holds the parameters of the publish page that was opened last.
 */
object PublishBus {
    var param = PublishParam()
        private set

    fun updateParam(param: PublishParam) {
        this.param = param
    }
}
