/*
 * Builds the browser column toggle's view: a centered row holding an image label, a transparent
 * full-size button and a close button. The row is wrapped in a padded container whose background
 * is bound to a color value. Both factories create a bare instance, call init with the value
 * holders, binding, background and actions, call finishCreation, and then assert that the widget
 * is consistent. Hover events drive the hovering state inherited from AbstractBrowserToggle.
 */
package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.ramona.core.BoolParameterRef;
import com.drarovan.ramona.core.ViewElement;

public class BrowserColumnToggle extends AbstractBrowserToggle implements ToggleContract {

    /**
     * Builds the value holder from the context's default value and range. The background color
     * follows the selected state through selected.toColor.
     */
    public static BrowserColumnToggle createFromDeviceContext(DeviceContext dl, Runnable action) {
        BrowserColumnToggle widget = new BrowserColumnToggle();

        DefaultValueHolder valueHolder = new DefaultValueHolder(dl.getDefaultValue(), dl.getValueRange());
        BoolParameterRef selected = widget.selectedRef();
        ThemeColors skin = widget.getThemeColors();
        // The toColor call receives a color made from the theme's background and foreground, plus
        // the border color.
        ColorValue background = selected.toColor(dl.getColorFactory().create(skin.getBackground(), skin.getForeground()), skin.getBorder());
        // Arguments map onto init in order. The context's value holder becomes evtName, the new
        // DefaultValueHolder becomes the label's valueContext, and a binding on hoveringRef
        // becomes the close button's bool. dl::dismiss is the close action.
        widget.init(dl.getValueHolder(), valueHolder, dl.getColorFactory().createBinding(widget.hoveringRef()), background, action, dl::dismiss);

        // Called only after init has added the children, in both factories.
        widget.finishCreation();
        assert Check.isTrue(widget.isConsistent());
        return widget;
    }

    public static BrowserColumnToggle create(
        ValueHolder2 evtName,
        ValueHolder2 valueContext,
        ValueBinding bool,
        ColorValue background,
        Runnable action,
        Runnable closeAction
    ) {
        BrowserColumnToggle widget = new BrowserColumnToggle();
        widget.init(
            evtName,
            valueContext,
            bool,
            background,
            action,
            closeAction
        );
        widget.finishCreation();
        assert Check.isTrue(widget.isConsistent());
        return widget;
    }

    protected BrowserColumnToggle() {
    }

    protected final void init(ValueHolder2 evtName, ValueHolder2 valueContext, ValueBinding bool, ColorValue background, Runnable action,
        Runnable closeAction) {
        // Base and view setup run before any child is built or bound.
        super.initBase();
        initView();
        ButtonBuilder buttonBuilder = ButtonBuilder.create();
        LabelBuilder labelBuilder = LabelBuilder.create();
        // Picks the image widget by name. Names ending in .svg become a colored icon, bitmap names
        // load at 17 by 17 and are scaled by 3, and anything else loads at 23 by 23. Each result
        // goes through wrapWithMargin. The value must be a String, or the cast throws
        // ClassCastException.
        labelBuilder.setTextProvider(value -> {
            String imageName = (String) value;
            if (imageName.endsWith(".svg")) {
                AudioFileIcon icon = AudioFileIcon.create(imageName);
                icon.setColorProvider((ColorProvider) ValueSource.DEFAULT);
                return wrapWithMargin(icon);
            } else if (ImageKinds.isBitmap(imageName)) {
                BaseObject imageWidget =
                    Container.withScale(ImageLoader.load(imageName, ImageLoader.DEFAULT_STYLE, 17, 17, true, null), 3);
                return wrapWithMargin(imageWidget);
            } else {
                return wrapWithMargin(ImageLoader.load(imageName, ImageLoader.DEFAULT_STYLE, 23, 23, true, null));
            }
        });
        bind(labelBuilder.build(), valueContext);
        labelBuilder.setAlignment(Alignment.CENTER);
        buttonBuilder.setText("Borderless");
        buttonBuilder.setMinWidth(SizeSpec.fill());
        buttonBuilder.setMinHeight(SizeSpec.fill());
        // The button fills its width and height at opacity 0, so it is invisible while covering
        // its cell. Its action is the one passed to init.
        buttonBuilder.setOpacity(0.0F);
        buttonBuilder.setColorProvider((ColorProvider) getThemeColors().getPalette());
        buttonBuilder.setAction(action);
        buttonBuilder.setAlignment(Alignment.CENTER);

        BoolParameterRef selected = selectedRef();
        // The button widget is bound to the selected ref. Its root is bound to evtName cast to
        // ColorValue, which throws ClassCastException for a holder of another type.
        bind(buttonBuilder.buildWidget(), selected);

        bind((ViewElement) buttonBuilder.buildRoot(), (ColorValue) evtName);
        DialogButton clearFilterButton = DialogButton.create(closeAction);
        clearFilterButton.setIcon("close.svg");
        clearFilterButton.setTooltip("Close button");
        clearFilterButton.setNormalColor(Palette.DEFAULT);
        clearFilterButton.setPressedColor(Palette.DEFAULT);
        clearFilterButton.setLabel(AppServices.translate("browser.clear-filter"));
        clearFilterButton.setFocusable(false);
        clearFilterButton.setAlignment(Alignment.RIGHT);
        // Bound to bool; createFromDeviceContext passes a binding on the hovering ref.
        bind(clearFilterButton.build(), bool);
        // Label and button builders are grouped by Layout.of and placed in a row ahead of the
        // close button.
        Row row = Row.of(new BaseObject[]{Layout.of(2, new BaseObject[]{labelBuilder, buttonBuilder}), clearFilterButton});
        row.setAlignment(Alignment.CENTER);
        Container decorator = Container.withPadding(row, 0, 0, 0, 0);
        decorator.setCentered(true);
        decorator.setBackground(Palette.DEFAULT);
        bind(decorator.getRoot(), background);
        // The margin comes from the layout config's margin spec and is resolved once, here.
        decorator.setMargin(getLayoutConfig().getMarginSpec().resolve());
        addChild(decorator);
    }

    /**
     * Centers the image and wraps it in a container no smaller than 23 by 23, the same size used
     * when loading images that are neither SVG nor bitmap.
     */
    private BaseObject wrapWithMargin(BaseObject imageWidget) {
        imageWidget.setAlignment(Alignment.CENTER);
        ImportTrackHolderE container = ImportTrackHolderE.wrap(imageWidget, true, true);
        container.setMinWidth(new Extent(23L));
        container.setMinHeight(new Extent(23L));
        return container;
    }

    @Override
    public boolean hasBorderlessStyle() {
        return true;
    }

    @Override
    protected void onHoverEnter(HoverEnterEvent event) {
        super.onHoverEnter(event);
        // Hovering is set after the base class handles the event; setHovering notifies only when
        // the value changes.
        setHovering(true);
    }

    @Override
    protected void onHoverExit(HoverExitEvent event) {
        super.onHoverExit(event);
        setHovering(false);
    }
}
