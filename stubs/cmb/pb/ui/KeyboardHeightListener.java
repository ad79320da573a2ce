/*
 * Stand-in for the China Merchants Bank secure keyboard's height callback (no registry serves the
 * keyboard SDK).
 */
package cmb.pb.ui;

public interface KeyboardHeightListener {

    void onKeyboardHeightChanged(int height);
}
