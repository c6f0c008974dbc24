/*
 * Computes points on a quadratic Bezier curve for an animator: each call blends the start value,
 * the shared controlPoint and the end value by the fraction, and logs the fraction and the
 * resulting point.
 */
package app.square.clover;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import cn.talvafen.lib.basic.utils.log.SOLogUtil;

/**
 * 贝塞尔曲线移动点估值器
 */
public class BezierPointEvaluator implements TypeEvaluator<PointF> {

    public PointF controlPoint;

    public BezierPointEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

        SOLogUtil.INSTANCE.error("fraction = " + fraction);

        PointF point = new PointF();

        // The weights (1-t)², 2t(1-t) and t² always sum to 1. For example, t=0.5 with start.x=0,
        // control.x=100 and end.x=0 gives 0.25·0 + 0.5·100 + 0.25·0 = 50.
        float x = (1 - fraction) * (1 - fraction) * startValue.x
                + 2 * fraction * (1 - fraction) * controlPoint.x
                + fraction * fraction * endValue.x;

        float y = (1 - fraction) * (1 - fraction) * startValue.y
                + 2 * fraction * (1 - fraction) * controlPoint.y
                + fraction * fraction * endValue.y;

        point.x = x;
        point.y = y;

        SOLogUtil.INSTANCE.error("x = " + point.x + ",y = " + point.y);

        return point;
    }

}
