package unnamed;

import com.drarovan.windowing_system.Screen;

/** Where a popup is shown: on a screen, at a point of it; flipped puts it above or left of the point. */
public record Placement(Screen screen, long x, long y, boolean flipped) {
}
