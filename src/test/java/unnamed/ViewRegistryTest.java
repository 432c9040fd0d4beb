package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.drarovan.flt.app.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.windowing_system.LayoutDirection;

class ViewRegistryTest
{
    private static ViewType type(final String name)
    {
        return () -> name;
    }

    @Test
    void findsViewsByTypeAndListsThemAtTheirLocationByName()
    {
        final ViewRegistry registry = ViewRegistry.create();
        final ViewLocation side = new ViewLocation("side");
        final ViewType mixer = type("mixer"), browser = type("Browser"), notes = type("notes"), inspector = type("inspector");
        registry.showView(mixer, side);
        registry.showView(browser, side);
        registry.placeAtStart(notes, Modifiers.CONTROL, side);
        registry.showView(inspector, Modifiers.ALT, side);

        assertSame(mixer, registry.findView(mixer).getType());
        assertNull(registry.findView(type("mixer")));
        // Control is the primary modifier: it makes the view visible and is no modifier of its own
        assertTrue(registry.findView(notes).isVisible());
        assertSame(Modifiers.NONE, registry.findView(notes).getModifiers());

        final List shown = registry.gatherItems(LayoutDirection.LTR, side, Modifiers.CONTROL, false, null, new ArrayList());
        assertEquals(List.of(registry.findView(notes), registry.findView(browser), registry.findView(mixer)), shown);
        assertEquals(List.of(registry.findView(inspector)),
                     registry.gatherItems(LayoutDirection.LTR, side, Modifiers.ALT, false, null, new ArrayList()));

        // changes of kept entries reach the cached window state: the replacing view now stands
        // alone, and the moved view follows at the wrap location
        final ViewLocation bottom = new ViewLocation("bottom");
        registry.placeReplacing(mixer, Modifiers.CONTROL, side);
        registry.showView(browser, bottom);
        assertEquals(List.of(registry.findView(mixer), registry.findView(browser)),
                     registry.gatherItems(LayoutDirection.LTR, side, Modifiers.NONE, true, bottom, new ArrayList()));
    }

    @Test
    void readingADocumentKeepsStoredVisibilityAndTakesTheDefaultForTheRest() throws Exception
    {
        final ViewType mixer = type("mixer"), browser = type("browser");
        final ViewLocation side = new ViewLocation("side");
        AppContext.getInstance().getDefaultViewRegistry().getOrCreateView(browser, true, Modifiers.SHIFT, side, false);

        final ViewRegistry registry = ViewRegistry.create();
        registry.showView(mixer, side);
        registry.getOrCreateView(browser, false, Modifiers.NONE, side, false);
        registry.readFrom(reader(Map.of("mixer", false)));

        assertFalse(registry.findView(mixer).isVisible());
        final ViewEntry reset = registry.findView(browser);
        assertNotSame(AppContext.getInstance().getDefaultViewRegistry().findView(browser), reset);
        assertTrue(reset.isVisible());
        assertSame(Modifiers.SHIFT, reset.getModifiers());

        assertThrows(com.drarovan.base.serial.InvalidDocumentException.class,
                     () -> registry.readFrom(reader(Map.of("mixer", "yes", "browser", true))));
    }

    private static DocumentReader reader(final Map<String, Object> stored)
    {
        return new DocumentReader()
        {
            @Override
            public Object readValue(final String name)
            {
                return stored.get(name);
            }
        };
    }
}
