/*
 * Draws a vertical slider made of a track bitmap and a circular thumb whose height shows a
 * progress value, with 100 at the top and 0 at the bottom. Each onDraw recomputes all geometry
 * from the measured width and height and the current progress. Touches turn the finger's y into a
 * progress, report it to an OnStateChangeListener, and during moves redraw through setProgress.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.talvafen.lib.sensetime.R;

public class TouchProgressView extends View {
    private LinearGradient gradientShader;
    private int colorStart = Color.BLACK;
    private int colorMiddle = Color.GRAY;
    private int colorEnd = Color.WHITE;
    private int thumbFillColor = Color.WHITE;
    private int thumbBorderColor = Color.WHITE;
    /**
     * 渐变色
     */
    private int[] gradientColors = new int[]{
            colorStart,
            colorMiddle,
            colorEnd
    };
    //当前进度
    private float progress = 50;

    private Paint paint = new Paint();
    //圆球的半径
    private float thumRadius;
    //View的高度
    private float viewHeight;
    //圆球中心x坐标
    private float centerX;
    //圆球的y坐标
    private float thumY;
    private OnStateChangeListener stateChangeListener;
    private float gradientStartX;
    private float gradientStartY;
    private float gradientEndX;
    private float gradientEndY;
    private float trackRight;

    public TouchProgressView(Context context) {
        this(context, null);
    }

    public TouchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The gradient is rebuilt on each call, so color changes take effect at the next draw; the
     * bitmap is drawn at the view's top-left with this paint.
     */
    private void drawGradientBackground(Canvas canvas) {
        gradientShader = new LinearGradient(gradientStartX, gradientStartY, gradientEndX, gradientEndY, gradientColors, null, Shader.TileMode.MIRROR);
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStyle(Paint.Style.FILL);//画笔画笔的格式
        paint.setShader(gradientShader);//设置画笔的渐变着色器
        //画轨道的bitmap
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.camera_pic_progress), 0, 0, paint);
    }

    /**
     * A separate Paint fills the circle and then strokes a 2-pixel border, so the shader left on
     * the shared paint does not reach the thumb.
     */
    private void drawThumb(Canvas canvas) {
        Paint paint1 = new Paint();
        // These clamps keep the whole circle inside the view: with radius 20 and height 200, thumY
        // stays between 20 and 180, so progress 0 and 100 both show a full thumb.
        thumY = thumY < thumRadius ? thumRadius : thumY;//y过顶
        thumY = thumY > gradientEndY - thumRadius ? gradientEndY - thumRadius : thumY;//y过底
        paint1.setAntiAlias(true);//设置抗锯齿
        paint1.setStyle(Paint.Style.FILL);
        //设置填充的画笔颜色
        paint1.setColor(thumbFillColor);
        canvas.drawCircle(centerX, thumY, thumRadius, paint1);
        //使用画笔的描边
        paint1.setStyle(Paint.Style.STROKE);
        //设置描边的颜色
        paint1.setColor(thumbBorderColor);
        paint1.setStrokeWidth(2);
        canvas.drawCircle(centerX, thumY, thumRadius, paint1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The thumb's diameter equals the view width. For width 40 and height 200: radius and
        // centerX are 20, the gradient runs from x 10 to 20 (0.75w − 0.25w), and progress 50 gives
        // thumY = 0.5 × 200 = 100.
        thumRadius = viewWidth / 2f;
        gradientStartX = viewWidth * 0.25f;
        trackRight = viewWidth * 0.75f;
        gradientStartY = 0;
        gradientEndX = trackRight - gradientStartX;
        gradientEndY = viewHeight - 0;
        centerX = thumRadius;
        thumY = (float) (1 - progress * 0.01) * gradientEndY;
        //画笔渐变
        drawGradientBackground(canvas);
        //画滑块
        drawThumb(canvas);
        // Resetting is harmless because drawGradientBackground sets anti-alias, style and shader
        // again before the next draw.
        paint.reset();


    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the size super.onMeasure just measured, so the default View measurement stands.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        thumY = y;
        // Inverse of the onDraw mapping: y 50 in a 200-pixel view gives (200 − 50) / 200 × 100 =
        // 75. The value is not clamped, so drags above or below the view give more than 100 or
        // less than 0; gradientEndY is only set in onDraw, so before the first draw the divisor is
        // 0.
        progress = (float) ((gradientEndY - y) / gradientEndY * 100);
        // Only moves redraw; down and up just report, although progress has already been updated
        // for every action.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (stateChangeListener != null) {
                    stateChangeListener.onStartTrackingListener(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChangeListener(this, progress);
                }
                setProgress(progress);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (stateChangeListener != null) {
                    stateChangeListener.onStopTrackingTouch(this, progress);
                }
                break;
        }
        // Consuming every event, the down included, keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * 设置渐变颜色和滑块填充色及边框颜色
     *
     * @param colorStart       开始颜色
     * @param colorMiddle      中间颜色
     * @param colorEnd         结束颜色
     * @param thumbFillColor   滑块填充色
     * @param thumbBorderColor 滑块边框颜色
     */
    public void setColor(int colorStart, int colorMiddle, int colorEnd, int thumbFillColor, int thumbBorderColor) {
        // No invalidate happens here, so new colors appear at the next redraw.
        this.colorStart = colorStart;
        this.colorMiddle = colorMiddle;
        this.colorEnd = colorEnd;
        this.thumbFillColor = thumbFillColor;
        this.thumbBorderColor = thumbBorderColor;
        gradientColors[0] = colorStart;
        gradientColors[1] = colorMiddle;
        gradientColors[2] = colorEnd;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 设置滑块边框颜色
     *
     * @param thumbBorderColor 颜色
     */
    public void setThumbBorderColor(int thumbBorderColor) {
        this.thumbBorderColor = thumbBorderColor;
    }

    /**
     * Called from onTouchEvent: start on down, change on each move before the redraw, stop on up,
     * each with the progress computed from that event's y.
     */
    public interface OnStateChangeListener {
        /**
         * @param view     progress滑动条
         * @param progress 进度值
         */
        void onStateChangeListener(View view, float progress);

        /**
         * 开始滑动
         *
         * @param view     progress滑动条
         * @param progress 进度值
         */
        void onStartTrackingListener(View view, float progress);

        /**
         * 停止滑动
         *
         * @param view     progress滑动条
         * @param progress 进度值
         */
        void onStopTrackingTouch(View view, float progress);
    }
}
