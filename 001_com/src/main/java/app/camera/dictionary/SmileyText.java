/*
 * Turns text into a Spannable in which matches of registered patterns become image spans, then
 * passes it to EmojiManager for Unicode emoji. Each pattern in smileyMap maps to a local file path
 * String or an Integer drawable resource. The two apply methods walk every match of every pattern
 * and differ only in using ImageSpan or CenteredImageSpan. The three public builders call one
 * apply method first and EmojiManager.replaceWithImages second, with their own sizes. smileyMap is
 * shared static state, filled elsewhere, and read on every call.
 */
package app.camera.dictionary;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import app.ui.popup.CenteredImageSpan;

import com.vanniktech.emoji.EmojiManager;
import app.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 表情文本处理类
 * 用于将文本中的特殊标记替换为对应的表情图标
 */
public class SmileyText {

    /**
     * Extra pixels added to emojiMargin for pattern icons in getSmileyTextWithSize.
     */
    public static final int defaultEmojiSize = 10;

    /**
     * Shared factory used to wrap input text in a new Spannable before spans are added.
     */
    public static final Spannable.Factory spanFactory = Spannable.Factory.getInstance();

    /**
     * 表情映射表：key为正则表达式，value为资源ID或图片路径
     */
    public static final Map<Pattern, Object> smileyMap = new HashMap<>();

    /**
     * 应用ImageSpan处理表情文本
     *
     * @param context 上下文
     * @param text 待处理的Spannable文本
     * @param emojiSize 表情大小（像素），-1表示使用原始大小
     * @return true表示处理了图片，false表示未处理
     */
    public static boolean applyImageSpans(Context context, Spannable text, int emojiSize) {
        boolean hasImage = false;
        
        // HashMap iteration order is unspecified, so when patterns overlap, which one ends up with
        // the span depends on that order.
        for (Map.Entry<Pattern, Object> smiley : smileyMap.entrySet()) {
            Matcher matcher = smiley.getKey().matcher(text);
            while (matcher.find()) {
                boolean setSpanFlag = true;
                // 检查是否已有ImageSpan覆盖当前范围
                ImageSpan[] imageSpans = text.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
                // An existing span fully inside the match, say 3..5 within 2..6, is removed and
                // replaced. One reaching outside it, say 2..8 for match 3..5, blocks this match.
                for (ImageSpan imageSpan : imageSpans) {
                    if (text.getSpanStart(imageSpan) >= matcher.start() && 
                        text.getSpanEnd(imageSpan) <= matcher.end()) {
                        text.removeSpan(imageSpan);
                    } else {
                        setSpanFlag = false;
                        break;
                    }
                }
                
                if (setSpanFlag) {
                    Object valueName = smiley.getValue();
                    Drawable d;
                    
                    // Values that are not such a String must be Integer resource ids, because the
                    // other branch casts to Integer.
                    if (valueName instanceof String && !((String) valueName).startsWith("http")) {
                        // 处理本地文件路径
                        File iconFile = new File((String) valueName);
                        if (iconFile.exists() && !iconFile.isDirectory()) {
                            // The file is decoded again for every match, with no caching between
                            // matches or calls.
                            d = new BitmapDrawable(context.getResources(), iconFile.getAbsolutePath());
                            // A positive size gives a square icon of that many pixels. Zero or -1
                            // keeps the bitmap's intrinsic size.
                            if (emojiSize > 0) {
                                d.setBounds(0, 0, emojiSize, emojiSize);
                            } else {
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            }
                            ImageSpan span = new ImageSpan(d);
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
                            // out of the image span.
                            text.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hasImage = true;
                        } else {
                            // A missing file skips only this match. Spans already set stay in
                            // place, and later matches and patterns are still processed.
                            continue;
                        }
                    } else {
                        // 处理资源ID
                        int drawableId = (Integer) valueName;
                        d = context.getResources().getDrawable(drawableId);
                        if (emojiSize > 0) {
                            d.setBounds(0, 0, emojiSize, emojiSize);
                        } else {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        }
                        ImageSpan span = new ImageSpan(d);
                        text.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hasImage = true;
                    }
                }
            }
        }
        return hasImage;
    }

    /**
     * 应用CenteredImageSpan处理表情文本
     *
     * @param context 上下文
     * @param spannable 待处理的Spannable文本
     * @param emojiSize 表情大小（像素）
     * @return true表示处理了图片，false表示未处理
     */
    public static boolean applySmileySpans(Context context, Spannable spannable, int emojiSize) {
        // Follows the same match, overlap and sizing rules as applyImageSpans. The overlap check
        // still finds CenteredImageSpan instances, because they are stored as ImageSpan.
        boolean hasImage = false;
        
        for (Map.Entry<Pattern, Object> smiley : smileyMap.entrySet()) {
            Matcher matcher = smiley.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean setSpanFlag = true;
                ImageSpan[] imageSpans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    if (spannable.getSpanStart(imageSpan) >= matcher.start() && 
                        spannable.getSpanEnd(imageSpan) <= matcher.end()) {
                        spannable.removeSpan(imageSpan);
                    } else {
                        setSpanFlag = false;
                        break;
                    }
                }
                
                if (setSpanFlag) {
                    Object valueName = smiley.getValue();
                    Drawable d;
                    
                    if (valueName instanceof String && !((String) valueName).startsWith("http")) {
                        File iconFile = new File((String) valueName);
                        if (iconFile.exists() && !iconFile.isDirectory()) {
                            d = new BitmapDrawable(context.getResources(), iconFile.getAbsolutePath());
                            if (emojiSize > 0) {
                                d.setBounds(0, 0, emojiSize, emojiSize);
                            } else {
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            }
                            ImageSpan span = new CenteredImageSpan(d);
                            spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hasImage = true;
                        } else {
                            continue;
                        }
                    } else {
                        int drawableId = (Integer) valueName;
                        d = context.getResources().getDrawable(drawableId);
                        if (emojiSize > 0) {
                            d.setBounds(0, 0, emojiSize, emojiSize);
                        } else {
                            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        }
                        ImageSpan span = new CenteredImageSpan(d);
                        spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hasImage = true;
                    }
                }
            }
        }
        return hasImage;
    }

    /**
     * 将文本转换为带表情的Spannable对象
     *
     * @param context 上下文
     * @param text 待处理的文本
     * @return Spannable对象
     */
    public static Spannable getSmileyText(Context context, CharSequence text) {
        // Logs the full context and text at info level on every call.
        Logger.info("getSmiledText() called with: activity = [" + context + "], text = [" + text + "]");
        Spannable spannable = spanFactory.newSpannable(text);
        // -1 keeps intrinsic icon sizes, and custom patterns are resolved before EmojiManager sees
        // the text.
        applyImageSpans(context, spannable, -1);
        EmojiManager.getInstance().replaceWithImages(context, spannable, 0, 0);
        return spannable;
    }

    /**
     * 将文本转换为带表情的Spannable对象（包含emoji支持）
     *
     * @param context 上下文
     * @param text 待处理的文本
     * @param emojiMargin 表情大小（像素），图片表情在此基础上加10
     * @return Spannable对象
     */
    public static Spannable getSmileyTextWithSize(Context context, CharSequence text, int emojiMargin) {
        // Null or empty input returns a fresh empty SpannableString and skips all span work.
        if (StringUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        // For emojiMargin 40, pattern icons become 50×50 px. An emojiMargin of -10 or less makes
        // the sum non-positive, so the icons keep their intrinsic size.
        Spannable spannable = spanFactory.newSpannable(text);
        // Image emoji get emojiMargin + 10 px, while EmojiManager.replaceWithImages receives emojiMargin unchanged.
        applyImageSpans(context, spannable, emojiMargin + defaultEmojiSize);
        EmojiManager.getInstance().replaceWithImages(context, spannable, emojiMargin, emojiMargin);
        return spannable;
    }

    /**
     * 将文本转换为带表情的Spannable对象（使用居中的ImageSpan）
     *
     * @param context 上下文
     * @param text 待处理的文本
     * @param emojiSize 表情大小
     * @return Spannable对象
     */
    public static Spannable getSmileyTextWithDrawables(Context context, CharSequence text, int emojiSize) {
        if (StringUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        Spannable spannable = spanFactory.newSpannable(text);
        // emojiSize of zero or less leaves pattern icons at intrinsic size, while the same value
        // still goes to EmojiManager.
        applySmileySpans(context, spannable, emojiSize);
        EmojiManager.getInstance().replaceWithImages(context, spannable, emojiSize, emojiSize);
        return spannable;
    }
}
