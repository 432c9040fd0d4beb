/*
 * Describes the view settings model under the name "view_settings" with id 0, holding one
 * PropertyDescriptor per setting. Each descriptor pairs a storage key with a getter lambda and a
 * setter lambda. The lambdas cast the object to AbstractViewSettings and the value to Integer or
 * Boolean, so the wrong object or value type throws ClassCastException. Callers reach the
 * descriptors through INSTANCE and the accessor methods, which always return the same object for a
 * property, so identity comparison works.
 */
package unnamed;

/**
 * The descriptor of view settings (see AbstractViewSettings): the keys of their properties, which
 * can read and write them for undo. It stands under every descriptor name of SettingsHolder.
 */
public class ViewSettingsDescriptor extends ModelDescriptor implements ObjectDescriptor, TypedDescriptor
{
    /**
     * Created when the class loads; the constructor is protected, so subclasses may still make
     * their own instances with the same keys.
     */
    public static final ViewSettingsDescriptor INSTANCE = new ViewSettingsDescriptor();

    /**
     * Scroll positions and row height carry Integer values; every other property here carries
     * Boolean.
     */
    private final PropertyDescriptor sceneScrollPosition = new PropertyDescriptor("scene_scroll_position",
        o -> ((AbstractViewSettings) o).getSceneScrollPosition(), (o, v) -> ((AbstractViewSettings) o).setSceneScrollPosition((Integer) v));
    /**
     * Keys are fixed strings, so renaming one changes the key this property is known by.
     */
    private final PropertyDescriptor remoteControlsScrollPosition = new PropertyDescriptor("remote_controls_scroll_position",
        o -> ((AbstractViewSettings) o).getRemoteControlsScrollPosition(), (o, v) -> ((AbstractViewSettings) o).setRemoteControlsScrollPosition((Integer) v));
    /**
     * Getter lambdas return whatever the accessor returns, boxed into Object if the accessor
     * returns a primitive.
     */
    private final PropertyDescriptor remoteControlsVisible = new PropertyDescriptor("are_remote_controls_visible",
        o -> ((AbstractViewSettings) o).isRemoteControlsVisible(), (o, v) -> ((AbstractViewSettings) o).setRemoteControlsVisible((Boolean) v));
    /**
     * Boolean keys start with is_ or are_ by grammar, not by the Java getter, which is always
     * is-prefixed; match the strings exactly when looking one up.
     */
    private final PropertyDescriptor commentsVisible = new PropertyDescriptor("are_comments_visible",
        o -> ((AbstractViewSettings) o).isCommentsVisible(), (o, v) -> ((AbstractViewSettings) o).setCommentsVisible((Boolean) v));
    /**
     * Each lambda reads and writes through the public accessors, so any logic in those setters
     * also runs when undo writes a value.
     */
    private final PropertyDescriptor mainVisible = new PropertyDescriptor("is_main_visible",
        o -> ((AbstractViewSettings) o).isMainVisible(), (o, v) -> ((AbstractViewSettings) o).setMainVisible((Boolean) v));
    private final PropertyDescriptor trackLanesVisible = new PropertyDescriptor("are_track_lanes_visible",
        o -> ((AbstractViewSettings) o).isTrackLanesVisible(), (o, v) -> ((AbstractViewSettings) o).setTrackLanesVisible((Boolean) v));
    private final PropertyDescriptor metersVisible = new PropertyDescriptor("are_meters_visible",
        o -> ((AbstractViewSettings) o).isMetersVisible(), (o, v) -> ((AbstractViewSettings) o).setMetersVisible((Boolean) v));
    private final PropertyDescriptor automationVisible = new PropertyDescriptor("is_automation_visible",
        o -> ((AbstractViewSettings) o).isAutomationVisible(), (o, v) -> ((AbstractViewSettings) o).setAutomationVisible((Boolean) v));
    private final PropertyDescriptor clocksVisible = new PropertyDescriptor("are_clocks_visible",
        o -> ((AbstractViewSettings) o).isClocksVisible(), (o, v) -> ((AbstractViewSettings) o).setClocksVisible((Boolean) v));
    private final PropertyDescriptor deviceVisible = new PropertyDescriptor("is_device_visible",
        o -> ((AbstractViewSettings) o).isDeviceVisible(), (o, v) -> ((AbstractViewSettings) o).setDeviceVisible((Boolean) v));
    private final PropertyDescriptor clipLauncherVisible = new PropertyDescriptor("is_clip_launcher_visible",
        o -> ((AbstractViewSettings) o).isClipLauncherVisible(), (o, v) -> ((AbstractViewSettings) o).setClipLauncherVisible((Boolean) v));
    private final PropertyDescriptor browserVisible = new PropertyDescriptor("is_browser_visible",
        o -> ((AbstractViewSettings) o).isBrowserVisible(), (o, v) -> ((AbstractViewSettings) o).setBrowserVisible((Boolean) v));
    private final PropertyDescriptor sendsSectionVisible = new PropertyDescriptor("is_sends_section_visible",
        o -> ((AbstractViewSettings) o).isSendsSectionVisible(), (o, v) -> ((AbstractViewSettings) o).setSendsSectionVisible((Boolean) v));
    private final PropertyDescriptor effectsVisible = new PropertyDescriptor("are_effects_visible",
        o -> ((AbstractViewSettings) o).isEffectsVisible(), (o, v) -> ((AbstractViewSettings) o).setEffectsVisible((Boolean) v));
    private final PropertyDescriptor panelVisible = new PropertyDescriptor("is_panel_visible",
        o -> ((AbstractViewSettings) o).isPanelVisible(), (o, v) -> ((AbstractViewSettings) o).setPanelVisible((Boolean) v));
    /**
     * Section-visibility flags (sends, io, device chain, crossfade) share the Boolean pattern and
     * differ only by key and accessor.
     */
    private final PropertyDescriptor ioSectionVisible = new PropertyDescriptor("is_io_section_visible",
        o -> ((AbstractViewSettings) o).isIoSectionVisible(), (o, v) -> ((AbstractViewSettings) o).setIoSectionVisible((Boolean) v));
    private final PropertyDescriptor routingVisible = new PropertyDescriptor("is_routing_visible",
        o -> ((AbstractViewSettings) o).isRoutingVisible(), (o, v) -> ((AbstractViewSettings) o).setRoutingVisible((Boolean) v));
    private final PropertyDescriptor deviceChainSectionVisible = new PropertyDescriptor("is_device_chain_section_visible",
        o -> ((AbstractViewSettings) o).isDeviceChainSectionVisible(), (o, v) -> ((AbstractViewSettings) o).setDeviceChainSectionVisible((Boolean) v));
    private final PropertyDescriptor notesVisible = new PropertyDescriptor("are_notes_visible",
        o -> ((AbstractViewSettings) o).isNotesVisible(), (o, v) -> ((AbstractViewSettings) o).setNotesVisible((Boolean) v));
    /**
     * A null value passes the Boolean cast and reaches the accessor unchanged; only a non-Boolean
     * value fails at the cast.
     */
    private final PropertyDescriptor crossfadeSectionVisible = new PropertyDescriptor("is_crossfade_section_visible",
        o -> ((AbstractViewSettings) o).isCrossfadeSectionVisible(), (o, v) -> ((AbstractViewSettings) o).setCrossfadeSectionVisible((Boolean) v));
    /**
     * A Boolean passed to this setter fails at the Integer cast with ClassCastException before the
     * settings are touched.
     */
    private final PropertyDescriptor rowHeight = new PropertyDescriptor("row_height",
        o -> ((AbstractViewSettings) o).getRowHeight(), (o, v) -> ((AbstractViewSettings) o).setRowHeight((Integer) v));
    /**
     * A flag, not a number: the value is a Boolean read through isClipLauncherBigHeight.
     */
    private final PropertyDescriptor clipLauncherBigHeight = new PropertyDescriptor("is_clip_launcher_big_height",
        o -> ((AbstractViewSettings) o).isClipLauncherBigHeight(), (o, v) -> ((AbstractViewSettings) o).setClipLauncherBigHeight((Boolean) v));

    protected ViewSettingsDescriptor()
    {
        // Name and id go to ModelDescriptor; the property fields are set after this super call
        // returns, because Java runs field initializers after the superclass constructor.
        super("view_settings", 0);
    }

    /**
     * Accessors expose the private fields read-only; the fields are final, so no caller can
     * replace a descriptor.
     */
    public PropertyDescriptor sceneScrollPositionField()
    {
        return sceneScrollPosition;
    }

    public PropertyDescriptor remoteControlsScrollPositionField()
    {
        return remoteControlsScrollPosition;
    }

    /**
     * Returns the Boolean descriptor for remote-controls visibility, distinct from the Integer
     * scroll-position one.
     */
    public PropertyDescriptor remoteControlsVisibleField()
    {
        return remoteControlsVisible;
    }

    public PropertyDescriptor commentsVisibleField()
    {
        return commentsVisible;
    }

    public PropertyDescriptor mainVisibleField()
    {
        return mainVisible;
    }

    public PropertyDescriptor trackLanesVisibleField()
    {
        return trackLanesVisible;
    }

    public PropertyDescriptor metersVisibleField()
    {
        return metersVisible;
    }

    public PropertyDescriptor automationVisibleField()
    {
        return automationVisible;
    }

    public PropertyDescriptor clocksVisibleField()
    {
        return clocksVisible;
    }

    public PropertyDescriptor deviceVisibleField()
    {
        return deviceVisible;
    }

    public PropertyDescriptor clipLauncherVisibleField()
    {
        return clipLauncherVisible;
    }

    public PropertyDescriptor browserVisibleField()
    {
        return browserVisible;
    }

    public PropertyDescriptor sendsSectionVisibleField()
    {
        return sendsSectionVisible;
    }

    public PropertyDescriptor effectsVisibleField()
    {
        return effectsVisible;
    }

    public PropertyDescriptor panelVisibleField()
    {
        return panelVisible;
    }

    public PropertyDescriptor ioSectionVisibleField()
    {
        return ioSectionVisible;
    }

    public PropertyDescriptor routingVisibleField()
    {
        return routingVisible;
    }

    public PropertyDescriptor deviceChainSectionVisibleField()
    {
        return deviceChainSectionVisible;
    }

    public PropertyDescriptor notesVisibleField()
    {
        return notesVisible;
    }

    public PropertyDescriptor crossfadeSectionVisibleField()
    {
        return crossfadeSectionVisible;
    }

    /**
     * Row height's descriptor moves Integer values, so callers writing through it must box an int,
     * not pass a Long or Short.
     */
    public PropertyDescriptor rowHeightField()
    {
        return rowHeight;
    }

    /**
     * Last accessor; a new property needs a field, an accessor, and a matching getter and setter
     * on AbstractViewSettings.
     */
    public PropertyDescriptor clipLauncherBigHeightField()
    {
        return clipLauncherBigHeight;
    }
}
