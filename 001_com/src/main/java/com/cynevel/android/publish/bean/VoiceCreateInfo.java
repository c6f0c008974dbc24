/*
 * Serializable bundle of state for creating a voice post: recorded sounds, several paths and a
 * url, avatar name and color, text, tags, coauthor and integer timing and status fields. It has no
 * methods; every field is public and set directly.
 */
package com.cynevel.android.publish.bean;

import com.cynevel.android.middleware.post.Coauthor;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.publish.media.bean.SoundInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceCreateInfo implements Serializable {

    /**
     * Declared as ArrayList; Java serialization of this object needs SoundInfo to be Serializable
     * too.
     */
    public ArrayList<SoundInfo> soundInfos;
    public String url;
    public String currentPath;
    public String avatarName;
    public String avatarColor;
    public String content;
    public List<Tag> tags;
    public String parentAuthorId;
    public Coauthor coauthor;
    public int recordSecond;
    public String tempPath;
    public int duration;
    public String musicSign;
    public int from;
    public int currentSoundPosition;
    public int uiStatus;
    public int officialTag;

}
