package cn.cynevel.android.renroro.api

import cn.cynevel.android.renroro.bean.JoinedRoomPartyInfo
import cn.cynevel.android.renroro.bean.PartyCreateRoomRequest
import cn.cynevel.android.renroro.bean.PartyInfo
import cn.cynevel.android.renroro.bean.RoomBubbleCoverInfo
import cn.cynevel.android.renroro.bean.RoomCreateTypeInfo
import cn.cynevel.android.renroro.bean.RoomGambleDiceBetType
import cn.cynevel.android.renroro.bean.RoomGambleDiceResultInfo
import cn.cynevel.android.renroro.bean.RoomInfoData
import cn.cynevel.android.renroro.bean.ReminderPersonRequestData
import cn.cynevel.android.renroro.bean.RoomInfo
import cn.cynevel.android.renroro.bean.RoomJoinRecordInfo
import cn.cynevel.android.renroro.bean.RoomRequestData
import cn.cynevel.android.renroro.bean.RoomResourceData
import cn.cynevel.android.renroro.bean.RoomStatisticsInfo
import cn.cynevel.android.renroro.bean.RoomUpdateInfo
import cn.cynevel.android.renroro.bean.RoomUserDisbandInfo
import cn.cynevel.android.renroro.bean.RoomUserInfo
import cn.cynevel.android.renroro.bean.RoomUserProfileInfo
import cn.talvafen.android.net.HttpResult
import com.cynevel.android.entity.renroro.GiftReceiver
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 虚拟派对API
 */
interface IRenroRoApi {

    /**
     * 拉取虚拟派对房间列表
     */
    @GET("virtual/party/room/list")
    fun getRoomListInfo(@QueryMap maps: Map<String, @JvmSuppressWildcards Any?>?): Observable<HttpResult<RoomRequestData?>>

    /**
     * 创建虚拟派对房间
     */
    @POST("virtual/party/room/create")
    fun createRenroRoRoom(@Body partyCreateRequest: PartyCreateRoomRequest): Observable<HttpResult<PartyInfo>>

    /**
     * 查询可创建的房间类型
     */
    @GET("virtual/party/room/createType")
    fun queryCreateRoomTypes(): Observable<HttpResult<RoomCreateTypeInfo>>

    /**
     * 推荐房间（挽留弹窗）
     */
    @GET("virtual/party/room/recommend")
    fun requestRecommendRoom(): Observable<HttpResult<RoomInfoData>>

    /**
     * 会员气泡的展示图
     */
    @GET("virtual/party/bubble/cover/list")
    fun queryRoomBubbleCoverList(): Observable<HttpResult<List<RoomBubbleCoverInfo>?>>

    /**
     * 创建房间时获取资源
     */
    @GET("virtual/party/resource/list")
    fun getCreateRoomResource(): Observable<HttpResult<RoomResourceData>>

    /**
     * 更新选择资源
     *
     * @param roomUpdateInfo
     */
    @POST("virtual/party/room/update")
    fun updateRoomRes(@Body roomUpdateInfo: RoomUpdateInfo): Observable<HttpResult<Any>>

    /**
     * 获取房间详情
     */
    @GET("virtual/party/room/detail")
    fun getRoomDetail(@Query("id") roomId: Long): Observable<HttpResult<RoomInfo>>


    /**
     * 离开
     */
    @FormUrlEncoded
    @POST("virtual/party/room/exit")
    fun exitRoom(@Field("id") roomId: Long): Observable<HttpResult<Void?>>

    /**
     * 获取房间内的人
     */
    @GET("virtual/party/room/roomer/list")
    fun getRoomUserList(@Query("id") roomId: Long): Observable<HttpResult<List<RoomUserInfo>>>

    /**
     * 获取房间内的人用于送礼弹窗
     */
    @GET("virtual/party/room/roomer/list")
    fun getRoomUserListForGift(@Query("id") roomId: Long): Observable<HttpResult<MutableList<GiftReceiver>>>

    /**
     * 获取房间内人的详情
     */
    @GET("virtual/party/room/roomer/detail")
    fun getRoomerDetail(@Query("targetUserId") targetUserId: String): Observable<HttpResult<RoomUserProfileInfo>>

    /**
     * 获取房主解散派对信息
     */
    @GET("virtual/party/room/roomer/detail")
    fun getRoomerDisbandInfo(@Query("targetUserId") ownerUserId: String): Observable<HttpResult<RoomUserDisbandInfo>>

    /**
     * 获取房间内某人用于送礼弹窗
     */
    @GET("virtual/party/room/roomer/detail")
    fun getRoomerForGift(@Query("targetUserId") targetUserId: String): Observable<HttpResult<GiftReceiver>>

    /**
     * 踢出房间
     * @param roomId Long
     * @param targetUserId String
     * @return Observable<HttpResult<Void?>>
     */
    @FormUrlEncoded
    @POST("virtual/party/room/kickOut")
    fun kickOut(@Field("id") roomId: Long, @Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 加入房间
     */
    @FormUrlEncoded
    @POST("virtual/party/room/join")
    fun joinRoom(@Field("id") roomId: Long): Observable<HttpResult<JoinedRoomPartyInfo>>

    /**
     * 解散房间
     * @param roomId Long
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/disband")
    @FormUrlEncoded
    fun disbandRoom(@Field("id") roomId: Long): Observable<HttpResult<Void?>>

    /**
     * 邀请上麦
     * @param roomId Long
     * @param targetUserId String
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/invite")
    @FormUrlEncoded
    fun inviteTakeSeat(@Field("partyRoomId") roomId: Long, @Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 邀请上麦回复
     * @param roomId Long
     * @param userId String
     * @param agree Boolean
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/inviteReply")
    @FormUrlEncoded
    fun replyInviteTakeSeat(@Field("partyRoomId") roomId: Long,
                            @Field("targetUserId") userId: String,
                            @Field("agree") agree: Boolean): Observable<HttpResult<Void?>>

    /**
     * 申请上麦
     * @param roomId Long
     * @param microIndex Int?
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/apply")
    @FormUrlEncoded
    fun applyTakeSeat(@Field("partyRoomId") roomId: Long, @Field("microIndex") microIndex: Int?): Observable<HttpResult<Void?>>

    /**
     * 申请上麦答复
     * @param roomId Long
     * @param userId String
     * @param agree Boolean
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/applyReply")
    @FormUrlEncoded
    fun replyApplyTakeSeat(@Field("partyRoomId") roomId: Long,
                           @Field("targetUserId") userId: String,
                           @Field("agree") agree: Boolean): Observable<HttpResult<Void?>>

    /**
     * 站起（下麦）
     * @param roomId Long
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/close")
    @FormUrlEncoded
    fun leaveSeat(@Field("partyRoomId") roomId: Long): Observable<HttpResult<Void?>>

    /**
     * 送下去
     * @param roomId Long
     * @param targetUserId String
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/kickOut")
    @FormUrlEncoded
    fun offMic(@Field("partyRoomId") roomId: Long, @Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 闭麦
     * @param roomId Long
     * @param targetUserId String
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/ban")
    @FormUrlEncoded
    fun banMic(@Field("partyRoomId") roomId: Long, @Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 开麦
     * @param roomId Long
     * @param targetUserId String
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/unban")
    @FormUrlEncoded
    fun reopenMic(@Field("partyRoomId") roomId: Long, @Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 麦位开/关闭
     * @param roomId Long
     * @param switchState Int
     * @return Observable<HttpResult<Void?>>
     */
    @POST("virtual/party/room/micro/updateSwitch")
    @FormUrlEncoded
    fun switchMic(@Field("partyRoomId") roomId: Long, @Field("switchState") switchState: Int): Observable<HttpResult<Void?>>


    /**
     * 查询房间统计
     */
    @GET("virtual/party/room/statistics")
    fun getRoomStatistics(@Query("partyRoomId") partyRoomId: Long): Observable<HttpResult<RoomStatisticsInfo?>>


    /**
     * 分批查询入场记录
     * @param partyRoomId
     * @param cursor 分页参数
     */
    @GET("virtual/party/room/joinRecord/query")
    fun getRoomJoinRecord(@Query("partyRoomId") partyRoomId: Long,
                          @Query("cursor") cursor: Long?): Observable<HttpResult<RoomJoinRecordInfo?>>

    /**
     * 根据房间Id刷新房间token信息
     * @param partyRoomId
     */
    @GET("virtual/party/room/refreshToken")
    fun refreshToken(@Query("partyRoomId") partyRoomId: Long): Observable<HttpResult<String?>>

    /**
     * 获取提醒列表
     * @param maps
     */
    @GET("virtual/party/room/reminded/user/list")
    fun getReminderPersonList(@QueryMap maps: Map<String, @JvmSuppressWildcards Any?>?): Observable<HttpResult<ReminderPersonRequestData?>>

    /**
     * 取消提醒
     * @param targetUserId
     */
    @FormUrlEncoded
    @POST("virtual/party/room/reminded/cancel")
    fun cancelReminder(@Field("targetUserId") targetUserId: Long): Observable<HttpResult<Any>>


    /**
     * 添加提醒
     * @param targetUserId
     */
    @FormUrlEncoded
    @POST("virtual/party/room/reminded/add")
    fun addRemind(@Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 移除提醒
     * @param targetUserId
     */
    @FormUrlEncoded
    @POST("virtual/party/room/reminded/cancel")
    fun removeRemind(@Field("targetUserId") targetUserId: String): Observable<HttpResult<Void?>>

    /**
     * 申请成为房间管理员
     */
    @POST("virtual/party/room/manager/apply")
    @FormUrlEncoded
    fun applyManager(@Field("partyRoomId") roomId: Long): Observable<HttpResult<Void?>>

    /**
     * 房主答复管理员申请
     */
    @POST("virtual/party/room/manager/applyReply")
    @FormUrlEncoded
    fun replyApplyManager(@Field("partyRoomId") roomId: Long,
                          @Field("targetUserId") userId: String,
                          @Field("agree") agree: Boolean): Observable<HttpResult<Void?>>

    /**
     * 开启掷骰子: players 人数, coin 每人下注的金币
     */
    @POST("virtual/party/gambleDice/start")
    @FormUrlEncoded
    fun startGambleDice(@Field("partyRoomId") roomId: Long,
                        @Field("maxParticipant") players: Int,
                        @Field("coin") coin: Int): Observable<HttpResult<Void>>

    /**
     * 掷骰子下注
     */
    @POST("virtual/party/gambleDice/bet")
    @FormUrlEncoded
    fun betGambleDice(@Field("gambleDiceId") gambleDiceId: Long,
                      @Field("diceBet") type: RoomGambleDiceBetType,
                      @Field("coin") coin: Int): Observable<HttpResult<Void>>

    /**
     * 掷骰子结果
     */
    @GET("virtual/party/gambleDice/result")
    fun queryGambleDiceResult(@Query("gambleDiceId") gambleDiceId: Long): Observable<HttpResult<RoomGambleDiceResultInfo>>
}
