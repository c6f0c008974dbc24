/*
 * String keys stored in an emoji's text or icon path to mark the delete, add, dice and finger
 * special items.
 */
package app.publish.emoji;

public class ExpressionKeys{
    public static final String EMOJI_DELETE="em_delete_delete_expression";
    public static final String CUSTOM_ADD="custom_expression_add";
    public static final String CUSTOM_DICE="custom_expression_dice";
    public static final String CUSTOM_FINGER="custom_expression_finger";
}
