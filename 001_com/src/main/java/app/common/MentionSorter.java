/*
 * Finds where each @-mention and inner tag sits in a post's text and stores inclusive start and
 * end indexes on the items. Each list is then sorted by start position, and each mention also gets
 * its rank in that sorted order.
 */
package app.common;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.post.InnerTag;

import app.util.ListUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class MentionSorter {
    public static class InnerTagComparator implements Comparator<InnerTag> {

        @Override
        public int compare(InnerTag o1, InnerTag o2) {
            if (o1.start < o2.start) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    public static class AtInfoComparator implements Comparator<AtInfo> {

        @Override
        public int compare(AtInfo o1, AtInfo o2) {
            if (o1.begin < o2.begin) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    public static void computeAtPositions(List<AtInfo> atInfoList, String moodText) {
        if (!ListUtils.isEmpty(atInfoList)) {
            for (AtInfo atInfo : atInfoList) {
                // Uses the first occurrence, so repeated signatures share one position. If the
                // signature is absent, begin is -1 and the stored end is length - 2.
                int begin = moodText.indexOf(atInfo.signature);
                int end = begin + atInfo.signature.length();
                atInfo.begin = begin;
                atInfo.end = end - 1; // inclusive end index
            }
            Collections.sort(atInfoList, new AtInfoComparator());

            for (int i = 0; i < atInfoList.size(); ++i) {
                atInfoList.get(i).order = i;
            }
        }
    }

    public static void computeTagPositions(List<InnerTag> tagList, String moodTextWithoutAt) {
        if (!ListUtils.isEmpty(tagList)) {
            for (InnerTag tag : tagList) {
                // The text before the first match gives the start: "hi #a" split on "#a" gives
                // ["hi "], so the start is 3. If the text begins with the name the first piece is
                // "", and if it equals the name the array is empty; both give 0. If the name is
                // absent the first piece is the whole text.
                String[] strs = moodTextWithoutAt.split(Pattern.quote(tag.name));
                int begin = 0;
                if (strs.length != 0) {
                    begin = strs[0].length();
                }
                int end = begin + tag.name.length();
                tag.start = begin;
                tag.end = end - 1; // inclusive end index
            }
            Collections.sort(tagList, new InnerTagComparator());
        }
    }
}
