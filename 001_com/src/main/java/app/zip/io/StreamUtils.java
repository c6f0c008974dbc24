package app.zip.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Collection of stream utility methods.
 */
public class StreamUtils {

	//-- Constants
	
	public static final int BUFFER_SIZE = 4096;
	
	//-- Public Methods
	
    /**
     * Copies all of the bytes from the input stream to the output stream. Does
     * not close or flush either stream.
     *
     * @param in      the input stream to read from
     * @param out     the output stream to write to
     * @return the number of bytes copied
     * @throws IOException if an I/O error occurs
     */
	public static long copy(final InputStream in, final OutputStream out) throws IOException {
		final byte[] buffer = new byte[BUFFER_SIZE];
		int n = 0;
		// Kept as long so that totals past Integer.MAX_VALUE bytes do not overflow.
		long total = 0;
		// Runs until read returns -1. A read of 0 bytes writes nothing and loops again.
		while( (n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			total += n;
		}
		return total;
	}
	
    /**
     * Collects a stream into a byte array of its content.
     *
     * @param in      the input stream to read from
     * @return A byte array containing the content of the input stream
     * @throws IOException if an I/O error occurs
     */
	public static byte[] toByteArray(final InputStream in) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads to end of stream and holds the whole content in memory. The input is not closed.
		copy(in, out);
		return out.toByteArray();
	}

}
