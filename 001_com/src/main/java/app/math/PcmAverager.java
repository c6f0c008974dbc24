/*
 * Averages several 16-bit little-endian PCM buffers sample by sample, overwriting the first buffer
 * with the result and returning it.
 */
package app.math;

public class PcmAverager {

  public static byte[] averageChannels(byte[][] channels) {

    // Null is returned for a null or empty array, a null first buffer, any null buffer, or buffers
    // of unequal length. A single non-null buffer is returned unchanged.
    if ((channels == null)||
        (channels.length==0)) return null;

    byte[] out       = channels[0];
    if  (out     ==null) return null;
    int  avgCount   = channels.length;
    if  (channels.length==1 ) return out;

      for (int i=0; i<channels.length; i++) {
      if (channels[i] ==null) return null;
      if (channels[i].length!=out.length) return null;
    }

    // Each byte pair becomes one signed sample, low byte first. An odd trailing byte is neither
    // read nor overwritten.
    short[][] channelsS = new short[avgCount][out.length/2];

    for (int i=0; i<avgCount; i++) {
      for (int j=0; j<channelsS[i].length; j++) {
        channelsS[i][j] = (short)((channels  [i][j*2]&0xFF) |
                                 ((channels  [i][j*2+1]&0xFF) << 8));
      }
    }

    short outsS[] = new short[channelsS[0].length];

    for (int i=0; i<outsS.length; i++) {
      int sum = 0;
      for (int ii=0; ii<channelsS.length; ii++) {
        sum += channelsS[ii][i];
      }
      // Integer division truncates toward zero, so samples 3 and -6 sum to -3 and average to -1.
      outsS[i] = (short)(sum / channelsS.length);

    }

    // the averaged samples are written back into the first channel's buffer
    for (int i=0; i<outsS.length; i++) {
      out[i*2]   = (byte) (outsS[i] & 0xFF);
      out[i*2+1] = (byte)((outsS[i] & 0xFF00) >> 8);
    }

    return out;
  }
}
