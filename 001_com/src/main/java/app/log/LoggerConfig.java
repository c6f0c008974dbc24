package app.log;

/**
 * How a {@link LogAdapter} writes: its tag, whether the thread's name is shown, and how many of the
 * caller's stack frames follow a message, skipping {@code methodOffset} frames of the logger itself.
 */
public class LoggerConfig {

    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private LoggerConfig(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
        tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "Logger";

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
