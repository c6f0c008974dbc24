/*
 * Draws one tag-cloud item: a line of sign text, a glowing circle below it, and two short match
 * lines under the circle. onSizeChanged works out every position from the view width, text sizes
 * and starSize, so sign, firstMatch and secondMatch must be set before the view is sized and
 * drawn. setScale drives onDraw, fixing the fade of every element and the circle's radius and
 * triggering a redraw. Each onDraw also advances two small animations, a marquee for sign text
 * wider than the view and a pulsing shadow, so they move only while the view keeps being redrawn.
 */
package com.cynevel.android.planet.view.tagcloud;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;
import app.util.ScreenUtils;

public class StarView extends View {

    /**
     * These colours carry no alpha byte; onDraw ORs in an alpha computed from the scale.
     */
    public static final int COLOR_LIGHT_CYAN = 0xC1F1F2;
    public static final int COLOR_PINK = 0xFBD8D8;
    public static final int COLOR_WHITE = 0xFFFFFF;
    public static final int COLOR_PURPLE = 0x9485D8;
    public static final int COLOR_TEAL = 0x58B4AC;

    public int viewWidth;

    public float scale;
    public String sign;
    public float signX, signY, signWidth;
    public Paint signPaint;
    public Paint fadedSignPaint;
    public int textSize;
    public int starSize;
    public int starColor;
    public int spacing;
    public float starCenterX, starCenterY;
    public float starRadius;
    public float starOuterRadius;
    public Paint starPaint;
    public boolean hasShadow;
    public float shadowRadius = -1;
    public boolean shadowGrowing = false;
    /**
     * Amount shadowRadius changes per frame, one sixteenth of the starting radius.
     */
    public float shadowStep = 1;
    public int matchColor;
    public String firstMatch;
    public String secondMatch;
    public int matchTextSize;
    public Paint matchPaint;
    public float matchTextX, matchTextY;
    public float matchTextX2, matchTextY2;
    /**
     * Set when the sign is wider than the view; the sign then scrolls instead of being centred.
     */
    public boolean signScrolling;
    public float signScrollX = 0;
    public float signScrollLimit = 0;
    public float signScrollOffset = 5f;

    public OnGetStarCenterY centerYListener;

    public StarView(Context context) {
        super(context);
        initView(context);
    }

    @TargetApi(21)
    public StarView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        viewWidth = (int) ScreenUtils.dpToPx(50f);
        starSize = (int) ScreenUtils.dpToPx(20f);
        spacing = 0;

        starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        starPaint.setColor(0xffff0000);

        textSize = DensityUtils.spToPx(9f);
        signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        signPaint.setColor(0xffeeeeee);
        signPaint.setTextSize(textSize);

        // fades the sign text out towards both edges
        Shader mShader = new LinearGradient(viewWidth, 0, 0, 0,
                new int[]{0x33333333, 0xffffffff, 0xffffffff, 0x33333333},
                new float[]{0, 0.15f, 0.85f, 1},
                Shader.TileMode.CLAMP);
        // The gradient spans a fixed 50 dp in drawing coordinates, not the view's actual width.
        signPaint.setShader(mShader);

        fadedSignPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fadedSignPaint.setColor(0xffeeeeee);
        fadedSignPaint.setTextSize(DensityUtils.spToPx(9f));

        Shader fSshader = new LinearGradient(viewWidth, 0, 0, 0,
                new int[]{0x33333333, 0xff888888, 0xff888888, 0x33333333},
                new float[]{0, 0.15f, 0.85f, 1},
                Shader.TileMode.CLAMP);
        fadedSignPaint.setShader(fSshader);

        matchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        matchPaint.setColor(0xffffffff);
        matchTextSize = DensityUtils.spToPx(6f);
        matchPaint.setTextSize(matchTextSize);

        // Example: starSize 80 px gives an outer radius of 60 and a drawn radius of 20, a quarter
        // of the size; outer then drops to 57, so the shadow starts at 57 with a step of 3.5625.
        starOuterRadius = starSize * 3f / 4f;
        starRadius = starSize - starOuterRadius;
        starOuterRadius -= 3;
        shadowRadius = starOuterRadius;
        shadowStep = shadowRadius / 16;

        // Shadow layers on shapes such as circles are not drawn by hardware acceleration before
        // API 28, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: scale 1 gives 0.5, so text and circle are half opaque and the circle is drawn
        // at half radius; scale 2 or more gives full opacity and full radius.
        float textAlpha = Math.min(scale * .5f, 1);
        float scaledRadius = starRadius * textAlpha;
        int alpha = (int) (textAlpha * 255);
        // With a shader set, only this colour's alpha affects the drawn text.
        signPaint.setARGB(alpha, 238, 238, 238);
        if (signScrolling) {
            // x starts at 0 because signScrollOffset starts equal to signScrollX, then moves left
            // as the offset grows.
            canvas.drawText(sign, signScrollX - signScrollOffset, signY, signPaint);
        } else {
            canvas.drawText(sign, signX, signY, signPaint);
        }

        // Moves the 0 to 255 alpha into the top byte, e.g. 127 becomes 0x7F000000, to combine with
        // the alpha-less star and match colours.
        alpha = alpha << 24;
        int finalColor = alpha | starColor;
        starPaint.setColor(finalColor);
        if (hasShadow) {
            starPaint.setShadowLayer(shadowRadius, 1f, 1f, finalColor);
            canvas.drawCircle(starCenterX, starCenterY, scaledRadius, starPaint);
            canvas.drawCircle(starCenterX, starCenterY, scaledRadius, starPaint);
        }
        canvas.drawCircle(starCenterX, starCenterY, scaledRadius, starPaint);

        matchPaint.setColor(alpha | matchColor);
        canvas.drawText(firstMatch, matchTextX, matchTextY, matchPaint);
        canvas.drawText(secondMatch, matchTextX2, matchTextY2, matchPaint);

        if (hasShadow || signScrolling) {
            if (signScrolling) {
                // Example: width 150 and sign width 200 give signScrollX 350 and limit 550; past
                // 550 the text is off the left edge, and resetting to 200 puts x at 150, the right
                // edge.
                signScrollOffset += 2.5;
                if (signScrollOffset > signScrollLimit) {
                    signScrollOffset = signWidth;
                }
            }
            if (hasShadow) {
                // pulse the shadow between 1 and the drawn radius
                if (shadowGrowing) {
                    shadowRadius += shadowStep;
                } else {
                    shadowRadius -= shadowStep;
                }
                // The upper bound is this frame's scaled radius, so the pulse range shrinks with
                // the scale.
                if (shadowRadius < 1) {
                    shadowRadius = 1;
                    shadowGrowing = true;
                } else if (shadowRadius > scaledRadius) {
                    shadowRadius = scaledRadius;
                    shadowGrowing = false;
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        signY = getPaddingTop() + textSize;
        signWidth = signPaint.measureText(sign);

        // signWidth, measured at the sign text size, decides between marquee and centring.
        if (signWidth > w) {
            signScrolling = true;
            signScrollOffset = signScrollX = w + signWidth;
            signScrollLimit = w + signWidth + signWidth;
        } else {
            signX = (w - signWidth) / 2;
        }

        starCenterX = w / 2;
        // Uses integer division on w and starSize; the centre sits spacing below the sign baseline
        // plus half the star size.
        starCenterY = signY + spacing + starSize / 2;
        if (null != centerYListener) {
            // The listener receives the star's vertical centre every time the size changes.
            centerYListener.onGetCenterY(starCenterY);
        }

        Rect mRect = new Rect();
        matchPaint.getTextBounds(firstMatch, 0, firstMatch.length(), mRect);
        matchTextX = (w - mRect.width()) / 2;
        // The first match baseline sits one text-bounds height below the star; the second stacks
        // another bounds height below the first.
        matchTextY = signY + spacing + starSize + spacing + mRect.height();
        matchPaint.getTextBounds(secondMatch, 0, secondMatch.length(), mRect);
        matchTextX2 = (w - mRect.width()) / 2;
        matchTextY2 = matchTextY + spacing + mRect.height();
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
    }

    public void setMatch(String match1, String match2) {
        this.firstMatch = match1;
        this.secondMatch = match2;
    }

    public void setMatchColor(int matchColor) {
        this.matchColor = matchColor;
    }

    public void setOnGetStarCenterY(OnGetStarCenterY listener) {
        this.centerYListener = listener;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStarColor(int starColor) {
        this.starColor = starColor;
    }

    public void setStarSide(int size) {
        // Repeats the radius derivation from initView for the new size and restarts the shadow
        // pulse at the outer radius.
        starSize = size;
        starOuterRadius = size * 3f / 4f;
        starRadius = size - starOuterRadius;
        starOuterRadius -= 3;
        shadowRadius = starOuterRadius;
        shadowStep = shadowRadius / 16;
    }

    public static interface OnGetStarCenterY {
        void onGetCenterY(float y);
    }
}
