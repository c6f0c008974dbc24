package app.square.gift

/**
 * 关注提醒头部
 */
class FollowRemindItem
