/*
 * Row of three game icons in the input menu that starts a party game when one is tapped. On a tap,
 * the list position becomes a game type, an analytics event is logged, and if the current user may
 * play and the type is known, PartyGameService starts the game. Its result is sent to the room as
 * a message. The constructor adds the layout, then sets up the recycler and the click listener;
 * all three steps depend on the binding.
 */
package cn.cynevel.android.renroro.party.widget.inputmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.GameEmojiAdapter
import cn.cynevel.android.renroro.bean.PartyGameResultInfo
import cn.cynevel.android.renroro.bean.PartyGameType
import cn.cynevel.android.renroro.databinding.RenroRoViewGameEmojiBinding
import cn.cynevel.android.renroro.party.DialogTracker
import com.cynevel.android.middleware.demand.user.UserManager
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import app.party.room.roomMessageManager

import com.chad.library.adapter.base.BaseQuickAdapter

import app.analytics.EventTracker

import game.PartyGameService

import app.util.JsonUtils

class GameEmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Lazy, but first read in init by addView, so it is built during construction.
     */
    private val binding by lazy {
        RenroRoViewGameEmojiBinding.inflate(LayoutInflater.from(context), this, false)
    }
    /**
     * The order of these drawables sets each icon's position, and the position is what picks the
     * game type, so reordering them changes which game a tap starts.
     */
    private val gameAdapter =
        GameEmojiAdapter(
            listOf(
                R.drawable.virtual_party_img_game_rock,
                R.drawable.virtual_party_img_game_dice,
                R.drawable.virtual_party_img_game_lucky_number
            )
        )

    init {
        addView(binding.root)
        setupRecycler()
        setupItemClick()
    }

    fun setupItemClick() {
        gameAdapter.setOnItemClickListener { adapter, view, position -> onGameItemClick(adapter, view, position) }
    }

    fun setupRecycler() {
        binding.rvPartyGameEmoji.setAdapter(gameAdapter)
        binding.rvPartyGameEmoji.addItemDecoration(SpaceItemDecoration(4, 8))
    }

    private fun onGameItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userId = UserManager.currentUserId()
        // Positions start at 0, game types at 1
        val game = DialogTracker.gameTypeOf(position + 1)

        // Logged on every tap, before the permission check, so it also counts taps that start no
        // game, including those with an UNKNOWN type.
        EventTracker.trackEvent(
            "ChatEmojiCard_ClickGame", "game_selected" to game.ordinal.toString()
        )

        // A game starts only when the user is allowed to play and the position maps to a real game
        // type; otherwise the tap does nothing beyond the analytics event.
        if (DialogTracker.canPlayGame(userId) && game != PartyGameType.UNKNOWN) {
            PartyGameService.startGame(
                userId, game, object : SimpleHttpCallback<PartyGameResultInfo>() {
                    override fun onNext(t: PartyGameResultInfo?) {
                        // If no room message manager is returned, the result is dropped without
                        // notice; a null result is serialized as it is under partyGame.
                        roomMessageManager(RenroRoHelper)
                            ?.sendMessage(
                                10701, mapOf("partyGame" to JsonUtils.toJson(t))
                            )
                    }
                })
        }
    }
}
