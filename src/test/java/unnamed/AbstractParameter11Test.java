/*
 * Checks that setTargetValue makes the parameter own its target, parented under the
 * target-references key from ParameterContext. On replacement the old target keeps that parent
 * while listeners run and loses it afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AbstractParameter11Test
{
    static final class Parameter extends ParameterRef
    {
    }

    static final class Point extends ModelObject implements Target
    {
        private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("point", 0);

        @Override
        public BaseDescriptor getDescriptor()
        {
            return DESCRIPTOR;
        }
    }

    @Test
    void aTargetSetByTheWiderSetterIsOwnedUntilItIsReplaced()
    {
        final Parameter parameter = new Parameter();
        final Point first = new Point();
        parameter.setTargetValue(first);
        assertSame(first, parameter.getTarget());
        assertSame(parameter, first.getParent());
        assertSame(ParameterContext.INSTANCE.getTargetReferences(), first.getParentKey());

        final Point second = new Point();
        // This listener runs during the swap and asserts first is still owned, so the old target
        // is released only after notification.
        parameter.addTargetListener(event -> assertSame(parameter, first.getParent()));
        parameter.setTargetValue(second);
        assertSame(parameter, second.getParent());
        assertNull(first.getParent());
    }
}
