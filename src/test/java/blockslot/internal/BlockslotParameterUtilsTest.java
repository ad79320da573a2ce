/*
 * Pins how getRealParameters lays caller arguments onto parameter types: a slot takes the next
 * argument only if it fits, otherwise gets its type's default, and arguments left over are
 * dropped.
 */
package blockslot.internal;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class BlockslotParameterUtilsTest {

    @Test
    public void skippedSlotGetsItsDefaultAndTheParamMovesOn() {
        Object listener = new Object();
        // A plain Object does not fit String, so that slot gets null, int gets 0 and the Object
        // slot takes the listener.
        Object[] real = BlockslotParameterUtils.getRealParameters(
                new Class[]{String.class, int.class, Object.class}, listener);
        assertArrayEquals(new Object[]{null, 0, listener}, real);
    }

    @Test
    public void primitiveSlotTakesOnlyItsOwnWrapper() {
        Object[] real = BlockslotParameterUtils.getRealParameters(
                new Class[]{double.class, int.class}, 3);
        assertArrayEquals(new Object[]{0.0d, 3}, real);
    }

    @Test
    public void nullParamBlocksTheRestAndExtrasAreIgnored() {
        // Both slots stay null: after the null argument, "b" is not placed in the second slot.
        Object[] real = BlockslotParameterUtils.getRealParameters(
                new Class[]{String.class, String.class}, null, "b", "c");
        assertArrayEquals(new Object[]{null, null}, real);
    }
}
