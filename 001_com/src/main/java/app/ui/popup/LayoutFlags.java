/*
 * Holds alignment flag values: start alignment is 0 and also the default, while -1 means no
 * alignment.
 */
package app.ui.popup;

public class LayoutFlags {

    /**
     * 左对齐
     */
    public static final int START_ALIGN = 0 ;

    /**
     * 默认对其方式
     */
    public static final int DEFAULT_ALIGN = START_ALIGN;

    /**
     * 不对齐
     */
    public static final int NO_ALIGN = -1 ;
}
