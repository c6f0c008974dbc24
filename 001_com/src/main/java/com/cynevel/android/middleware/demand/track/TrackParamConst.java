/*
 * Groups tracking strings into three annotation types: parameter names, event ids and page ids.
 * Fields declared in an annotation type are implicitly public static final constants, so each
 * value can be read as, for example, TrackParamConst.EventId.GIFT_POPUP_CLICK_SEND. The string
 * values, not the constant names, are the keys recorded, so editing a string changes the recorded
 * key while renaming a constant does not.
 */
package com.cynevel.android.middleware.demand.track;

public class TrackParamConst {

    /**
     * Keys for values attached to an event, such as the target user id, the post id or the filter
     * used.
     */
    public @interface ConstParam{
        //用户id
        String TUID = "tUid";
        //帖子id
        String TRACK_ID = "trackId";
        /**
         * Generic key whose meaning depends on the event it is attached to.
         */
        String TYPE = "type";

        //拍照或录视频 + 滤镜埋点 params
        String STICKER = "sticker";
        String FILTER = "filter";
    }

    /**
     * Event names follow a Page_Action pattern, for example GiftPopup_ClickSend: the area first,
     * then the action.
     */
    public @interface EventId {
        //导航栏
        String NAVIGATIONBAR_PLANT = "Navigationbar_Plant";
        String NAVIGATIONBAR_SQUARE = "Navigationbar_Square";
        String NAVIGATIONBAR_PUBLISH = "Navigationbar_Publish";
        String NAVIGATIONBAR_CHAT = "Navigationbar_Chat";
        String NAVIGATIONBAR_HOME = "Navigationbar_Home";

        //消息推送点击(notices or pushEvent)
        String APP_PUSH_MESSAGE_CLICK = "App_PushMessageClick";

        //地球热配-点击匹配
        String PLANT_MAIN_GLOBE_MATCH_CLICK = "PlantMain_GlobeMatchClick";

        //拍照或录视频
        String CAMERA_MAIN_RECORD = "CameraMain_Record";

        //记录我的见面点击
        String HOME_MAIN_CLICK_MY_MEET_UP = "HomeMain_ClickMyMeetUp";

        //头像更多
        String HOME_TA_MAIN_CLICK_MORE = "HomeTaMain_ClickMore";

        //广场卡片点击
        String PARTY_ROOM_LIST_CARD_CLICK = "PartyRoomList_CardClick";

        //广场创建
        String PARTY_ROOM_LIST_CREATE_ROOM = "PartyRoomList_CreateRoom";

        //创建开播
        String CREATE_PARTY_ROOM_CLICK_START = "CreatePartyRoom_ClickStart";

        //创建结果
        String CREATE_PARTY_ROOM_RESULT = "CreatePartyRoom_Result";

        //进房发送礼物
        String PARTY_ROOM_SPACE_SEND_GIFT = "PartyRoomSpace_SendGift";

        //上才点击接受上麦
        String ROOM_SPACE_ACCEPT_MIC_INVITATION = "RoomSpace_AcceptMicInvitation";

        //上才点击接受申请
        String ROOM_SPACE_ACCEPT_MIC_APPLICATION = "RoomSpace_AcceptMicApplication";

        //音乐库banner点击
        String MUSIC_POOL_CLICK_BANNER_BTN = "MusicPool_ClickBannerBTN";

        //分享房间成功
        String ROOM_SPACE_SHARE_SUCCESS = "RoomSpace_ShareSuccess";

        //分享房间失败
        String ROOM_SPACE_SHARE_FAIL = "RoomSpace_ShareFail";

        //点击礼物墙
        String GIFT_POPUP_CLICK_GIFT_WALL = "GiftPopup_ClickGiftWall";

        //点击发送
        String GIFT_POPUP_CLICK_SEND = "GiftPopup_ClickSend";



        //点击聊天
        String POST_SQUARE_CLICK_CHAT = "PostSquare_ClickChat";

        //点击小黄心
        String POST_SQUARE_CLICK_LIKE = "PostSquare_ClickLike";

        //点击评论区
        String POST_SQUARE_CLICK_COMMENT = "PostSquare_ClickComment";

    }

    /**
     * Page names follow an Area_Page pattern, for example PostSquare_Newest, and name screens
     * rather than actions.
     */
    public @interface PageId {
        //匹配主页
        String PLANT_SOUL_MATCH_MAIN = "Plant_SoulMatchMain";

        //关注tab
        String POST_SQUARE_FOLLOW = "PostSquare_Follow";
        //广场最新tab
        String POST_SQUARE_NEWEST = "PostSquare_Newest";
        //广场搜索点击
        String POST_SQUARE_SEARCH = "PostSquare_Search";
        //搜索结果页
        String POST_SQUARE_SEARCH_RESULT = "PostSquare_SearchResult";
        //广场点击话题tag
        String POST_SQUARE_TAG = "PostSquare_Tag";
        //广场点击消息
        String POST_SQUARE_MY_MESSAGE = "PostSquare_MyMessage";
        //帖子详情
        String POST_DETAIL = "Post_Detail";
        //头像主页
        String HOME_PAGE_TA_MAIN = "HomePage_TAMain";
        //首页
        String HOME_PAGE_MAIN = "HomePage_Main";
        //相机
        String CAMERA_MAIN = "Camera_Main";
        //设置
        String HOME_PAGE_SETTINGS_MAIN = "HomePage_SettingsMain";
        //启动页
        String LAUNCH_OPEN_PAGE = "LaunchOpen_Page";
        //动漫形象
        String HOME_PAGE_AVATAR_RESULT = "HomePage_AvatarResult";
        //虚拟形象广场
        String VIRTUAL_PARTY_ROOM_LIST = "RenroRo_RoomList";
        //创建房间
        String VIRTUAL_PARTY_CREATE_ROOM = "RenroRo_CreateRoom";
        //虚拟形象房间
        String VIRTUAL_PARTY_ROOM_SPACE = "RenroRo_RoomSpace";
        //登录注册
        String REGISTER_LOGIN_PHONE_NUMBER_EMAIL = "RegisterLogin_PhoneNumberEmail";
        //送礼页面
        String GIFT_POPUP = "Gift_Popup";
    }
}
