/*
 * PostRequest is the serializable payload for publishing a post, plus local-only fields (uuid,
 * sendStatus, isSend). Post.convertToPostRequest fills it and Post.convertPostWithLocalRequest
 * reads it back, both over the same core fields. Neither touches signature, innerTags, atList,
 * soulmateUserId, alias, utcCreateTime or the targetAvatar fields.
 */
package com.cynevel.android.middleware.post;

import com.cynevel.android.entity.middleware.AtInfo;

import app.annotation.Alias;

import java.io.Serializable;
import java.util.List;

public class PostRequest implements Serializable {

    /**
     * @字段描述：本地用的 uuid 唯一标识
     */
    public String uuid = "";

    /**
     * @字段描述：string 作者ID
     */
    @Alias("作者ID")
    public String authorId;

    /**
     * @字段描述：string 头像
     */
    public String avatarUrl;

    /**
     * @字段描述： string 签名
     */
    public String signature;

    /**
     * @字段描述：该帖子的具体内容
     */
    @Alias("该帖子的具体内容")
    public String content;

    /**
     * @字段描述： 帖子标签
     */
    @Alias("帖子标签")
    public List<Tag> tags;

    /**
     * @字段描述：帖子文本标签
     */
    @Alias("帖子文本标签")
    public List<InnerTag> innerTags;

    @Alias("发表该帖子时的天气状况")
    public int weather;

    /**
     * @字段描述：上传帖子的附件
     */
    @Alias("上传帖子的附件")
    public List<Attachment> attachments;

    /**
     * @字段描述：位置
     */
    @Alias("位置")
    public PostPosition position;

    @Alias("是否允许转发")
    public boolean relay;

    /**
     * @字段描述：是否来自转载
     */
    @Alias("来自转载")
    public boolean tort;

    @Alias("是否允许下载")
    public boolean download;

    /**
     * @字段描述：该帖子的可见性
     */
    @Alias("该帖子的可见性")
    public int visibility;

    @Alias("用于soulmate空间的标识")
    public boolean soulmate;

    @Alias("对于当前用户应该展示的备注信息")
    public String alias;

    /**
     * @字段描述：是否为匿名帖
     */
    @Alias("是否为匿名帖")
    public boolean anonymous;

    /**
     * @字段描述：投票信息
     */
    @Alias("投票信息")
    public PostRequestVoteInfo voteItems;

    /**
     * Neither Post conversion reads or writes atList.
     */
    @Alias("帖子的@信息")
    public List<AtInfo> atList;

    /**
     * @字段描述：soulmate帖子对应的soulmateId
     */
    @Alias("soulmate帖子对应的soulmateId")
    public long soulmateUserId;

    /**
     * @字段描述：本地数据
     */
    @Alias("本地数据")
    public int sendStatus;

    /**
     * Becomes Post.isSend through the conversion. There it decides whether toMusicPost and
     * toVideoPost read realFileUrl or fileUrl.
     */
    public boolean isSend;//本地数据

    public int type;

    /**
     * Copied both ways with Post.id by the two conversions.
     */
    public long id;

    /**
     * @字段描述：头像花环挂件
     */
    public String garlandUrl;

    /**
     * @字段描述：UTC时间
     */
    public long utcCreateTime;

    public String targetAvatarName;
    public String targetAvatarColor;


}
