package nativeconfig;

/**
 * Stand-in for the native renderer SDK's library setting (a renderer, not rebuilt): the folder its
 * native libraries load from; none is set, so they load by name.
 */
public class NativeLibraryConfig {
    public static String libraryDirectory;
}
