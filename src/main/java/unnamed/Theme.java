package unnamed;

/** The look of a window's widgets. */
public class Theme {
    private final PopupStyles popupStyles;

    public Theme(final PopupStyles popupStyles) {
        this.popupStyles = popupStyles;
    }

    public PopupStyles getPopupStyles() {
        return popupStyles;
    }
}
