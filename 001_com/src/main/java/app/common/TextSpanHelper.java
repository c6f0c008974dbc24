/*
 * Builds SpannableStringBuilder text with coloured and clickable ranges for @mentions, topic
 * hashtags and marker-delimited tags. Clicks go through the main, user and square service
 * providers, and each call is skipped when its provider returns null. buildPostSpans strips
 * innerTag, postNormalTag and officialTag markers from a post's content, spans the tag text in the
 * cleaned string, then spans mentions. applyOfficialTag can pass its result on to
 * applyPostNormalTag; both remove markers and only add colour. Several methods catch exceptions
 * and return whatever spans were set before the failure.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.post.InnerTag;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;

import androidx.annotation.NonNull;

import app.avatar.DataCenter;
import app.service.main.MainServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;
import app.util.ActivityUtils2;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ResourceViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextSpanHelper {

    /**
     * 发现文本中的@XX
     */
    public static SpannableStringBuilder atUserSpans(List<AtInfo> atInfos, final String text, final Activity activity, final String flow) {
        // Empty text gives an empty builder, and no mentions gives the plain text. The try covers
        // the whole loop, so an exception on one mention, such as a null type, ends processing of
        // all the remaining mentions.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (ListUtils.isEmpty(atInfos)) {
            return style;
        }
        try {
            for (final AtInfo atInfo : atInfos) {
                if (!text.contains(atInfo.signature)) {
                    continue;
                }
                // Only the first occurrence of each signature is spanned, starting after
                // strings[0]. Pattern.quote makes the signature a literal, so regex characters in
                // it are harmless. If the text equals the signature, split drops the trailing
                // empty pieces and returns an empty array, so s is 0: text '@Ann' with signature
                // '@Ann' gives a span from 0 to 4.
                String[] strings = text.split(Pattern.quote(atInfo.signature));
                final int s = strings.length == 0 ? 0 : strings[0].length();
                final int e = s + atInfo.signature.length();
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping your own mention calls toMainActivity(3, false, true). Tapping
                        // any other user opens that user's home with source 'AT' and the caller's
                        // flow.
                        if (DataCenter.getUserId().equals(atInfo.userId)) {
                            if (MainServiceProvider.getMainService() != null) {
                                MainServiceProvider.getMainService().toMainActivity(3, false, true);
                            }
                        } else {
                            if (UserServiceProvider.getUserService() != null) {
                                UserServiceProvider.getUserService().launchUserHome(activity, String.valueOf(atInfo.userId), "AT", flow);
                            }
                        }
                    }
                }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int colorInt = 0;
                // Type 'NORMAL' gets #00c7a8, and every other type gets #fb9133.
                if (atInfo.type.equals("NORMAL")) {
                    colorInt = Color.parseColor("#00c7a8");
                } else {
                    colorInt = Color.parseColor("#fb9133");
                }
                style.setSpan(new ForegroundColorSpan(colorInt), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {

        }
        return style;
    }

    /**
     * 设置子串的文字颜色
     */
    public static SpannableStringBuilder colorText(final String fullText, final String subText, final String colorRes) {
        SpannableStringBuilder style = new SpannableStringBuilder(fullText);
        try {
            // Only the first occurrence is coloured. A missing subText makes s -1 and setSpan
            // throws, as does an unparsable colour string; the exception is printed and the text
            // comes back uncoloured.
            int s = fullText.indexOf(subText);
            int e = s + subText.length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor(colorRes)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }

    /**
     * 设置子串的背景颜色
     */
    public static SpannableStringBuilder highlightText(final String fullText, final String subText, int colorRes) {
        SpannableStringBuilder style = new SpannableStringBuilder(fullText);
        // colorRes is used directly as an ARGB colour value, not as a resource ID. When subText is
        // absent, the span still starts at 0 and covers subText.length() characters.
        int s = fullText.indexOf(subText);
        if (s < 0) {
            s = 0;
        }
        int e = s + subText.length();
        style.setSpan(new BackgroundColorSpan(colorRes), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * 话题tag
     */
    public static SpannableStringBuilder tagSpans(final CharSequence text, final List<Tag> tags) {
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        try {
            if (ListUtils.isEmpty(tags)) {
                return style;
            }

            for (final Tag tag : tags) {
                String atName = "#" + tag.name;
                // Every occurrence of '#' plus the tag name is spanned, scanning on from the end
                // of each match. For example, text '#a x #a' with tag 'a' gets spans 0 to 2 and 5
                // to 7.
                for (int index = 0; index < text.length(); ) {
                    int s = text.toString().indexOf(atName, index);
                    if (s == -1)
                        break;
                    int e = s + atName.length();
                    final String finalAtName = atName;
                    //点击跳转话题广场，不显示下划线
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            if (SquareServiceProvider.getSquareService() != null) {
                                SquareServiceProvider.getSquareService().toTagSquare(finalAtName, tag.id);
                            }
                        }
                    };
                    style.setSpan(clickableSpan, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(ResourceViewUtils.getColorById(R.color.color_s_00)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = s + atName.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }


    /**
     * 为帖子正文中的话题、官方标签和@用户设置Span
     */
    public static SpannableStringBuilder buildPostSpans(final Post post, final Context context, final String flow) {
        // Starts as the raw content with markers included. It is rebuilt from clearContent below
        // if any tag list turns out non-empty.
        final SpannableStringBuilder style = new SpannableStringBuilder(post.content);

        String clearContent = post.content;
        List<String> innerTagList = new ArrayList<>();

        // Tag text is taken from the raw content with the non-greedy pattern, while every marker
        // of this kind is stripped from clearContent. Each match is later looked up in
        // clearContent.
        if (post.content.contains("<innerTag>") && post.content.contains("</innerTag>")) {
            //去掉正文中的标签标记
            clearContent = clearContent.replaceAll("<innerTag>", "");
            clearContent = clearContent.replaceAll("</innerTag>", "");
            List<String> matches = ActivityUtils2.findMatches(post.content, "<innerTag>(.*?)</innerTag>");
            innerTagList.addAll(matches);
        }

        if (post.content.contains("<postNormalTag>") && post.content.contains("</postNormalTag>")) {
            clearContent = clearContent.replaceAll("<postNormalTag>", "");
            clearContent = clearContent.replaceAll("</postNormalTag>", "");
            List<String> matches = ActivityUtils2.findMatches(post.content, "<postNormalTag>(.*?)</postNormalTag>");
            innerTagList.addAll(matches);
        }
        List<String> officialTagList = new ArrayList<>();
        // Official tags count only when the post has no @ mentions and officialTag is 1. Unlike
        // the other markers, only the first pair is removed, using replaceFirst.
        if (ListUtils.isEmpty(post.atList) && post.officialTag == 1 && post.content.contains("<officialTag>") && post.content.contains("</officialTag>")) {
            clearContent = clearContent.replaceFirst("<officialTag>", "");
            clearContent = clearContent.replaceFirst("</officialTag>", "");
            officialTagList = ActivityUtils2.findMatches(post.content, "<officialTag>(.*?)</officialTag>");
        }
        if (!ListUtils.isEmpty(innerTagList) || !ListUtils.isEmpty(officialTagList)) {//手打话题
            style.clear();
            style.clearSpans();
            style.append(clearContent);

            if (!ListUtils.isEmpty(innerTagList)) {
                for (String hashTag : innerTagList) {
                    try {
                        // Every occurrence of each tag text in the cleaned content gets a
                        // clickable span and colour #25d4d0. The index moves past each match, so
                        // the loop always ends.
                        for (int index = 0; index < clearContent.length(); ) {
                            int s = clearContent.indexOf(hashTag, index);
                            if (s == -1) {
                                break;
                            }
                            style.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // With tag data present, the tag text without '#' is compared
                                    // against every tagsResModel name and every innerTags name.
                                    // Each match calls toTagSquare, so a name found in both lists
                                    // calls it twice. If the call with an id throws, the name-only
                                    // call is tried instead.
                                    if (post.tagsResModel != null || post.innerTags != null) {
                                        List<Tag> tagsResModel = post.tagsResModel;
                                        if (tagsResModel != null) {
                                            for (Tag tag : tagsResModel) {
                                                if (hashTag.replace("#", "").equals(tag.name)) {
                                                    String name = "#" + tag.name;
                                                    try {
                                                        if (SquareServiceProvider.getSquareService() != null) {
                                                            SquareServiceProvider.getSquareService().toTagSquare(name, tag.id);
                                                        }
                                                    } catch (Exception e) {
                                                        if (SquareServiceProvider.getSquareService() != null) {
                                                            SquareServiceProvider.getSquareService().toTagSquare(name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        List<InnerTag> innerTags = post.innerTags;
                                        if (innerTags != null) {
                                            for (InnerTag tag : innerTags) {
                                                if (hashTag.replace("#", "").equals(tag.name.replace("#", ""))) {
                                                    String name;
                                                    // Adds a leading '#' only when the name contains
                                                    // none anywhere.
                                                    if (!tag.name.contains("#")) {
                                                        name = "#" + tag.name;
                                                    } else {
                                                        name = tag.name;
                                                    }
                                                    try {
                                                        if (SquareServiceProvider.getSquareService() != null) {
                                                            SquareServiceProvider.getSquareService().toTagSquare(name, tag.id);
                                                        }
                                                    } catch (Exception e) {
                                                        if (SquareServiceProvider.getSquareService() != null) {
                                                            SquareServiceProvider.getSquareService().toTagSquare(name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {//没有话题数据时按名称跳转
                                        try {
                                            if (SquareServiceProvider.getSquareService() != null) {
                                                SquareServiceProvider.getSquareService().toTagSquare(hashTag);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, s, s + hashTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(Color.parseColor("#25d4d0")), s, s + hashTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index = s + hashTag.length();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!ListUtils.isEmpty(officialTagList)) {
                for (String officialTag : officialTagList) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                        }
                    };
                    // Official tags get only a colour and a click span with an empty handler, on
                    // their first occurrence. If the text is absent, start is -1, setSpan throws,
                    // and that tag is skipped.
                    int start = clearContent.indexOf(officialTag);
                    int end = start + officialTag.length();
                    try {
                        style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#25d4d0")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning here skips the @ pass. Official tags are only collected when atList is
                // empty, so no mentions are lost.
                return style;
            }
        }
        //@用户
        try {
            // Mentions are searched in the builder's current text, so after a rebuild they are
            // found in the cleaned content; only the first occurrence of each signature is
            // spanned. A null atList throws here, and the empty catch returns style as it is.
            for (final AtInfo atInfo : post.atList) {
                String atName = atInfo.signature;
                int s = style.toString().indexOf(atName);
                if (s < 0) {
                    continue;
                }
                int e = s + atName.length();
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (DataCenter.getUserId().equals(atInfo.userId)) {
                            if (MainServiceProvider.getMainService() != null) {
                                MainServiceProvider.getMainService().toMainActivity(3, false, true);
                            }
                        } else {
                            if (UserServiceProvider.getUserService() != null) {
                                // context must be an Activity, or this cast fails when the mention
                                // is tapped.
                                UserServiceProvider.getUserService().launchUserHome((Activity) context, String.valueOf(atInfo.userId), "AT", flow);
                            }
                        }
                    }
                }, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int colorInt = 0;
                // Type 'NORMAL' gets #25d4d0. Other types are grey: #4c4c5f when the night mode
                // preference is set, and #bababa otherwise.
                if (atInfo.type.equals("NORMAL")) {
                    colorInt = Color.parseColor("#25d4d0");
                } else {
                    String hexColor = "#bababa";
                    if (PreferenceUtils.getBooleanByResId(R.string.sp_night_mode)) {
                        hexColor = "#4c4c5f";
                    }
                    colorInt = Color.parseColor(hexColor);
                }
                style.setSpan(new ForegroundColorSpan(colorInt), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return style;
    }

    /**
     * 去掉&lt;officialTag&gt;标记并为其中的文字设置颜色，再处理&lt;postNormalTag&gt;标记
     */
    public static SpannableStringBuilder applyOfficialTag(String htmlStr, String returnContent) {
        // returnContent is parsed as a colour string. Only the last officialTag pair is coloured,
        // although every marker is removed.
        SpannableStringBuilder style = new SpannableStringBuilder(htmlStr);
        if (htmlStr.contains("<officialTag>") && htmlStr.contains("</officialTag>")) {
            int s = htmlStr.lastIndexOf("<officialTag>");
            // e is the last closing marker's index moved left by one opening marker's length, and
            // shift is the total marker length found before s; together they map both ends into
            // the stripped text. Example: 'a<officialTag>b</officialTag>' gives s 1, closing
            // marker at 15, e 15 - 13 = 2 and shift 0, so 'b' at 1 to 2 in 'ab' is coloured.
            int e = htmlStr.lastIndexOf("</officialTag>") - "<officialTag>".length();
            if (s < 0 || e < 0) {
                return style;
            }
            String before = htmlStr.substring(0, s);
            int shift = before.length() - before.replace("<officialTag>", "").replace("</officialTag>", "").length();
            SpannableStringBuilder styleReplace = new SpannableStringBuilder(htmlStr.replace("<officialTag>", "").replace("</officialTag>", ""));
            styleReplace.setSpan(new ForegroundColorSpan(Color.parseColor(returnContent)), s - shift, e - shift, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style = styleReplace;
        }
        if (htmlStr.contains("<postNormalTag>") && htmlStr.contains("</postNormalTag>")) {
            // The stripped, coloured builder is passed on, so postNormalTag markers are removed
            // and coloured on top of the existing span.
            return TextSpanHelper.applyPostNormalTag("", style, returnContent);
        }
        return style;
    }


    /**
     * 去掉&lt;postNormalTag&gt;标记并为其中的文字设置颜色
     */
    public static SpannableStringBuilder applyPostNormalTag(String htmlStr, SpannableStringBuilder style, String returnContent) {
        // s is the first opening marker in the text, which is also where the first tag text starts
        // once that marker is gone. Each piece after a split on the opening marker begins with a
        // tag's text, and adding its closing-marker index to s gives that tag's end in the
        // stripped text.
        int s = style.toString().indexOf("<postNormalTag>");
        String[] strings = style.toString().split("<postNormalTag>");
        String res = style.toString().replace("<postNormalTag>", "").replace("</postNormalTag>", "");
        // The copy keeps style's spans. Deleting markers from it shifts those spans so they stay
        // on the same characters.
        SpannableStringBuilder clearStyle = new SpannableStringBuilder(style);
        for (String marker : new String[]{"<postNormalTag>", "</postNormalTag>"}) {
            int m;
            while ((m = clearStyle.toString().indexOf(marker)) >= 0) {
                clearStyle.delete(m, m + marker.length());
            }
        }
        for (int i = 1; i < strings.length; i++) {
            String string = strings[i];
            // Example: 'x<postNormalTag>ab</postNormalTag>y<postNormalTag>c</postNormalTag>' gives
            // s 1. The piece 'ab</postNormalTag>y' has its closing marker at 2, so 'ab' spans 1 to
            // 3 in 'xabyc'. s then moves by 19 - 16 to 4, and 'c' spans 4 to 5.
            int e = s + string.indexOf("</postNormalTag>");
            if (s < 0 || e < 0) {
                break;
            }
            String result = string.substring(0, string.indexOf("</postNormalTag>")).replaceAll("#", "");
            clearStyle.setSpan(new ForegroundColorSpan(Color.parseColor(returnContent)), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 下一个标签在去掉标记后的文本中的起点
            s = s + string.length() - "</postNormalTag>".length();
        }
        return clearStyle;
    }
}
