/*
 * Runs a command through a shell and returns its standard output, reads Android system properties
 * by reflection, and drains a stream into a string. execShell writes the command to sh's stdin and
 * collects the output through readStream.
 */
package app.device;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellUtil {


    // 在 sh 中执行命令并返回其输出，失败时返回 null
    public static String execShell(String cmd) {
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());
            // The trailing newline ends the command line, and closing stdin right after gives sh
            // end of input, so it exits once the command finishes and readStream can reach -1.
            out.write(cmd.getBytes());
            out.write('\n');
            out.flush();
            out.close();
            // Output is read to the end before waitFor, so the process is not left waiting on a
            // full output pipe.
            String result = readStream(in);
            process.waitFor();
            return result;
        } catch (Exception ignore) {
        } finally {
            // out was already closed on the normal path; this covers an exception thrown before
            // that close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // destroy runs on every path, including after a normal exit.
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * Invokes the static SystemProperties.get(String) with a null receiver; returns null if the
     * class or method can't be reached.
     */
    public static String getSystemProperty(String property_) {
        Class<?> clzSP;
        String ret = null;
        try {
            clzSP = Class.forName("android.os.SystemProperties");
            Method get = clzSP.getMethod("get", String.class);
            Object someSp = get.invoke(null, property_);
            if (someSp != null) {
                ret = (String) someSp;
            }
        } catch (Exception ignore) {
        }
        return ret;
    }

    public static String readStream(BufferedInputStream in) {
        if (in == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[512];
        int len;
        try {
            // Keeps reading until read returns -1; each chunk is decoded on its own with the
            // platform default charset.
            do {
                len = in.read(buffer);
                if (len > 0) {
                    sb.append(new String(buffer, 0, len));
                }
            } while (len != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
