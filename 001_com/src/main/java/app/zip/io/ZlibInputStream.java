/*
 * Wraps an input stream and inflates ZLIB data from it on demand with an Inflater.
 * read(byte[],int,int) does the work: it inflates into the caller's array, and when nothing comes
 * out it either ends the stream or refills the compressed input through fill. The single-byte read
 * and skip both go through it. close ends the Inflater only when this stream created it.
 */
package app.zip.io;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

/**
 * This InputStream decompresses data using a ZLIB algorithm
 */
public class ZlibInputStream extends FilterInputStream {

    public Inflater inflater;

    /**
     * Compressed bytes read from the wrapped stream; its length, fixed at construction, caps each
     * fill.
     */
    public byte[] buffer;
    
    public byte[] singleByte = new byte[1];
    
    public byte[] skipBuffer = new byte[512];
    
    public boolean closed = false;
    
    public boolean finished = false;
    
    public boolean ownsInflater = false;
    
    public int inputLength;

    public ZlibInputStream(InputStream in) {
        this(in, new Inflater());
        // Set after the delegated constructor, so close will end the Inflater created here.
        ownsInflater = true;
    }

    public ZlibInputStream(InputStream in, Inflater inf) {
        this(in, inf, 512);
    }

    public ZlibInputStream(InputStream in, Inflater inf, int size) {
        super(in);
        if (in == null || inf == null) {
            throw new NullPointerException();
        }
        else if (size <= 0) {
            throw new IllegalArgumentException("buffer size <= 0");
        }
        inflater = inf;
        buffer = new byte[size];
    }
    
    /**
     * Ensures that the system resources held by this stream have not been released.
     */
    private void ensureOpen() throws IOException {
        if (closed) {
            throw new IOException("Stream closed");
        }
    }
    
    @Override
    public int available() throws IOException {
    	ensureOpen();
    	// Returns 1 until the end is seen, as a hint that more may follow rather than a byte
    	// count.
    	return finished ? 0 : 1;
    }
    
    public int fill() throws IOException {
        ensureOpen();
        // A result of 0 or -1 leaves the inflater's input unchanged and is passed back to the
        // caller.
        int len = in.read(buffer, 0, buffer.length);
        if (len > 0) {
            inputLength = len;
            inflater.setInput(buffer, 0, len);
        } 
        return len;        
    }
    
    @Override
    public void close() throws IOException {
        if (!closed) {
            if (ownsInflater)
                inflater.end();
            in.close();
            closed = true;
        }
    }
    
    @Override
    public synchronized void mark(int readlimit) {
    }
    
    @Override
    public boolean markSupported() {
        return false;
    }
    
    @Override
    public int read() throws IOException {
    	ensureOpen();
    	int value = read(singleByte, 0, 1);
    	// Masks the signed byte to 0–255 so that a data byte 0xFF is not mistaken for -1.
    	return value != -1 ? singleByte[0] & 0xff : -1;
    }
    
    @Override
    public synchronized void reset() throws IOException {
    	throw new IOException("mark/reset not supported");
    }
    
    @Override
    public long skip(long n) throws IOException {
        if (n < 0) {
            throw new IllegalArgumentException("negative skip length");
        }
        ensureOpen();
        // Caps one call at Integer.MAX_VALUE bytes, whatever n is.
        int max = (int)Math.min(n, Integer.MAX_VALUE);
        int total = 0;
        while (total < max) {
            int len = max - total;
            // Inflates in pieces through the scratch buffer; for example, n=1200 reads 512, then
            // 512, then 176.
            if (len > skipBuffer.length) {
                len = skipBuffer.length;
            }
            len = read(skipBuffer, 0, len);
            if (len == -1) {
                finished = true;
                break;
            }
            total += len;
        }
        return total;        
    }
    
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
    	ensureOpen();
    	if (b == null) {
    		throw new NullPointerException();
    	} 
    	if (off < 0 || len < 0 || len > b.length - off) {
    		throw new IndexOutOfBoundsException();
    	} 
    	if (len == 0) {
    		return 0;
    	}
    	try {
    		int rc;
    		// inflate returns 0 when it needs more input or has reached the end, so the loop
    		// checks which case it is.
    		while ((rc = inflater.inflate(b, off, len)) == 0) {
    			// Both a finished stream and a stream that needs a preset dictionary end reading
    			// with -1.
    			if (inflater.finished() || inflater.needsDictionary()) {
    				finished = true;
    				return -1;
    			}
    			// Refills only when the input is used up; if no more compressed bytes come, the
    			// ZLIB data is truncated.
    			if (inflater.needsInput() && fill() <= 0) {
    				throw new EOFException("Unexpected end of ZLIB input stream");
    			}
    		}
    		return rc;
    	} catch(DataFormatException e) {
    		String message = e.getMessage();
    		// Rethrows format errors as ZipException, an IOException, and keeps the inflater's
    		// message when there is one.
    		throw new ZipException(message != null ? message : "Invalid ZLIB data format");
    	}
    }

}
