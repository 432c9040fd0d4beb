/*
 * Checks that a StringValueData outside any tree fires one change event per real change and none
 * when the value set is the same as before.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.drarovan.flt.document.core.master.AutomationContext;
import com.drarovan.flt.document.core.master.AutomationEntry;

class ObservableStringValueTest
{
    static final class Text extends StringValueData
    {
        /**
         * Returns null because the test never builds an automation entry, so create is never used.
         */
        @Override
        public AutomationEntry create(final AutomationContext context)
        {
            return null;
        }
    }

    /** A string value outside any tree: finding its tree must end at the value itself. */
    @Test
    @Timeout(value = 5, unit = TimeUnit.SECONDS)
    void aValueOutsideATreeFiresNewAndOldValueOnce()
    {
        final Text text = new Text();
        final List<ValueChange> events = new ArrayList<>();
        text.addListener(event -> events.add((ValueChange) event));

        text.setValue("Lead");
        // Setting the same string again must not fire, which is why exactly one event is expected.
        text.setValue("Lead");

        assertEquals(1, events.size());
        assertEquals("Lead", events.get(0).getNewValue());
        // The old value of the first change is the value's starting state, the empty string.
        assertEquals("", events.get(0).getOldValue());
    }
}
