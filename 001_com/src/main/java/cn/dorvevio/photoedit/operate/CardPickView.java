/*
 * Card view that keeps its own scale within bounds, rounded to two decimals, and a position setter
 * that ignores small horizontal steps.
 */
package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

public class CardPickView extends RelativeLayout {
    public float scale = 1f;

    public float positionX;

    public int deltaX = 0; //canvas允许的最小灵敏滑动距离

    public int maxScale = 10000;

    public int minScale = 1;

    public CardPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A stored value below 1 is reported as 1.
     */
    public float getScale() {
        if(scale<1){
            return 1;
        }else{
            return scale;
        }
    }

    public void setDeltaX(int deltaX) {
        this.deltaX = deltaX;
    }

    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(int minScale) {
        this.minScale = minScale;
    }

    /**
     * The whole call, y included, is dropped when x is within deltaX of the x kept by the last
     * accepted call; positionX starts at 0 and setX does not update it. With deltaX 8 and a kept x
     * of 100, x 105 is ignored and x 110 moves the view.
     */
    public void setPosition(float x, float y) {
        if(Math.abs(x - positionX)<deltaX) return;
        positionX = x;
        this.setX(positionX);
        this.setY(y);
    }

    public void setScale(float scale) {
        // Rounds half up to two decimals, so 1.237 becomes 1.24; values below minScale or above
        // maxScale are ignored and the old scale stays.
        BigDecimal bg = new BigDecimal(scale);
        float f3 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (f3 * 100 < (minScale * 100)) {
            return;
        } else if (f3 > maxScale ) {
            return;
        } else {
            this.scale = f3;
            setScaleX(f3);
            setScaleY(f3);
        }
    }

}
