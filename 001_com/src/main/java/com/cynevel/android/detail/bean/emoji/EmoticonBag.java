/*
 * Serializable emoticon pack bean holding pack metadata, its list of large expressions and
 * download status; BoardEmoji and EmojiPagerView parse lists of it from JSON and compare packs by
 * id.
 */
package com.cynevel.android.detail.bean.emoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情包
 */
public class EmoticonBag implements Serializable {

	/**
	 * 大表情
	 */
	public List<Expression> pics = new ArrayList<>();
	public String authorSignature;
	public String avatarName;
	public String avatarColor;
	public String userId;
	public String packName;
	public String packTitle;
	public String packIconUrl;
	public long id;
	public int itemCount;
	/**是否下载过*/
	public Boolean haveDownload;
	public int downloadNum;
	public long packId;

	public long createTime;

	/**
	 * Two packs match when the other's packId equals this packId or this id. BoardEmoji likewise
	 * requests a pack by id when its packId is 0.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof EmoticonBag) {
			EmoticonBag bag = (EmoticonBag) o;
			if(bag.packId == packId || bag.packId == id) {
				return true;
			}
		}
		return false;
	}
}
