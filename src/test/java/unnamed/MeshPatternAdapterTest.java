/*
 * Draws through MeshPatternAdapter into a MeshBuilder and checks which layer enforces which rule.
 * The adapter validates every argument itself, throwing IllegalArgumentException with a message
 * that starts with the argument's name, before anything reaches the builder; the builder enforces
 * the patch structure, such as one starting point and four sides, with IllegalStateException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.graphics.MeshBuilder;

import org.junit.jupiter.api.Test;

class MeshPatternAdapterTest {

    private final MeshBuilder builder = new MeshBuilder();
    private final MeshPatternAdapter pattern = new MeshPatternAdapter(new ControlSurfaceObject(), builder);

    private static void assertRejected(String argument, Runnable call) {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, call::run);
        // The message must start with the argument name followed by " must be"; it is passed along
        // so a failure shows the real message.
        assertTrue(e.getMessage().startsWith(argument + " must be"), e.getMessage());
    }

    @Test
    void drawsAPatchIntoTheBuilder() {
        pattern.beginPatch();
        pattern.moveTo(0, 0);
        pattern.lineTo(100, 0);
        // A curve counts as one side; with the lines to (100, 0), (0, 100) and back to (0, 0) the
        // patch has its four sides.
        pattern.curveTo(120, 30, 120, 70, 100, 100);
        pattern.lineTo(0, 100);
        pattern.lineTo(0, 0);
        // The builder holds the patch's four sides: a fifth is refused by its own rule.
        assertThrows(IllegalStateException.class, () -> pattern.lineTo(50, 50));
        pattern.setCornerColor(0, 1, 0, 0);
        // Corner colours take red, green and blue with an optional alpha; 0.5 is the alpha of
        // corner 3.
        pattern.setCornerColor(3, 0, 0, 1, 0.5);
        pattern.endPatch();

        assertSame(builder, pattern.getMeshSource());
    }

    @Test
    void refusesABadArgumentBeforeTheBuilderSeesIt() {
        pattern.beginPatch();
        assertRejected("x", () -> pattern.moveTo(Double.NaN, 0));
        assertRejected("y2", () -> pattern.curveTo(0, 0, 0, Double.POSITIVE_INFINITY, 0, 0));
        assertRejected("corner", () -> pattern.setCornerColor(-1, 0, 0, 0));
        assertRejected("red", () -> pattern.setCornerColor(0, 1.5, 0, 0));
        // Corners below 0, colour components above 1 and a negative alpha are all refused, so
        // colour values run from 0 to 1.
        assertRejected("alpha", () -> pattern.setCornerColor(0, 0, 0, 0, -0.1));
        // None of them reached the builder: the patch still has no starting point.
        pattern.moveTo(0, 0);
        // A second moveTo in one patch is refused by the builder, proving that the rejected moveTo
        // above never reached it.
        assertThrows(IllegalStateException.class, () -> pattern.moveTo(1, 1));
    }
}
