package game

import cn.cynevel.android.renroro.bean.PartyGameResultInfo
import cn.cynevel.android.renroro.bean.PartyGameType
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.random.Random

/**
 * The room's small games (GameEmojiView): the user's throw is drawn here, as the chat's dice and
 * finger guess are (finger 1 to 3, dice 1 to 6, a lucky number of four digits), and handed to the
 * caller, who tells the room.
 */
object PartyGameService {
    fun startGame(userId: String, game: PartyGameType, callback: SimpleHttpCallback<PartyGameResultInfo>) {
        val result = when (game) {
            PartyGameType.FINGER -> Random.nextInt(1, 4)
            PartyGameType.DICE -> Random.nextInt(1, 7)
            PartyGameType.LUCKY_NUMBER -> Random.nextInt(0, 10000)
            PartyGameType.UNKNOWN -> null
        }
        callback.onNext(PartyGameResultInfo(game, result))
    }
}
