/*
 * Watches connectivity while a room is open. The constructor registers a callback with
 * ConnectivityManager and queues its unregistration as an exit task. Gains and losses are posted
 * to the main thread. A regained network asks the reconnect manager to reconnect. A lost one
 * either shows a snack toast or shows the network-disabled dialog and leaves the room.
 */
package cn.cynevel.android.renroro.party.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.CurrentUserConfig
import cn.cynevel.android.renroro.party.DialogTracker
import cn.cynevel.android.renroro.party.dialog.RoomNetworkDisableDialog
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.app.MartianApp
import x6.SimpleNetworkCallback

class RoomNetworkManager(
    private val roomId: Long
) : ICommonFunction by RenroRoHelper {

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The lazy property keeps one instance, so unregistering passes the same callback object that
     * was registered.
     */
    private val networkCallback by lazy {
        object : SimpleNetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                onNetworkAvailable()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onNetworkLost()
            }
        }
    }

    init {
        //释放资源
        registerExitTask { unregisterNetworkCallback() }
        registerNetworkCallback()
    }

    private fun onNetworkAvailable() {
        DialogTracker.log("Network onAvailable")
        // Callbacks registered without a Handler are not delivered on the main thread, so the
        // reconnect and dialog work is posted to the main looper.
        mainHandler.post { refreshJoinRoom() }
    }

    private fun refreshJoinRoom() {
        DialogTracker.getReconnectManager(RenroRoHelper)?.reconnect()
    }

    private fun onNetworkLost() {
        DialogTracker.log("Network onLost")
        mainHandler.post { checkNetworkAfterLost() }
    }

    private fun checkNetworkAfterLost() {
        // When enabled, the user only sees a toast and stays in the room. Otherwise the room is
        // left with release and the network flag set.
        if (CurrentUserConfig.isEnabled()) {
            showSnackToast(R.string.virtual_party_room_connect_error_toast)
        } else {
            if (DialogTracker.isDialogShowing(RenroRoHelper)) {
                // The dialog waits 500 ms if another tracked dialog is showing, but leaveRoom
                // below still runs at once.
                mainHandler.postDelayed({ showNetworkDisableDialog() }, 500)
            } else {
                showNetworkDisableDialog()
            }
            DialogTracker.getJoinRoomManager(RenroRoHelper)?.leaveRoom(
                release = true,
                isNetwork = true
            )
        }
    }

    private fun showNetworkDisableDialog() =
        RoomNetworkDisableDialog.show(roomId.toString())

    private fun registerNetworkCallback() {
        // If the service lookup yields null, registration is skipped without error, and so is
        // unregistration later.
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().build(), networkCallback
        )
    }

    private fun unregisterNetworkCallback() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * This is looked up from the application on every access rather than cached; any result that
     * is not a ConnectivityManager becomes null.
     */
    private val connectivityManager: ConnectivityManager?
        get() {
            val service = MartianApp.i()
                .getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (service is ConnectivityManager) {
                service
            } else {
                null
            }
        }
}
