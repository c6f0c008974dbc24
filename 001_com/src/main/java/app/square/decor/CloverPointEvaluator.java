/*
 * Gives the point at fraction t along a quadratic Bezier curve from start to end, bent toward a
 * fixed control point.
 */
package app.square.decor;

import android.animation.TypeEvaluator;

import com.cynevel.android.square.bean.CloverPoint;

public class CloverPointEvaluator implements TypeEvaluator<CloverPoint> {

	// 贝塞尔曲线的控制点
	public CloverPoint control;

	public CloverPointEvaluator(CloverPoint control) {
		this.control = control;
	}


	@Override
	public CloverPoint evaluate(float t, CloverPoint startValue, CloverPoint endValue) {
		// 贝塞尔二次曲线求值公式，P = (1-t)2P0+2t(1-t)P1+t2P2
		int tCurX = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * control.x + t * t * endValue.x);
		// At t 0.5 the weights are 0.25, 0.5 and 0.25, and the cast to int drops the fraction.
		int tCurY = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * control.y + t * t * endValue.y);

		return new CloverPoint(tCurX, tCurY);
	}
}
