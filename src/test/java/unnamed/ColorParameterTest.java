/*
 * Checks that ColorParameter keeps hue, saturation, brightness and the RGBA payload in step
 * whichever unit or text form sets them.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ColorParameterTest {
    @Test
    void degreesPercentsFractionsAndTextKeepTheColourInStep() {
        ColorParameter parameter = ColorParameter.create();
        parameter.setHueDegrees(180);
        parameter.setSaturationPercent(100);
        // Hue 180 at full saturation gives red 0, green 1, blue 1 and alpha 1.
        assertEquals(new Payload(0, 1, 1, 1), parameter.getCurrentColor().getColor());

        // A fraction above 1 is clamped, so 1.3 reads back as 360 degrees rather than wrapping.
        parameter.setHueFraction(1.3f);
        assertEquals(360f, parameter.getHueDegrees());

        // The last hex pair is alpha: 80 hex is 128, so alpha is 128/255 while the hue becomes
        // 120.
        parameter.setColorFromString("#00FF0080");
        assertEquals(120f, parameter.getHueDegrees(), 1e-4);
        assertEquals(new Payload(0, 1, 0, 128 / 255f), parameter.getCurrentColor().getColor());
        parameter.setColorFromString("green");
        assertEquals(120f, parameter.getHueDegrees(), 1e-4);

        // Halving the brightness of pure green leaves green at 0.5 and blue at 0.
        parameter.setBrightnessPercent(50);
        Payload darker = parameter.getCurrentColor().getColor();
        assertEquals(0.5f, darker.green(), 1e-6);
        assertEquals(0f, darker.blue(), 1e-6);
    }
}
