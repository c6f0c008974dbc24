/*
 * Holds the shared constants and small data types for the native renderer: the callback
 * interfaces, the event, event-state and texture-format enums whose int codes are read through
 * getValue, and a family of event classes. Each event subclass carries one typed payload. toResult
 * flattens any event into a ResultEvent by copying the six common fields and storing the payload's
 * single float in payload.x0 of a TouchPayload.
 */
package project.android.fastimage.filter.soul;

public class SoulRenderType {
    /** JNI回调 */
    public interface IVoidCallback {
        void execute();
    }

    public interface ITypedCallback<T> {
        void execute(T value);
    }


    //-- 基础功能
    public static enum SoulRenderEvent {

        //-- 屏幕触摸相关
        SoulRenderEvent_TOUCH_BEGIN(1),
        SoulRenderEvent_TOUCH_MOVE(2),
        SoulRenderEvent_TOUCH_END(3),
        SoulRenderEvent_TOUCH_CANCEL(4),

        SoulRenderEvent_TAP(5),
        SoulRenderEvent_LONG_PRESS(6),
        SoulRenderEvent_SWIPE(7),
        SoulRenderEvent_PAN(8),
        SoulRenderEvent_PINCH(9),
        SoulRenderEvent_ROTATION(10),

        //-- 相机相关
        SoulRenderEvent_NEW_FRAME(100),
        SoulRenderEvent_TAKE_PHOTO_BEGIN(101),
        SoulRenderEvent_TAKE_PHOTO_BEGIN_FINISH(102),
        SoulRenderEvent_TAKE_PHOTO_END(103),
        SoulRenderEvent_TAKE_PHOTO_DIMISS(104),
        SoulRenderEvent_VIDEO_RECORD_BEGIN(105),
        SoulRenderEvent_VIDEO_RECORD_END(106),
        SoulRenderEvent_VIDEO_RECORD_DIMISS(107),

        SoulRenderEvent_FACE_DETECT(200),
        SoulRenderEvent_FACE_SMILE(201),
        SoulRenderEvent_EYE_BLINK(202),
        /**
         * MOUTH_AH (206) is declared before BROW_JUMP (203), so ordinal() does not follow the
         * code; MOUTH_AH has ordinal 21 but value 206, and only getValue gives the code.
         */
        SoulRenderEvent_MOUTH_AH(206),
        SoulRenderEvent_BROW_JUMP(203),
        SoulRenderEvent_HEAD_YAW(204),
        SoulRenderEvent_HEAD_PITCH(205);


        public int mValue;

        SoulRenderEvent(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }


    /**事件状态*/
    public static enum SoulRenderEventState {
        /**
         * Here each value equals its ordinal, 0 through 5.
         */
        POSSIBLE(0),
        BEGAN(1),
        CHANGED(2),
        END(3),
        CANCEL(4),
        FAIL(5);


        public int mValue;

        SoulRenderEventState(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static enum SoulTexFormat {

        RGBA(0), AndroidOES(1);

        public final int value;

        SoulTexFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class EventPayload{

    }

    public static class EmptyPayload extends EventPayload {

    }

    /**
     * Holds up to four points; ResultEvent also uses it as a generic carrier, and the other event
     * types put their one float in x0.
     */
    public static class TouchPayload extends EventPayload {
        public float x0;
        public float y0;
        public float x1;
        public float y1;
        public float x2;
        public float y2;
        public float x3;
        public float y3;
    }

    public static class PinchPayload extends EventPayload {
        public float scale;
    }

    public static class ZoomPayload extends EventPayload {
        public float zoom;
    }

    public static class PanPayload extends EventPayload {
        public float offset;
    }

    public static class RotatePayload extends EventPayload {
        public float angle;
    }

    /**
     * Unlike the other payload classes, it does not extend EventPayload.
     */
    public static class FacePayload {
        public float score;
    }

    public static class BaseRenderEvent {
        /**
         * All six fields start at zero, so a fresh event converts to an all-zero ResultEvent.
         */
        public int type = 0;
        public int subType = 0;
        public float x = 0;
        public float y = 0;
        public int state = 0;
        public int flags = 0;

        public ResultEvent toResult() {
            // The new ResultEvent comes with its own zeroed TouchPayload, which subclasses fill
            // after calling this.
            ResultEvent result = new ResultEvent();
            result.type = this.type;
            result.subType = this.subType;
            result.x = this.x;
            result.y = this.y;
            result.state = this.state;
            result.flags = this.flags;
            return result;
        }
    }

    public static class ResultEvent extends BaseRenderEvent {
        @Override
        public ResultEvent toResult() {
            // Returns the same object rather than a copy, so changing the result also changes this
            // event.
            return this;
        }
        public TouchPayload payload = new TouchPayload();
    }

    public static class PinchEvent extends BaseRenderEvent {
        public PinchPayload payload = new PinchPayload();

        @Override
        public ResultEvent toResult(){
            ResultEvent result = super.toResult();
            // The scale goes into x0 and the other coordinates stay zero; for example, scale 1.5
            // gives payload.x0 = 1.5 and y0 = 0. Rotate, zoom, pan and face events do the same
            // with angle, zoom, offset and score.
            result.payload.x0 = payload.scale;
            return result;

        }
    }

    public static class EmptyEvent extends BaseRenderEvent {

        public EmptyPayload payload = new EmptyPayload();

        @Override
        public ResultEvent toResult(){
            // No payload value is copied, so only the common fields reach the result.
            return super.toResult();

        }
    }

    public static class RotateEvent extends BaseRenderEvent {

        public RotatePayload payload = new RotatePayload();

        @Override
        public ResultEvent toResult(){
            ResultEvent result = super.toResult();
            result.payload.x0 = payload.angle;
            return result;

        }
    }

    public static class ZoomEvent extends BaseRenderEvent {
        public ZoomPayload payload = new ZoomPayload();

        @Override
        public ResultEvent toResult(){
            ResultEvent result = super.toResult();
            result.payload.x0 = payload.zoom;
            return result;

        }
    }

    public static class PanEvent extends BaseRenderEvent {
        public PanPayload payload = new PanPayload();

        @Override
        public ResultEvent toResult(){
            ResultEvent result = super.toResult();
            result.payload.x0 = payload.offset;
            return result;

        }
    }

    public static class FaceEvent extends BaseRenderEvent {
        public FacePayload payload = new FacePayload();

        @Override
        public ResultEvent toResult(){
            ResultEvent result = super.toResult();
            result.payload.x0 = payload.score;
            return result;

        }
    }
}
