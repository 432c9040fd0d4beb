/*
 * Checks ParameterCore's setter clamping and its ownership of a source. Setting a source makes the
 * parameter its parent under the source field of ParameterDescriptor5.INSTANCE, and replacing the
 * source detaches the old one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ParameterBase3Test
{
    /**
     * Has no body; the test works on ParameterCore's behaviour as it stands.
     */
    static final class Parameter extends ParameterCore
    {
    }

    static final class Source extends ModelObject implements ValueSource
    {
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("source", 0);

        @Override
        public BaseDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }
    }

    @Test
    void offsetMixAndGainAreClampedToWhatTheyCanHold()
    {
        final Parameter parameter = new Parameter();
        parameter.setOffset(40000);
        // 40000 does not fit in a signed 16-bit value and becomes its maximum, 32767.
        assertEquals(32767, parameter.getOffset());
        parameter.setMix(1.3f);
        // Mix is limited to 1.0 at the top and gain to 0.0 at the bottom; the examples 1.3 and -2
        // hit those ends.
        assertEquals(1.0f, parameter.getMix());
        parameter.setGain(-2f);
        assertEquals(0.0f, parameter.getGain());
    }

    @Test
    void aStrongSourceIsOwnedUntilItIsReplaced()
    {
        final Parameter parameter = new Parameter();
        final Source first = new Source();
        parameter.setSource(first);
        assertSame(parameter, first.getParent());
        assertSame(ParameterDescriptor5.INSTANCE.getSourceField(), first.getParentKey());

        parameter.setSource(new Source());
        // Replacing the source clears the old source's parent, so it is no longer owned by the
        // parameter.
        assertNull(first.getParent());
    }
}
