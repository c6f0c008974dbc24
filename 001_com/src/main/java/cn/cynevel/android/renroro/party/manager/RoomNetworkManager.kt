/*
 * Watches connectivity while a room is open. The constructor registers a callback with
 * ConnectivityManager and queues its unregistration as an exit task. Gains and losses are posted
 * to the main thread. A lost one shows the network-disabled dialog and leaves the room (the room
 * has no reconnect manager, so a regained network is only logged).
 */
package cn.cynevel.android.renroro.party.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import app.party.room.isDialogShowing
import app.party.room.joinRoomManager
import app.party.room.logInfo
import cn.cynevel.android.renroro.party.dialog.RoomNetworkDisableDialog
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.app.MartianApp
import android.net.ConnectivityManager.NetworkCallback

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
        object : NetworkCallback() {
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
        logInfo("Network onAvailable")
    }

    private fun onNetworkLost() {
        logInfo("Network onLost")
        // Callbacks registered without a Handler are not delivered on the main thread, so the
        // dialog work is posted to the main looper.
        mainHandler.post { checkNetworkAfterLost() }
    }

    @Suppress("DEPRECATION")
    private fun checkNetworkAfterLost() {
        if (connectivityManager?.activeNetworkInfo?.isConnected == true) return
        // The room is left without the exit request, which the lost network can't send.
        if (isDialogShowing(RenroRoHelper)) {
            // The dialog waits 500 ms if another dialog is showing, but exitRoom below still
            // runs at once.
            mainHandler.postDelayed({ showNetworkDisableDialog() }, 500)
        } else {
            showNetworkDisableDialog()
        }
        joinRoomManager(RenroRoHelper)?.exitRoom(ignoreBackend = true)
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
            val service = MartianApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (service is ConnectivityManager) {
                service
            } else {
                null
            }
        }
}
