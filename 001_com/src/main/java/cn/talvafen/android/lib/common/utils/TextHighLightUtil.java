package cn.talvafen.android.lib.common.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Use setText() to recover highlights.
 */

public class TextHighLightUtil {
    /**
     * When this is null, no text-color highlight is applied. Each use wraps it, because one span
     * object can cover only one region of a text.
     */
    public ForegroundColorSpan foregroundSpan; //前景色
    public BackgroundColorSpan backgroundSpan; //背景色
    public boolean bold = false;
    public boolean italic = false;
    public boolean underline = false;
    /**
     * Holds no duplicates, since addView checks contains before adding.
     */
    public ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * Every highlight call sets this, null included, so rehighlight repeats the last request.
     */
    public String keyword = null;

    /**
     * Finds every start index, overlapping ones included, because the search resumes one character
     * after each hit: "aaa" with "aa" gives 0 and 1.
     */
    public static final Matcher exactMatcher = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String str, String patternString) {
            int start = 0;
            int index = 0;
            ArrayList<Integer> integers = new ArrayList<>();
            while ((index = str.indexOf(patternString, start)) != -1) {
                integers.add(index);
                start = index + 1;
            }
            return integers;
        }

        @Override
        public boolean isHighlightable(String src, String key) {
            // True when at least one match exists.
            return getMatchIndices(src, key).size() > 0;
        }
    };

    public static final Matcher ignoreCaseMatcher = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String str, String matchString) {
            ArrayList<Integer> integers = new ArrayList<>();
            // Both strings are lowercased with the default locale before searching, so "Cat"
            // matches "cAT".
            str = str.toLowerCase();
            matchString = matchString.toLowerCase();
            int start = 0;
            int index = 0;
            while ((index = str.indexOf(matchString, start)) != -1) {
                integers.add(index);
                start = index + 1;
            }
            return integers;
        }

        @Override
        public boolean isHighlightable(String src, String key) {
            return getMatchIndices(src, key).size() > 0;
        }
    };


    public TextHighLightUtil addView(View view) {
        // Views that are not TextViews are ignored without error. Returning this allows chained
        // calls.
        if (view instanceof TextView && !textViews.contains(view)) {
            textViews.add((TextView) view);
        }
        return this;
    }

    public TextHighLightUtil bind(TextView view) {
        return addView(view);
    }

    public TextHighLightUtil bindTextView(TextView view) {
        return addView(view);
    }

    /** Drops the bound views, as clearViews. */
    public void reset() {
        clearViews();
    }

    public void highlight(String keyword) {
        highlightExact(keyword);
    }

    public void highlightExact(String keyword) {
        highlight(keyword, exactMatcher);
    }

    /**
     * Highlights each bound view in turn. The style fields are read at call time, so configure
     * them before calling this.
     */
    public void highlight(String keyword, Matcher matcher) {
        this.keyword = keyword;
        // A null or empty keyword strips every span from the bound views instead of highlighting.
        if (keyword == null || keyword.isEmpty()) {
            clearHighlights();
            return;
        }
        for (TextView textView : textViews) {
            highlightView(textView, keyword, matcher);
        }
    }

    /**
     * Styles each match of the keyword in the bound views as highlight does, and makes it a link
     * that calls onClick; the spans already on the text stay, so several keywords can be links.
     */
    public void addClickableText(String keyword, View.OnClickListener onClick) {
        for (TextView textView : textViews) {
            // Plain text is copied into a SpannableString so spans can be set on it.
            Spannable text = textView.getText() instanceof Spannable ? (Spannable) textView.getText() : new SpannableString(textView.getText());
            // Matching here is always exact. Only foreground, underline and bold are applied;
            // background and italic are not.
            for (int index : exactMatcher.getMatchIndices(text.toString(), keyword)) {
                int end = index + keyword.length();
                if (foregroundSpan != null) {
                    text.setSpan(CharacterStyle.wrap(foregroundSpan), index, end, 0);
                }
                if (underline) {
                    text.setSpan(new UnderlineSpan(), index, end, 0);
                }
                // A StyleSpan is always added, set to NORMAL when bold is off.
                text.setSpan(new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL), index, end, 0);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClick.onClick(widget);
                    }

                    // The empty override keeps ClickableSpan's default link color and underline
                    // from being drawn, so only the spans set above show.
                    @Override
                    public void updateDrawState(TextPaint paint) {
                    }
                }, index, end, 0);
            }
            textView.setText(text, TextView.BufferType.SPANNABLE);
            // LinkMovementMethod is what routes taps to the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void rehighlight(Matcher matcher) {
        highlight(keyword, matcher);
    }

    private Spannable applySpansToText(String str, String keyword, ArrayList<Integer> highlightIndices) {
        Spannable spannable = new SpannableString(str);
        return applySpans(spannable, keyword, highlightIndices);
    }

    /**
     * Builds a fresh SpannableString from the text's characters and rebuilds its spans on it, so
     * the input Spannable is left unchanged.
     */
    private Spannable applySpans(Spannable spannable, String keyword, ArrayList<Integer> integers) {
        Spannable text = new SpannableString(spannable.toString());
        // When the text is empty or no style is configured, the result carries no spans at all, so
        // earlier spans, clickable ones included, are dropped.
        boolean noTargets = spannable.toString().isEmpty() || (foregroundSpan == null && backgroundSpan == null && !bold && !italic && !underline);
        if (noTargets) {
            return text;
        }
        // Every other character style, including colors and underlines from earlier passes, is
        // copied one character at a time. StyleSpans are skipped, so bold or italic from an
        // earlier pass is removed. A span covering n characters becomes n one-character spans.
        for (int i = 0; i < spannable.toString().length(); i++) {
            CharacterStyle[] styles = spannable.getSpans(i, i + 1, CharacterStyle.class);
            for (CharacterStyle style : styles) {
                if (style instanceof StyleSpan) {
                    continue;
                }
                // Clickable spans keep their own object over their original range so taps still work.
                if (style instanceof ClickableSpan) {
                    // Setting the same object again only moves it, so the repeated visits for each
                    // character leave a single clickable span.
                    text.setSpan(style, spannable.getSpanStart(style), spannable.getSpanEnd(style), 0);
                    continue;
                }
                CharacterStyle newStyle = CharacterStyle.wrap(style);
                text.setSpan(newStyle, i, i + 1, 0);
            }

        }

        // Each match covers keyword.length() characters from its start offset. For keyword "cat"
        // at index 4, spans cover characters 4 to 6.
        for (int beginIndex : integers) {
            if (foregroundSpan != null) {
                text.setSpan(CharacterStyle.wrap(foregroundSpan), beginIndex, beginIndex + keyword.length(), 0);
            }
            if (backgroundSpan != null) {
                text.setSpan(CharacterStyle.wrap(backgroundSpan), beginIndex, beginIndex + keyword.length(), 0);

            }
            if (underline) {
                text.setSpan(new UnderlineSpan(), beginIndex, beginIndex + keyword.length(), 0);
            }
            // The two flags map to one StyleSpan: neither gives NORMAL, bold only gives BOLD,
            // italic only gives ITALIC, and both give BOLD_ITALIC.
            if (!bold && !italic) {
                text.setSpan(new StyleSpan(Typeface.NORMAL), beginIndex, beginIndex + keyword.length(), 0);
            } else if (bold && !italic) {
                text.setSpan(new StyleSpan(Typeface.BOLD), beginIndex, beginIndex + keyword.length(), 0);
            } else if (!bold && italic) {
                text.setSpan(new StyleSpan(Typeface.ITALIC), beginIndex, beginIndex + keyword.length(), 0);
            } else {
                text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), beginIndex, beginIndex + keyword.length(), 0);
            }
        }
        return text;
    }

    private void clearHighlights() {
        for (TextView textView : textViews) {
            // Each view is reset to its plain text, which removes all spans, clickable ones
            // included.
            resetView(textView);
        }
    }

    private void highlightView(TextView targetView, String keyword, Matcher matcher) {
        if (targetView == null) {
            return;
        }
        String content = targetView.getText().toString();
        // Matching runs on the plain text, so the offsets index the same characters in the rebuilt
        // SpannableString.
        ArrayList<Integer> indices = matcher.getMatchIndices(content, keyword);
        if (targetView.getText() instanceof Spannable) {
            targetView.setText(applySpans((Spannable) targetView.getText(), keyword, indices), TextView.BufferType.SPANNABLE);
        } else {
            // Non-spannable text is wrapped and then goes through the same applySpans path.
            targetView.setText(applySpansToText(targetView.getText().toString(), keyword, indices), TextView.BufferType.SPANNABLE);
        }
    }

    private void resetView(TextView targetView) {
        if (targetView == null) {
            return;
        }
        String str = targetView.getText().toString();
        targetView.setText(str);
    }

    public TextHighLightUtil clearBackground() {
        backgroundSpan = null;
        return this;
    }

    public TextHighLightUtil clearForeground() {
        foregroundSpan = null;
        return this;
    }

    public void clearViews() {
        // Only the references are dropped; the views keep whatever spans they currently show.
        textViews = new ArrayList<>();
    }

    /**
     * Setters only change fields; they take effect on the next highlight or rehighlight.
     */
    public TextHighLightUtil setBackgroundColor(int backgroundColor) {
        backgroundSpan = new BackgroundColorSpan(backgroundColor);
        return this;
    }

    public TextHighLightUtil setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextHighLightUtil setForegroundColor(int foregroundColor) {
        foregroundSpan = new ForegroundColorSpan(foregroundColor);
        return this;
    }

    /**
     * Alias for setForegroundColor.
     */
    public TextHighLightUtil setHighLightColor(int color) {
        return setForegroundColor(color);
    }

    public TextHighLightUtil setHighlightColor(int color) {
        return setForegroundColor(color);
    }

    public TextHighLightUtil setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public TextHighLightUtil setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    /**
     * getMatchIndices returns match start offsets. Callers assume each match is exactly
     * keyword.length() characters long.
     */
    public interface Matcher {
        ArrayList<Integer> getMatchIndices(String source, String keyword);

        boolean isHighlightable(String src, String key);
    }

}
