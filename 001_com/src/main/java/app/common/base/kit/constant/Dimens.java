package app.common.base.kit.constant;

import app.util.DensityUtils;

/**
 * Pixel sizes of the vote option grid.
 */
public class Dimens {
    public static final int VOTE_ITEM_SPACING = DensityUtils.dp2px(10);
    public static final int VOTE_ITEM_MAX_WIDTH = DensityUtils.dp2px(110);
}
