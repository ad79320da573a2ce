package blockslot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A plain application: these runtimes need nothing of the app's own bootstrap.
@RunWith(RobolectricTestRunner.class)
public class BlockslotTest {

    @Test
    public void slotCallReachesItsMethodWithItsArgumentsAndTarget() {
        Object target = new Object();
        Object[] reached = (Object[]) Blockslot.invoke(target, "probe#echo", "user-1", 2);
        assertSame(target, reached[0]);
        assertArrayEquals(new Object[]{"user-1", 2}, (Object[]) reached[1]);

        Object[] reachedStatic = (Object[]) Blockslot.invokeS("probe#echo", "x");
        assertNull(reachedStatic[0]);
        assertArrayEquals(new Object[]{"x"}, (Object[]) reachedStatic[1]);
    }

    @Test
    public void moduleWithoutDispatchTableAnswersNull() {
        assertNull(Blockslot.invokeS("nowhere#getThing", "arg"));
        assertNull(Blockslot.invokeS("no-signature"));
    }

    @Test(expected = IllegalStateException.class)
    public void exceptionOfTheSlotReachesTheCallerUnwrapped() {
        Blockslot.invokeS("probe#fail");
    }
}
