/*
 * Extension helpers around RenroRoHelper, whose provider holds room-scoped objects such as
 * configs, managers, the gift helper and the dice controller. The property getters here look those
 * objects up by class, so each returns null until something has been put under that class. Put,
 * remove and removeAll change what later lookups see. The rest is formatting of counts and
 * durations, RecyclerView scrolling, opening room dialogs and user pages, a change-only observable
 * delegate, and logging with a "RenroRo: " prefix.
 */
package app.party.room

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.DataCenter
import app.log.Logger
import app.party.switchmap.micro.RoomInfoHandler
import app.party.switchmap.micro.RoomStateManager
import app.service.business.BusinessServiceProvider
import app.service.user.UserServiceProvider
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import cn.cynevel.android.base.block_frame.frame.Observable
import cn.cynevel.android.renroro.bean.MicroState
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.bean.RoomUserProfileInfo
import cn.cynevel.android.renroro.party.block.ContainerMessageBlock
import cn.cynevel.android.renroro.party.dialog.IRoomSettingCallback
import cn.cynevel.android.renroro.party.dialog.RoomInputMenuDialog
import cn.cynevel.android.renroro.party.dialog.RoomSettingDialog
import cn.cynevel.android.renroro.party.dialog.RoomUserListDialog
import cn.cynevel.android.renroro.party.dialog.RoomUserProfileDialog
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.helper.ResultAnimationController
import cn.cynevel.android.renroro.party.manager.AudioAssistManager
import cn.cynevel.android.renroro.party.manager.JoinRoomManager
import cn.cynevel.android.renroro.party.manager.RoomMessageManager
import cn.cynevel.android.renroro.party.manager.RoomOperateManager
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.entity.business.IRoomGift
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every typed getter in this file goes through here with a Class key, so a getter sees only what
 * was put earlier and not yet removed.
 */
fun <T> RenroRoHelper.get(clazz: Class<T>?): T? {
    return provider.get(clazz)
}

fun RenroRoHelper.put(value: Any?) {
    provider.provide(value)
}

fun <T> RenroRoHelper.remove(clazz: Class<T>?) {
    provider.remove(clazz)
}

/**
 * Clears every room object at once, so all the getters return null until the objects are put
 * again.
 */
fun RenroRoHelper.removeAll() {
    provider.clear()
}

fun <T> RenroRoHelper.observe(clazz: Class<T>?): Observable<T>? {
    return provider.observe(clazz)
}

val RenroRoHelper.screenHeight: Int
    /**
     * Usable height is the screen height minus the status bar and the activity's navigation bar.
     * For example, 2340 - 80 - 120 gives 2140.
     */
    inline get() = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - getNavigationBarHeight()

val RenroRoHelper.currentUserConfig: CurrentUserConfig?
    inline get() = get(CurrentUserConfig::class.java)

val RenroRoHelper.roomConfig: RoomConfig?
    inline get() = get(RoomConfig::class.java)

val RenroRoHelper.roomOperateManager: RoomOperateManager?
    inline get() = get(RoomOperateManager::class.java)

val RenroRoHelper.roomUpdateManager: RoomStateManager?
    inline get() = get(RoomStateManager::class.java)

val RenroRoHelper.roomMessageManager: RoomMessageManager?
    inline get() = get(RoomMessageManager::class.java)

val RenroRoHelper.audioAssistManager: AudioAssistManager?
    inline get() = get(AudioAssistManager::class.java)

val RenroRoHelper.joinRoomManager: JoinRoomManager?
    inline get() = get(JoinRoomManager::class.java)

/** The lookups above as functions of the helper, the form most room classes call them in. */
fun joinRoomManager(helper: RenroRoHelper) = helper.joinRoomManager

fun roomUpdateManager(helper: RenroRoHelper) = helper.roomUpdateManager

fun audioAssistManager(helper: RenroRoHelper) = helper.audioAssistManager

fun roomOperateManager(helper: RenroRoHelper) = helper.roomOperateManager

fun roomMessageManager(helper: RenroRoHelper) = helper.roomMessageManager

fun roomPassiveManager(helper: RenroRoHelper) = helper.roomPassiveManager

fun roomGift(helper: RenroRoHelper) = helper.roomGift

/** Whether a dialog fragment is showing over the room page. */
fun isDialogShowing(helper: RenroRoHelper): Boolean =
    helper.activity?.supportFragmentManager?.fragments?.any { it is DialogFragment && it.dialog?.isShowing == true } ?: false

val RenroRoHelper.containerMessage: ContainerMessageBlock?
    inline get() = get(ContainerMessageBlock::class.java)

/**
 * The gift helper is keyed by a class loaded from its name string, and removeRoomGift uses the
 * same string. The as? cast yields null when the stored object is not an IRoomGift.
 */
val RenroRoHelper.roomGift: IRoomGift?
    get() = get(Class.forName("com.cynevel.android.business.page.present.vpgift.RoomGiftHelper")) as? IRoomGift

val RenroRoHelper.roomPassiveManager: RoomInfoHandler?
    inline get() = get(RoomInfoHandler::class.java)

/**
 * Stores the business service's gift object before attaching the activity. If the service or its
 * gift is null, nothing is stored or attached.
 */
fun RenroRoHelper.putRoomGift(activity: MartianActivity) {
    val roomGift = BusinessServiceProvider.getBusinessService()?.roomGift
    roomGift?.let {
        put(it)
        it.attachRoomActivity(activity)
    }
}

/**
 * Detach runs first, while the roomGift lookup can still find the object. After the remove, the
 * lookup returns null.
 */
fun RenroRoHelper.removeRoomGift() {
    roomGift?.detachRoomActivity()
    remove(Class.forName("com.cynevel.android.business.page.present.vpgift.RoomGiftHelper"))
}

val RenroRoHelper.roomInputMenuConfig: RoomInputMenuConfig?
    inline get() = get(RoomInputMenuConfig::class.java)

/**
 * Keeps one config per room: an existing config only has its text replaced, and a new one is
 * stored only when none is found.
 */
fun RenroRoHelper.putRoomInputMenuConfig(text: String) {
    roomInputMenuConfig?.let {
        it.text = text
    } ?: put(RoomInputMenuConfig(text))
}

/**
 * Elvis binds tighter than <, so a missing state manager counts as 0 occupied seats and the
 * property reads true.
 */
val RenroRoHelper.hasEnoughSeat: Boolean
    get() = roomUpdateManager?.userSeats?.count { it.isSeatOccupied() } ?: 0 < RoomStateManager.MAX_SEATS

/**
 * 用户是否已上麦
 *
 */
val RenroRoHelper.isJoined: Boolean
    get() = joinRoomManager?.isJoined ?: false

/**
 * 当前用户是否在麦上
 */
val RoomUserInfo.isOnSeat: Boolean
    get() = microState != MicroState.SEAT_DOWN && microIndex != null && microIndex!! > 0

/**
 * 当前用户是否在麦上
 */
val RoomUserProfileInfo.isOnSeat: Boolean
    get() = microState != MicroState.SEAT_DOWN && microIndex != null && microIndex!! > 0

fun Long?.isPositive(): Boolean {
    return this != null && this > 0
}

/**
 * The check uses toInt(), which truncates. With max 999, 1200 gives "999+", 5 gives "5", and 999.6
 * is printed as "999.6" because 999 is not above 999.
 */
fun Number?.formatCount(max: Int): String {
    return when {
        this == null -> "0"
        this.toInt() > max -> "$max+"
        else -> this.toString()
    }
}

/**
 * Reads the value as milliseconds and picks the largest unit, among hours, minutes and seconds,
 * that it reaches. It divides by that unit and rounds half-up to one decimal. For example,
 * 5_400_000 gives ("1.5", HOURS), 90_000 gives ("1.5", MINUTES), and 7_200_000 gives "2.0" because
 * the count is a Double.
 */
fun Long?.formatDuration(): Pair<String, TimeUnit> {
    if (this == null) return "0" to TimeUnit.SECONDS
    arrayOf(TimeUnit.HOURS.toMillis(1), TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(1))
        .forEachIndexed { index, l ->
            if (this >= l) {
                val count =
                    (this.toDouble() / l).toBigDecimal().setScale(1, RoundingMode.HALF_UP)
                        .toDouble()
                // The index follows the array order above: 0 is hours, 1 is minutes, 2 is seconds.
                return count.formatCount(999) to when (index) {
                    0 -> TimeUnit.HOURS
                    1 -> TimeUnit.MINUTES
                    else -> TimeUnit.SECONDS
                }
            }
        }
    // Reached for anything under one second, including zero and negative values.
    return "0" to TimeUnit.SECONDS
}

/**
 * Out-of-range positions and layout managers other than LinearLayoutManager are ignored. Offset 0
 * aligns the item with the top edge.
 */
fun RecyclerView.scrollToVerticalPosition(position: Int) {
    val count = adapter?.itemCount ?: 0
    if (position >= 0 && count > position) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }
}

/**
 * On an empty adapter this passes -1, which scrollToVerticalPosition ignores.
 */
fun RecyclerView.scrollToBottom() {
    scrollToVerticalPosition((adapter?.itemCount ?: 0) - 1)
}

fun showToast(resId: Int) {
    ToastUtils.showText(ResourceUtils.getString(resId))
}

fun RenroRoHelper.getNavigationBarHeight(): Int {
    return ScreenUtils.getNavigationBarHeight(activity)
}

fun RenroRoHelper.showRoomSettingDialog(callback: IRoomSettingCallback): Dialog? {
    return RoomSettingDialog.show(activity, callback)
}

fun RenroRoHelper.showRoomInputMenuDialog(publishMessage: Boolean = false) {
    RoomInputMenuDialog.show(activity, publishMessage)
}

fun RenroRoHelper.showRoomUserListDialog() {
    // The room id comes from RoomConfig's static current id, not from the RoomConfig stored in
    // this helper.
    RoomUserListDialog.show(activity, RoomConfig.getCurrentRoomId())
}

/**
 * Null, empty or the signed-in user's own id opens nothing. The string passed last is handed to
 * launchUserHome as given.
 */
fun RenroRoHelper.showUserHomeActivity(userId: String?) {
    if (userId.isNullOrEmpty() || userId == DataCenter.getUserId()) {
        return
    }
    UserServiceProvider.getUserService()?.launchUserHome(
        activity,
        userId,
        "RenroRo_RoomSpace"
    )
}

fun RenroRoHelper.showRoomUserProfileDialog(userId: String?) {
    RoomUserProfileDialog.show(activity, userId)
}

/**
 * The delegate stores the new value first, then calls onChange only when old and new differ by
 * equals. Assigning an equal value fires nothing.
 */
inline fun <T> observableProperty(
    initialValue: T,
    crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit,
): ReadWriteProperty<Any?, T> {
    return object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) {
                onChange(property, oldValue, newValue)
            }
        }
    }
}

/**
 * Without a throwable the message goes to Logger.d. With one, it goes to Logger.error together
 * with the throwable.
 */
internal fun logError(message: String, throwable: Throwable? = null) {
    if (throwable == null) {
        Logger.d("RenroRo: $message")
    } else {
        Logger.error(throwable, "RenroRo: $message")
    }
}

internal fun logInfo(message: String) {
    Logger.info("RenroRo: $message")
}

/**
 * On the JVM this extension compiles to the same static logInfo(String) as the top-level function
 * above, so it needs its own JVM name to avoid a signature clash.
 */
@JvmName("logInfoOf")
internal fun String.logInfo() = logInfo(this)

/**
 * The same renaming avoids a clash with logError(String, Throwable) on the JVM.
 */
@JvmName("logErrorOf")
internal fun String.logError(throwable: Throwable? = null) = logError(this, throwable)

/** The room's dice result controller, made the first time a dice dialog asks for it in a room. */
val RenroRoHelper.resultAnimationController: ResultAnimationController?
    get() = get(ResultAnimationController::class.java) ?: activity?.let { ResultAnimationController().also(::put) }
