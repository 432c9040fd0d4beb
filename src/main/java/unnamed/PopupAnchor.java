package unnamed;

/** Where a popup opens: at a point of a widget, moved by the offsets. */
public record PopupAnchor(BaseObject widget, AnchorPoint vertical, AnchorPoint horizontal, long dx, long dy) {
}
