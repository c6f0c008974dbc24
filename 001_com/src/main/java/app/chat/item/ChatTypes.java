/*
 * Four int constants numbered 0 to 3, inside an annotation interface.
 */
package app.chat.item;

public @interface ChatTypes {
    int modeOne = 0;
    int modeTwo = 1;
    int modeThree = 2;
    int modeFour = 3;
}
