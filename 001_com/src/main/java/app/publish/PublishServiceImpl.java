/*
 * Answers publish-state queries from two static flags, and resends a post stored as JSON. It
 * rebuilds the post's request and routes it to a media or audio upload with a list of chains and a
 * type code.
 */
package app.publish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.middleware.post.VoteEditItem;
import com.cynevel.android.publish.PublishActivity;
import com.cynevel.android.publish.bean.PublishChain;
import com.cynevel.android.publish.service.PublishPostService;
import com.cynevel.component.componentlib.service.publish.PublishService;

import app.camera.dictionary.JsonUtils;

import app.publish.config.RuntimeFlags;

import java.util.ArrayList;
import java.util.List;

public class PublishServiceImpl implements PublishService {

  /**
   * Audio (type 2) wins over image (type 1). One audio attachment gives 3, audio with any other
   * attachment gives 5, images only give 2, and anything else, including an empty list, gives 1.
   */
  private int resolvePublishType(List<Attachment> attachments) {
    boolean hasAudio = false;
    boolean hasImage = false;

    for (Attachment attachment : attachments) {
      if (attachment.type == 2)
        hasAudio = true;
      if (attachment.type == 1)
        hasImage = true;
    }

    int publishType = 1;

    if (hasAudio)
      publishType = attachments.size() > 1 ? 5 : 3;
    else if (hasImage)
      publishType = 2;
    else
      publishType = 1;

    return publishType;
  }

  @Override
  public boolean canPublish() {
    return PublishPostService.idle;
  }

  @Override
  public boolean inPublish() {
    return RuntimeFlags.isEnabled();
  }

  /**
   * Returns with no action when json is empty or parses to null.
   */
  @Override
  public void publishResend(Context context, String json) { if (TextUtils.isEmpty(json)) {
    return;
  }

    Post post = JsonUtils.parseObject(json, Post.class);
    if (post == null) {
      return;
    }
    PostRequest postRequest = post.convertToPostRequest();
    boolean noImage;

    // True for any vote post or any post with at least one attachment.
    noImage = post.isVotePost || (postRequest.attachments != null && postRequest.attachments.size() > 0);

    // Plain posts, and votes whose first item has type 1, go out with an empty chain list and type
    // 1. A vote post needs at least one item, or get(0) throws.
    if (!noImage || (post.isVotePost && (postRequest.voteItems.getVoteItemModels().get(0)).type == 1)) {
      PublishPostService.startMediaPost(context, postRequest, new ArrayList<>(), postRequest.soulmate, 1);
    } else {

      // Exactly one attachment of type 3 becomes an audio chain carrying its URL and duration.
      if (postRequest.attachments != null && postRequest.attachments.size() == 1 && postRequest.attachments.get(0).type == 3) {
        PublishChain.AudioChain chain = new PublishChain.AudioChain(postRequest.attachments.get(0).getFileUrl());
        chain.duration = postRequest.attachments.get(0).fileDuration;
        PublishPostService.startAudioPost(context, postRequest, chain, postRequest.soulmate);
      } else {
        ArrayList<PublishChain.MediaChain> chains = new ArrayList<>(4);
        int biz;
        // Builds one chain per vote item with type forced to 1, using realFileUrl when it is set.
        if (post.isVotePost && (postRequest.voteItems.getVoteItemModels().get(0)).type == 2) {

          for (VoteEditItem voteItems : postRequest.voteItems.getVoteItemModels()) {
            PublishChain.MediaChain mc = new PublishChain.MediaChain(voteItems.content);
            biz = 1;
            mc.type = biz;
            if (!TextUtils.isEmpty(voteItems.realFileUrl)) {
              mc.url = voteItems.realFileUrl;
            }

            chains.add(mc);
          }

        } else {

          // Sets url only for attachments already uploaded, and copies the duration only for type
          // 2.
          for (Attachment attachment : postRequest.attachments) {
            PublishChain.MediaChain mediaChain = new PublishChain.MediaChain(attachment.getFileUrl());
            mediaChain.type = attachment.type;
            if (attachment.isUpload) {
              mediaChain.url = attachment.fileUrl;
            }

            if (attachment.type == 2) {
              mediaChain.duration = attachment.fileDuration;
            }

            chains.add(mediaChain);
          }
        }

        boolean newVote = post.isVotePost;
        if (newVote) {
          biz = 1;
        } else {
          biz = resolvePublishType(postRequest.attachments);
        }
        PublishPostService.startMediaPost(context, postRequest, chains, newVote, biz);
      }
    }
  }

  @Override
  public void toPublishPage(Intent intent) {
      ActivityUtils.startActivityWithBuilder(PublishActivity.class,b -> {
          b.fillIn(intent,0);
      });
  }

  @Override
  public void clearDraft() {
  }
}
