/*
 * Stand-in for the China Merchants Bank secure keyboard's layouts (no registry serves the keyboard
 * SDK).
 */
package cmb.pb.ui;

public enum KeyboardType {
    NORMAL_KEYBOARD_TYPE(0),
    NUMBER_ONLY_KEYBOARD_TYPE(1),
    NUMBER_WITH_DOT_KEYBOARD_TYPE(2),
    NUMBER_WITH_X_KEYBOARD_TYPE(3),
    NUMBER_WITH_CHANGE_KEYBOARD_TYPE(4);

    private final int value;

    KeyboardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
