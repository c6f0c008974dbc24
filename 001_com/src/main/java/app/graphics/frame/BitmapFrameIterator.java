/*
 * Base for iterators that yield BitmapFrame objects; subclasses supply next, hasNext and rewind,
 * while remove always throws UnsupportedOperationException.
 */
package app.graphics.frame;

import java.util.Iterator;

public abstract class BitmapFrameIterator implements Iterator<BitmapFrame> {
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    abstract public void rewind();

    @Override
    abstract public BitmapFrame next();

    @Override
    abstract public boolean hasNext();
}
