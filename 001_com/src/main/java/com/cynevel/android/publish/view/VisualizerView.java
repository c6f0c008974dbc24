/*
 * An audio waveform display. setFftData turns FFT output into magnitudes, and setAudioDuration
 * fixes how wide the waveform area is. onDraw then paints a white rounded background of that
 * width, vertically centred bars from the magnitudes, and a playback line placed from a
 * PositionProvider. Widths scale at getWidth()/PIXELS_PER_SECOND pixels per second, so
 * setAudioDuration needs the view to be laid out first. If the width is 0, the area is 0 and the
 * background is skipped.
 */
package com.cynevel.android.publish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ScreenUtils;

public class VisualizerView extends View {

    public interface PositionProvider {
        int getCurrentPosition();
    }

    public Rect bounds = new Rect();

    public Paint wavePaint;
    public float[] linePoints;
    public Paint backgroundPaint;

    public Paint progressPaint;

    public int sampleCount = 120;
    public static final float PIXELS_PER_SECOND = 90;
    public int audioWidth;

    public PositionProvider positionProvider;
    public boolean progressVisible = true;

    public byte[] waveform;

    public VisualizerView(Context context) {
        super(context);
        wavePaint = new Paint();
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        initPaints();
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        wavePaint = new Paint();
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        initPaints();
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint = new Paint();
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        initPaints();
    }

    public RectF backgroundRect = new RectF();

    private void drawBackground(Canvas canvas) {
        if (audioWidth == 0) {
            return;
        }
        backgroundRect.set(0, 0, audioWidth, getHeight());
        canvas.drawRoundRect(backgroundRect, ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), backgroundPaint);
    }


    /**
     * 画的条形波
     */
    private void drawBars(Canvas canvas) {
        float w = (float) bounds.width() / sampleCount;
        if (w == 0) {
            w = 1;
        }
        int h = bounds.height();
        for (int i = 0; i < sampleCount; i++) {
            if (waveform[i] < 0) {
                waveform[i] = 127; // 除Visualizer.getFft()bug。
            }
            float x = i * w + w / 2;
            int down = waveform[i] * getHeight() / 127; // 127 is max value
            linePoints[i * 4] = x;
            linePoints[i * 4 + 1] = h;
            linePoints[i * 4 + 2] = x;
            linePoints[i * 4 + 3] = h - down;
        }
        canvas.drawLines(linePoints, wavePaint);
    }

    /**
     * 画的波形
     */
    private void drawWaveform(Canvas canvas) {
        // Each bar is centred vertically and reaches value*(height/2)/127 above and below the
        // middle. For example, height 100 and value 64 give down 25, which is a line from y 25 to
        // 75. Negative bytes are overwritten in the array itself with 127, so they stay at full
        // height on later draws as well.
        float w = (float) bounds.width() / sampleCount;
        if (w == 0) {
            w = 1;
        }
        int h = bounds.height();
        for (int i = 0; i < sampleCount; i++) {
            if (waveform[i] < 0) {
                waveform[i] = 127; // Visualizer.getFft() bug
            }
            float x = i * w + w / 2;
            int down = waveform[i] * (getHeight() / 2) / 127; // 127 is max value
            linePoints[i * 4] = x;
            linePoints[i * 4 + 1] = h / 2 - down;
            linePoints[i * 4 + 2] = x;
            linePoints[i * 4 + 3] = h / 2 + down;
        }
        canvas.drawLines(linePoints, wavePaint);
    }

    private void drawProgress(Canvas canvas) {
        // The line position uses the exact rate, as audioWidth does.
        int x = 0; //进度条的x坐标
        if (positionProvider != null) {
            // Multiplies a position in milliseconds by pixels per second. Width 900 gives 10 px
            // per second, so 5000 ms puts the line at x 50.
            x = (int) (positionProvider.getCurrentPosition() * (getWidth() / PIXELS_PER_SECOND) / 1000);
        }
        canvas.drawLine(x, 0, x, getHeight(), progressPaint); //画进度条
    }

    /**
     * 正弦波
     * <p>
     * 绘制区域左边x坐标 0
     * <p>
     * 绘制区域右边x坐标bounds.width()-1
     * <p>
     * 绘制8-bit的波，最高点：+127，最低点 -128
     * <p>
     * 正值表示直立型，负值表示倒立型。
     * <p>
     * visualizerView的起点是在左上角，而不是左下角。
     */
    private void drawWaveLines(Canvas canvas) {
        //定义每个绘制线的左边点的x坐标y坐标
        for (int i = 0; i < waveform.length - 1; i++) {
            // Joins each sample to the next with a segment across the full width. Each value is
            // shifted by adding 128 and casting back to byte, then scaled by half the height
            // around the middle.
            linePoints[i * 4] = bounds.width() * i / (waveform.length - 1);
            //先变正，8位byte值-127到128，正值表示直立型，负值表示倒立型
            linePoints[i * 4 + 1] = bounds.height() / 2 + ((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128;
            //定义每个绘制线的右为点的x坐标y坐标
            linePoints[i * 4 + 2] = bounds.width() * (i + 1) / (waveform.length - 1);
            linePoints[i * 4 + 3] = bounds.height() / 2 + ((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128;
        }

        canvas.drawLines(linePoints, wavePaint);
    }


    private void initPaints() {
        waveform = null;

        // The gradient runs from (0,0) to (10, 50dp) and mirrors beyond that, so the bar colour
        // alternates between red and blue by position. The stroke width of 8 holds only until
        // setAudioDuration replaces it.
        Shader shader = new LinearGradient(0, 0, 10, ScreenUtils.dpToPx(50), Color.RED, Color.BLUE, Shader.TileMode.MIRROR);//线性渐变，显示波形颜色

        wavePaint.setStrokeWidth(8);
        wavePaint.setAntiAlias(true);
        wavePaint.setShader(shader);

        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);

        progressPaint.setColor(Color.parseColor("#25d4d0"));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(ScreenUtils.dpToPx(2));
    }

    public void setFftData(byte[] fft) {
        // Expects interleaved FFT output, as Visualizer.getFft gives it: fft[0] is the DC term,
        // and real/imaginary pairs start at index 2. It also needs at least 2*sampleCount bytes.
        // Each magnitude is narrowed to a byte, so large ones wrap: hypot(100, 100) is 141.4,
        // which becomes 141 and then -115, and the draw step then shows it as 127.
        byte[] data = new byte[fft.length / 2 + 1];
        data[0] = (byte) Math.abs(fft[0]);
        for (int i = 1, j = 2; i < this.sampleCount; ) {
            data[i] = (byte) Math.hypot(fft[j], fft[j + 1]);
            i++;
            j += 2;
        }
        waveform = data;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        if (waveform == null) {
            return;
        }

        // Holds four floats (x1, y1, x2, y2) per sample. The array only ever grows, so it is
        // reused from frame to frame.
        if (linePoints == null || linePoints.length < waveform.length * 4) {
            linePoints = new float[waveform.length * 4];
        }
        bounds.set(0, 0, audioWidth, getHeight());
        drawWaveform(canvas);
        if (progressVisible) {
            drawProgress(canvas);
        }
    }

    //设置音频长度，计算波形绘制宽度
    public void setAudioDuration(int duration) {
        // duration / 1000 is integer division, so only whole seconds count: width 900 and 5500 ms
        // give 10 * 5 = 50 px. The bar stroke is set to one of the sampleCount slots, 50/120 px in
        // that example, and falls back to 1 when the area is 0.
        audioWidth = (int) (getWidth() / PIXELS_PER_SECOND * (duration / 1000));
        float barWidth = (float) audioWidth / sampleCount;
        if (barWidth == 0) {
            barWidth = 1;
        }
        wavePaint.setStrokeWidth(barWidth);
        invalidate();
    }


    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    /**
     * Hides the playback line for good in this view; onDraw then skips drawProgress.
     */
    public void setProgressVisible() {
        this.progressVisible = false;
        invalidate();
    }
}
