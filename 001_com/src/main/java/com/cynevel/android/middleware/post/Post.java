/*
 * Post is the serializable post model, combining server fields, local send state (uuid,
 * sendStatus, isSend, isLocalAnonymous) and display helpers. convertPostWithLocalRequest and
 * convertToPostRequest map field by field between it and PostRequest. toMusicPost and toVideoPost
 * project it into narrower models and pick the first attachment's realFileUrl over fileUrl while
 * isSend is true. The count getters read postInteractionInfoModel and fall back to a localized
 * label or an empty string. Most conversions assign references, so lists and the interaction model
 * end up shared between objects.
 */
package com.cynevel.android.middleware.post;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.R;

import app.annotation.Alias;
import app.avatar.DataCenter;
import app.common.VoteUtils;
import app.util.ListUtils;
import app.util.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Post implements Serializable {

    /**
     * @字段描述：id
     */
    public long id; //PostId

    /**
     * @字段描述：string 作者ID
     */
    @Alias("作者ID")
    public String authorId;

    /**
     * @字段描述：头像
     */
    public String avatarUrl;

    /**
     * @字段描述：头像花环挂件
     */
    @Alias("头像花环挂件")
    public String garlandUrl;

    /**
     * @字段描述：string 作者个性签名
     */
    public String authorSignature;

    /**
     * @字段描述：该帖子的具体内容
     */
    @Alias("该帖子的具体内容")
    public String content;

    @Alias("发表该帖子时的天气状况")
    public int weather;

    /**
     * @字段描述：帖子标签
     */
    @Alias("帖子标签")
    public List<Tag> tagsResModel;

    /**
     * @字段描述：帖子文本标签
     */
    @Alias("帖子文本标签")
    public List<InnerTag> innerTags;

    /**
     * @字段描述：请求得到的帖子的附件
     */
    @Alias("请求得到的帖子的附件")
    public List<Attachment> attResModelList;

    /**
     * @字段描述：位置
     */
    @Alias("位置")
    public PostPosition postPositionResModel;

    /**
     * @字段描述：帖子状态
     */
    @Alias("帖子状态")
    public int state;

    public List<RecommendComment> recommendComments;

    /**
     * @字段描述：评论内容
     */
    public List<String> commentContent;

    /**
     * @字段描述：帖子交互信息model
     */
    @Alias("帖子交互信息model")
    public PostInteractionInfo postInteractionInfoModel;

    /**
     * @字段描述：UTC 时间
     */
    public long utcCreateTime; //UTC时间

    /**
     * @字段描述：是否关注帖子作者
     */
    @Alias("是否关注帖子作者")
    public boolean followedAuthor;

    /**
     * @字段描述：用于soulmate空间的标识
     */
    @Alias("用于soulmate空间的标识")
    public boolean soulmate;

    /**
     * @字段描述：来自转载
     */
    @Alias("来自转载")
    public boolean tort;

    /**
     * @字段描述：官方标签
     */
    @Alias("是否为匿名帖")
    public int officialTag;

    /**
     * @字段描述：type
     */
    public int type;

    /**
     * @字段描述：是否允许下载
     */
    @Alias("是否允许下载")
    public boolean download;

    /**
     * @字段描述：是否允许转发
     */
    @Alias("是否允许转发")
    public boolean relay;

    /**
     * @字段描述：该帖子的可见性
     */
    @Alias("该帖子的可见性")
    public int visibility;

    /**
     * @字段描述：自己主页置顶
     */
    @Alias("自己主页置顶")
    public boolean topped;

    /**
     * @字段描述：来自xxx星球
     */
    @Alias("来自xxx星球")
    public String authorPlanet;

    /**
     * @字段描述：来自xxx星球的编码
     */
    @Alias("来自xxx星球")
    public int authorPlanetCode;

    /**
     * @字段描述：是否为匿名帖
     */
    @Alias("是否为匿名帖，新字段")
    public boolean anonymous;

    /**
     * @字段描述：本地匿名标识
     */
    public boolean isLocalAnonymous;

    /**
     * @字段描述：投票信息
     */
    @Alias("投票信息")
    public PostVoteInfo postVoteResModel;

    /**
     * @字段描述：帖子的@信息
     */
    @Alias("帖子的@信息")
    public List<AtInfo> atList;

    /**
     * @字段描述：本地数据,发送状态
     */
    @Alias("本地数据,发送状态")
    public int sendStatus;

    /**
     * @字段描述：是否为投票贴
     */
    @Alias("是否为投票贴")
    public boolean isVotePost;

    @Alias("管理员推荐")
    public boolean adminRecommended;

    @Alias("管理员置顶")
    public boolean adminTopped;

    /**
     * @字段描述：是否VIP
     */
    @Alias("是否是VIP")
    public boolean vip;

    /**
     * @字段描述：当前用户是否是作者
     */
    @Alias("当前用户是否是作者")
    public boolean creator;

    /**
     * @字段描述：本地数据,是否发送成功
     */
    public boolean isSend;

    /**
     * @字段描述：上一次互动的时间
     */
    public long interactionTime;

    /**
     * @字段描述：本地用的 uuid 唯一标识
     */
    public String uuid = "";

    /**
     * @字段描述：本地变量，是否是焦点推荐
     */
    public boolean isFocusRecommend = false;

    /**
     * @字段描述：被推荐的帖子会有TAG来源
     */
    @Alias("被推荐的帖子会有TAG来源")
    public String recTag;

    public long localCurrentTagId;

    public boolean isExpanded = false;

    /**
     * @方法描述：本地request的转换
     */
    public static Post convertPostWithLocalRequest(PostRequest tempPostRequest) {
        // Copies the core fields from the request by reference, so attachments, tags and position
        // are shared with tempPostRequest. innerTags, atList, signature and utcCreateTime are not
        // carried over and stay null or 0 on the result.
        Post post = new Post();
        post.id = tempPostRequest.id;
        post.attResModelList = tempPostRequest.attachments;
        post.avatarUrl = tempPostRequest.avatarUrl;
        post.postPositionResModel = tempPostRequest.position;
        post.authorId = tempPostRequest.authorId;
        post.tagsResModel = tempPostRequest.tags;
        post.weather = tempPostRequest.weather;
        post.type = tempPostRequest.type;
        post.download = tempPostRequest.download;
        post.relay = tempPostRequest.relay;
        post.tort = tempPostRequest.tort;
        post.visibility = tempPostRequest.visibility;
        post.soulmate = tempPostRequest.soulmate;
        post.content = tempPostRequest.content;
        post.uuid = tempPostRequest.uuid;
        post.sendStatus = tempPostRequest.sendStatus;
        post.isSend = tempPostRequest.isSend;
        post.garlandUrl = tempPostRequest.garlandUrl;

        // A fresh interaction model with all counts 0, so the count getters skip their null
        // branch; getLikeNumbers(true) then returns the localized like label through the count of
        // 0 or less case.
        post.postInteractionInfoModel = new PostInteractionInfo();
        // A vote post only when voteItems exists and holds at least one option. Otherwise
        // isVotePost stays false and postVoteResModel null, and convertToPostRequest relies on
        // that to skip vote handling.
        if (tempPostRequest.voteItems != null && !ListUtils.isEmpty(tempPostRequest.voteItems.getVoteItemModels())) {
            post.isVotePost = true;
            List<VoteEditItem> list = tempPostRequest.voteItems.getVoteItemModels();
            PostVoteInfo postVoteInfo = new PostVoteInfo();
            // The vote's option type is taken from the first option only; each VoteOptionShowItem
            // still keeps its own type.
            postVoteInfo.setVoteOptionType(list.get(0).type);
            // Capacity 4 is only a sizing hint; more options simply grow the list.
            final List<VoteOptionShowItem> itemList = new ArrayList<>(4);
            for (VoteEditItem optionItem : list) {
                VoteOptionShowItem item = new VoteOptionShowItem(optionItem.type, optionItem.content);
                item.realFileUrl = optionItem.realFileUrl;
                // Labels follow each option's position as found by indexOf, so the first option
                // gets VoteUtils.optionLabel(0) and the third optionLabel(2).
                item.setShowNumber(VoteUtils.optionLabel(list.indexOf(optionItem)));
                itemList.add(item);
            }
            postVoteInfo.setVoteItemModels(itemList);
            post.postVoteResModel = postVoteInfo;
        }
        post.anonymous = tempPostRequest.anonymous;
        post.isLocalAnonymous = tempPostRequest.anonymous;
        // For anonymous posts, authorId is overwritten with "-1" after the copy above, so the
        // request's real author id is not kept. A later convertToPostRequest sends "-1" back.
        if (tempPostRequest.anonymous) {
            post.authorId = "-1"; // 伪装成匿名 authorId
        }

        // creator is forced true and vip is read from DataCenter.isVip() at conversion time, not
        // from the request.
        post.creator = true;
        post.vip = DataCenter.isVip();
        return post;
    }

    public Post() { //构造方法
    }

    public Post(long id) {
        super();
        this.id = id;
    }

    /**
     * @方法描述：request的转换
     */
    public PostRequest convertToPostRequest() {
        // Reverses convertPostWithLocalRequest for the same core fields, again by reference.
        // innerTags, atList and signature are not written, and authorId is passed on as stored.
        PostRequest request = new PostRequest();
        request.id = this.id;
        request.attachments = this.attResModelList;
        request.avatarUrl = this.avatarUrl;
        request.position = this.postPositionResModel;
        request.authorId = this.authorId;
        request.tags = this.tagsResModel;
        request.weather = this.weather;
        request.type = this.type;
        request.download = this.download;
        request.relay = this.relay;
        request.tort = this.tort;
        request.visibility = this.visibility;
        request.soulmate = this.soulmate;
        request.content = this.content;
        request.uuid = this.uuid;
        request.sendStatus = this.sendStatus;
        request.isSend = this.isSend;
        request.garlandUrl = this.garlandUrl;

        // Requires postVoteResModel to be non-null whenever isVotePost is true;
        // convertPostWithLocalRequest sets both together. Each shown option is rebuilt from its
        // type, content and realFileUrl, and the display labels are dropped.
        if (isVotePost) {
            List<VoteEditItem> editItemList = new ArrayList<>(4);
            List<VoteOptionShowItem> itemList = this.postVoteResModel.getVoteItemModels();
            for (VoteOptionShowItem item : itemList) {
                VoteEditItem editItem = new VoteEditItem(item.type, item.content);
                editItem.realFileUrl = item.realFileUrl;
                editItemList.add(editItem);
            }
            PostRequestVoteInfo requestVoteInfo = new PostRequestVoteInfo();
            requestVoteInfo.setVoteItemModels(editItemList);
            request.voteItems = requestVoteInfo;
        }
        request.anonymous = this.anonymous;
        return request;
    }

    /**
     * The MusicPost shares postInteractionInfoModel with this post; its collected and liked fields
     * stay false.
     */
    public MusicPost toMusicPost() {
        MusicPost post = new MusicPost();
        post.postId = this.id;
        post.authorId = this.authorId;
        post.avatarUrl = this.avatarUrl;
        // url and fileDuration are set only when there are no attachments or the first one has
        // type 3; any other first type leaves them null and 0. An empty list gives url "" and
        // duration 0.
        if (ListUtils.isEmpty(this.attResModelList) || this.attResModelList.get(0).type == 3) {
            // While isSend is true, the first attachment's realFileUrl is used instead of its
            // fileUrl.
            String url = ListUtils.isEmpty(this.attResModelList) ? "" : this.isSend ?
                    this.attResModelList.get(0).realFileUrl : this.attResModelList.get(0).fileUrl;
            post.url = url;
            post.fileDuration = ListUtils.isEmpty(this.attResModelList) ?
                    0 : this.attResModelList.get(0).fileDuration;
        }
        post.postInteractionInfoModel = this.postInteractionInfoModel;
        post.isSend = this.isSend;
        post.officialTag = this.officialTag;

        return post;
    }

    /**
     * @方法描述：喜欢数
     */
    public String getLikeNumbers(boolean hasDefaultStr) {
        // Without an interaction model, the result is the localized like label when hasDefaultStr
        // is true, else "".
        if (postInteractionInfoModel == null) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_like) : "";
        }
        int likeCount = postInteractionInfoModel.likeCount;

        // The checks run in order: exactly 1000 gives "1k", above 999 returns the stored
        // likeCountStr as is, 0 or less falls back as for a missing model, and 1 to 999 print the
        // number. E.g. 1000 gives "1k", 2500 gives likeCountStr and 42 gives "42".
        if (likeCount == 1000) {
            return "1k";
        }
        if (likeCount > 999) {
            return (String) postInteractionInfoModel.likeCountStr;
        }
        if (likeCount <= 0) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_like) : "";
        }
        return String.valueOf(likeCount);
    }

    /**
     * @方法描述：评论数
     */
    public String getCommentNumbers(boolean hasDefaultStr) {
        // Follows the same order of checks as getLikeNumbers, using commentCount, commentCountStr
        // and the localized comment label.
        if (postInteractionInfoModel == null) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_comment) : "";
        }
        int commentCount = postInteractionInfoModel.commentCount;

        if (commentCount == 1000) {
            return "1k";
        }
        if (commentCount > 999) {
            return (String) postInteractionInfoModel.commentCountStr;
        }
        if (commentCount <= 0) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_comment) : "";
        }
        return String.valueOf(commentCount);
    }

    /**
     * @方法描述：分享数
     */
    public String getShareNumbers() {
        // There is no default label here: a missing model or a count of 0 or less gives "".
        if (postInteractionInfoModel == null) {
            return "";
        }
        int repostCount = postInteractionInfoModel.repostCount;
        // The whole range 1000 to 1099 shortens to "1k"; e.g. 1050 gives "1k" while 1100 gives
        // repostCountStr. The later checks read the same repostCount through the model.
        if (repostCount >= 1000 && repostCount < 1100) {
            return "1k";
        }
        if (postInteractionInfoModel.repostCount > 999) {
            return (String) postInteractionInfoModel.repostCountStr;
        }
        if (postInteractionInfoModel.repostCount <= 0) {
            return "";
        }
        return String.valueOf(postInteractionInfoModel.repostCount);
    }

    /**
     * @方法描述：礼物数
     */
    public String getGiftNumbers(boolean hasDefaultStr) {
        // Follows the same pattern as getLikeNumbers with the localized send-gift label, plus one
        // special case above 999.
        if (postInteractionInfoModel == null) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_send_gift) : "";
        }
        int giftCount = postInteractionInfoModel.giftCount;

        if (giftCount == 1000) {
            return "1k";
        }
        if (giftCount > 999) {
            // Above 999, a giftCountStr of exactly "999" is shown as "1k+"; e.g. giftCount 1500
            // with giftCountStr "999" gives "1k+".
            if ("999".equals(postInteractionInfoModel.giftCountStr)) {
                return "1k+";
            }
            return (String) postInteractionInfoModel.giftCountStr;
        }
        if (giftCount <= 0) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_send_gift) : "";
        }
        return String.valueOf(giftCount);
    }

    /**
     * @方法描述：礼物个数
     */
    public String getLocalGiftNumbers(int localGiftCount, boolean hasDefaultStr) {
        // The null check comes before localGiftCount is looked at. The thresholds use
        // localGiftCount, while the strings above 999 come from postInteractionInfoModel.
        if (postInteractionInfoModel == null) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_send_gift) : "";
        }

        // E.g. localGiftCount 5 gives "5" whatever the model's giftCount is, while 1500 still
        // depends on the model's giftCountStr.
        if (localGiftCount == 1000) {
            return "1k";
        }
        if (localGiftCount > 999) {
            if ("999".equals(postInteractionInfoModel.giftCountStr)) {
                return "1k+";
            }
            return (String) postInteractionInfoModel.giftCountStr;
        }
        if (localGiftCount <= 0) {
            return hasDefaultStr ? ResourceUtils.getString(R.string.common_send_gift) : "";
        }
        return String.valueOf(localGiftCount);
    }

    /**
     * @方法描述：Post对象的转换
     */
    public VideoPost toVideoPost() {
        // fileUrl is the first attachment's realFileUrl while isSend is true, otherwise its
        // fileUrl, and "" when there are no attachments.
        VideoPost post = new VideoPost();
        post.id = this.id;
        post.authorId = this.authorId;

        post.content = this.content;
        post.download = this.download;
        post.relay = this.relay;
        post.soulmate = this.soulmate;

        String url = ListUtils.isEmpty(this.attResModelList) ? "" : this.isSend ?
                this.attResModelList.get(0).realFileUrl : this.attResModelList.get(0).fileUrl;
        post.fileUrl = url;
        post.postInteractionInfoModel = this.postInteractionInfoModel;
        post.createTime = this.utcCreateTime;

        // Collections.emptyList() is immutable, so adding to the returned VideoPost's
        // commentContent throws UnsupportedOperationException.
        post.commentContent = Collections.emptyList();
        post.signature = this.authorSignature;
        post.avatarUrl = this.avatarUrl;
        post.officialTag = this.officialTag;
        return post;
    }

    /**
     * @方法描述：获取首附件
     */
    public Attachment getFirstAttachment() {
        // Returns the first attachment whose type is above 0 and skips those at 0 or below.
        // Returns null when the list is null or no attachment qualifies.
        if (attResModelList == null) {
            return null;
        }
        for (Attachment attachment : attResModelList) {
            if (attachment.type > 0) {
                return attachment;
            }
        }
        return null;
    }
}
