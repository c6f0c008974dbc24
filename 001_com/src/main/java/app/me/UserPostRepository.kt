/*
 * Wraps two callback-based user requests as RxJava observables. fetchPosts loads the current
 * user's home posts page by page and keeps the paging position in the shared cursor field between
 * calls. A refresh starts from -1, and later calls continue from the last cursor. getUserList
 * makes one fixed gift-list request through a single reused subscriber. Failures from either
 * request reach subscribers as ResponseException errors.
 */
package app.me

import app.avatar.DataCenter
import app.net.UserRequests
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.android.middleware.exception.SoulException
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.user.bean.UserPost
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observable

class UserPostRepository : IModel {
    var mine: Mine? = null
        private set
    /**
     * This is the paging position for fetchPosts, where -1 means the start. It is replaced only
     * when a response carries a cursor of zero or more.
     */
    var cursor = -1L

    fun getUserList(): Observable<List<User>> {
        return Observable.create(UserListSubscriber.instance)
    }

    fun fetchPosts(refresh: Boolean): Observable<List<Post>> {
        return Observable.create(object : ObservableOnSubscribe<List<Post>> {
            override fun subscribe(it: ObservableEmitter<List<Post>>) {
                UserRequests.getUserHomeList(DataCenter.getUserId(),
                    if (refresh) -1 else cursor, object : SimpleHttpCallback<UserPost>() {
                        override fun onNext(response: UserPost?) {
                            var response = response
                            // A null response becomes an empty page with cursor -1, so subscribers
                            // still receive an empty list and the cursor stays as it was.
                            if (response == null) {
                                response = UserPost()
                                response.posts = emptyList()
                                response.pageCursor = -1
                            }
                            val nextCursor = response.pageCursor
                            // For example, with cursor 40 a response cursor of -1 keeps 40, while
                            // a response cursor of 60 moves it to 60.
                            cursor = if (nextCursor >= 0) {
                                nextCursor
                            } else {
                                cursor
                            }
                            it.onNext(response.posts)
                        }

                        override fun onError(code: Int, message: String) {
                            super.onError(code, message)
                            val e: SoulException =
                                ResponseException(message)
                            // The error code is copied onto the exception so subscribers can read
                            // it along with the message.
                            e.code = code
                            it.onError(e)
                        }
                    })
            }
        })
    }

    private class UserListSubscriber :
        ObservableOnSubscribe<List<User>> {
        @Throws(Exception::class)
        override fun subscribe(it: ObservableEmitter<List<User>>) {
            UserRequests.getUserGiftList(
                DataCenter.getUserId(),
                1,
                20,
                UserListCallback(it)
            )
        }

        private class UserListCallback(private val emitter: ObservableEmitter<List<User>>) :
            SimpleHttpCallback<List<User>>() {
            override fun onNext(response: List<User>?) {
                // A null or empty list emits nothing, and no completion is signalled here either.
                if (response == null || response.isEmpty()) {
                    return
                }
                emitter.onNext(response)
            }

            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                // Skipping a disposed emitter keeps the error from going to RxJava's global error
                // handler.
                if (emitter.isDisposed) {
                    return
                }
                emitter.onError(ResponseException(message))
            }
        }

        companion object {
            /**
             * One instance serves every subscription, which works because the subscriber keeps no
             * per-call state.
             */
            val instance =
                UserListSubscriber()
        }
    }
}
