/*
 * String keys for special expression entries; EmojiAdapter compares ADD_CUSTOM_EXPRESSION with an
 * item's icon path to skip the long-press preview.
 */
package app.detail.preview.popup;

public class ExpressionKeys {

    public static final String DELETE_EXPRESSION = "em_delete_delete_expression";
    public static final String ADD_CUSTOM_EXPRESSION = "custom_expression_add";
    public static final String DICE_CUSTOM_EXPRESSION = "custom_expression_dice";
    public static final String FINGER_CUSTOM_EXPRESSION = "custom_expression_finger";
}
