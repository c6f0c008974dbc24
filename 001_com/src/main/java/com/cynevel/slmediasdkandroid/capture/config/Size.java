/*
 * Immutable width-height pair with value equality, a hash that agrees with equals, and an ordering
 * by pixel area.
 */
package com.cynevel.slmediasdkandroid.capture.config;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size> {
    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof Size) {
            Size other = (Size) o;
            return this.mWidth == other.mWidth && this.mHeight == other.mHeight;
        } else {
            return false;
        }
    }

    public int getHeight() {
        return this.mHeight;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public int hashCode() {
        // Rotates the width by 16 bits and XORs in the height, so 1280x720 and 720x1280 hash
        // differently.
        return this.mHeight ^ (this.mWidth << 16 | this.mWidth >>> 16);
    }

    public String toString() {
        return this.mWidth + "x" + this.mHeight;
    }

    @Override
    public int compareTo(@NonNull Size size) {
        // Orders by area only: 1280x960 against 1280x720 gives 1228800 - 921600 = 307200, which is
        // positive. Swapped dimensions compare as 0 even though equals returns false.
        return this.mWidth * this.mHeight - size.mWidth * size.mHeight;
    }
}
