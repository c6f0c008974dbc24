package cn.cynevel.android.renroro.party.block

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.room.roomMessageManager
import app.renroro.adapter.RoomDisplayAdapter
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomDisplayMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper

/**
 * The room's message list (the middle of the function area): the messages that the room's
 * RoomMessageManager shows, then each one it adds (MSG_ADD_ROOM_MESSAGE), newest at the bottom.
 */
class MessageBlock(blockContainer: Container) : BaseRoomBlock(blockContainer) {

    private val adapter = RoomDisplayAdapter(mutableListOf())
    private var rvMessage: RecyclerView? = null

    override fun initView(root: ViewGroup) {
        val middle = root.findViewById<ViewGroup>(R.id.flRoomMiddle) ?: root
        View.inflate(getContext(), R.layout.view_block_function_middle, middle)
        super.initView(middle)
    }

    override fun initBlock() {
        rvMessage = rootView.findViewById<RecyclerView>(R.id.rvMiddleMessage)?.also {
            it.layoutManager = LinearLayoutManager(getContext())
            it.adapter = adapter
        }
        RenroRoHelper.roomMessageManager?.messages?.let { addMessages(it) }
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_ADD_ROOM_MESSAGE
    }

    @Suppress("UNCHECKED_CAST")
    override fun onReceiveMessage(msgType: BlockMessage, msg: Any?) {
        (msg as? List<RoomDisplayMessage>)?.let { addMessages(it) }
    }

    private fun addMessages(messages: List<RoomDisplayMessage>) {
        adapter.addData(messages)
        rvMessage?.scrollToPosition(adapter.itemCount - 1)
    }
}
