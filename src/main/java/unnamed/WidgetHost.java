package unnamed;

/** The window a widget is shown in, as the widget is told when it is first shown there. */
public record WidgetHost(UiWindow window) {
}
