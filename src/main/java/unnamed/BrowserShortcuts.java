/*
 * Declares, as static constants, the shortcut scope, conditions and actions used by the browser.
 * Every action is registered under the BROWSER scope, and some conditions are built on a parent
 * condition. Constants are initialized in textual order when the class loads, so each constant
 * used as an argument must be declared above the constant that uses it.
 */
package unnamed;

public final class BrowserShortcuts {

    /**
     * Must stay above every action, because a forward reference to it by simple name in an
     * initializer does not compile.
     */
    public static final ShortcutScope BROWSER = new ShortcutScope("browser");

    // conditions
    public static final ShortcutCondition IN_BROWSER = new ShortcutCondition("in_browser");
    /**
     * IN_FILE_LIST, IN_FILTER and IN_BROWSER_SEARCH_FIELD take no parent condition.
     */
    public static final ShortcutCondition IN_FILE_LIST = new ShortcutCondition("in_file_list");
    public static final ShortcutCondition IN_FILTER = new ShortcutCondition("in_filter");
    /**
     * Built on IN_BROWSER, and IN_COMPACT_BROWSER is in turn built on this one, forming a chain of
     * three conditions.
     */
    public static final ShortcutCondition IN_SEARCH_BROWSER = new ShortcutCondition("in_search_browser", IN_BROWSER);
    public static final ShortcutCondition IN_COMPACT_BROWSER = new ShortcutCondition("in_compact_browser",
        IN_SEARCH_BROWSER);
    public static final ShortcutCondition IN_BROWSER_SEARCH_FIELD = new ShortcutCondition("in_browser_search_field");

    // actions
    public static final ShortcutAction FOCUS_BROWSER_SEARCH_FIELD = new ShortcutAction(
        "focus_browser_search_field", BROWSER, false
    );
    /**
     * Like the search-field action above and FOCUS_FILTERS below, this action passes false and is
     * not followed by withFlag().
     */
    public static final ShortcutAction FOCUS_FILE_OVERVIEW = new ShortcutAction(
        "focus_file_overview",  BROWSER, false
    );
    public static final ShortcutAction FOCUS_FILTERS = new ShortcutAction(
        "focus_filters", BROWSER, false
    );

    /**
     * The previous/next pairs for search source, palette item and filter column use the
     * two-argument constructor followed by withFlag().
     */
    public static final ShortcutAction SELECT_PREV_SEARCH_SOURCE = new ShortcutAction(
        "select_prev_search_source",
        BROWSER
    ).withFlag();

    public static final ShortcutAction SELECT_NEXT_SEARCH_SOURCE = new ShortcutAction(
        "select_next_search_source",
        BROWSER
    ).withFlag();
    
    /**
     * Show and stop-showing presets pass the same icon name, fold_arrow_right.svg, as the third
     * argument.
     */
    public static final ShortcutAction SHOW_PRESETS_FOR_DEVICE = new ShortcutAction(
        "show_presets_for_device", BROWSER, "fold_arrow_right.svg"
    ).withFlag();

    public static final ShortcutAction STOP_SHOWING_PRESETS_FOR_DEVICE = new ShortcutAction(
        "stop_showing_presets_for_device", BROWSER, "fold_arrow_right.svg"
    ).withFlag();

    public static final ShortcutAction SELECT_PREV_PALETTE_ITEM = new ShortcutAction(
        "select_prev_palette_item",
        BROWSER
    ).withFlag();

    public static final ShortcutAction SELECT_NEXT_PALETTE_ITEM = new ShortcutAction(
        "select_next_palette_item",
        BROWSER
    ).withFlag();

    public static final ShortcutAction SELECT_PREV_FILTER_COLUMN = new ShortcutAction(
        "select_prev_filter_column",
        BROWSER
    ).withFlag();

    public static final ShortcutAction SELECT_NEXT_FILTER_COLUMN = new ShortcutAction(
        "select_next_filter_column",
        BROWSER
    ).withFlag();


    public static final ShortcutAction TOGGLE_SOURCE_BROWSER = new ShortcutAction(
        "toggle_source_browser",
        BROWSER
    ).withFlag();

    /**
     * The snapshot action and both collection-creating actions share plus.svg, while
     * EDIT_SMART_COLLECTION takes no icon.
     */
    public static final ShortcutAction SAVE_SNAPSHOT = new ShortcutAction(
        "save_snapshot",
        BROWSER,
        "plus.svg"
    ).withFlag();

    public static final ShortcutAction CREATE_COLLECTION = new ShortcutAction(
        "create_collection", BROWSER, "plus.svg"
    ).withFlag();

    public static final ShortcutAction SAVE_SMART_COLLECTION = new ShortcutAction(
        "save_smart_collection", BROWSER, "plus.svg"
    ).withFlag();

    public static final ShortcutAction EDIT_SMART_COLLECTION = new ShortcutAction(
        "edit_smart_collection", BROWSER
    ).withFlag();

    public static final ShortcutAction SELECT_EVERYTHING = new ShortcutAction(
        "select_everything", BROWSER, false
    ).withFlag();

    /**
     * Numbered actions take an extra integer, 9 here and 5 for the sub-source, and end in
     * withOption() rather than withFlag().
     */
    public static final NumberedShortcutAction SELECT_QUICK_SOURCE =
        new NumberedShortcutAction("select_quick_source", BROWSER, false, 9).withOption();

    public static final NumberedShortcutAction SELECT_QUICK_SUB_SOURCE =
        new NumberedShortcutAction("select_quick_sub-source", BROWSER, false, 5).withOption();

    /**
     * The column-focus actions and CLEAR_FOCUSED_FILTER share one shape: name, BROWSER, false,
     * then withFlag().
     */
    public static final ShortcutAction FOCUS_LOCATION_COLUMN = new ShortcutAction(
        "focus_location_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_CATEGORY_COLUMN = new ShortcutAction(
        "focus_category_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_CREATOR_COLUMN = new ShortcutAction(
        "focus_creator_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_CATEGORY_OR_CREATOR_COLUMN = new ShortcutAction(
        "focus_category_or_creator_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_TAGS_COLUMN = new ShortcutAction(
        "focus_tags_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_DEVICE_COLUMN = new ShortcutAction(
        "focus_device_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_VENDOR_COLUMN = new ShortcutAction(
        "focus_vendor_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction FOCUS_FILE_KIND_OR_TYPE_COLUMN = new ShortcutAction(
        "focus_file_kind_or_type_column", BROWSER, false
    ).withFlag();

    public static final ShortcutAction CLEAR_FOCUSED_FILTER = new ShortcutAction(
        "clear_focused_filter", BROWSER, false
    ).withFlag();

    public static final ShortcutAction TOGGLE_SHOW_FAVORITES = new ShortcutAction(
        "toggle_show_favorites", 
        BROWSER, 
        false
    ).withFlag();

    public static final ShortcutAction ADD_CONTENT_LOCATION = new ShortcutAction(
        "add_content_location", 
        BROWSER, 
        false
    ).withFlag();

    public static final ShortcutAction ADD_MUSIC_LOCATION = new ShortcutAction(
        "add_music_location",
        BROWSER,
        false
    ).withFlag();

    public static final ShortcutAction ADD_PLUGIN_LOCATION = new ShortcutAction(
        "add_plugin_location", BROWSER, false
    ).withFlag();

    public static final ShortcutAction TOGGLE_FAVORITE = new ShortcutAction(
        "toggle_favorite",
        BROWSER,
        false
    ).withFlag();

    /**
     * Unlike the quick-source actions, this one uses the constructor without the boolean argument.
     */
    public static final NumberedShortcutAction TOGGLE_COLLECTION = new NumberedShortcutAction(
        "toggle_collection",
        BROWSER,
        9
    ).withOption();

    /**
     * The only action passing both an icon (close.svg) and the boolean argument.
     */
    public static final ShortcutAction REMOVE_FROM_COLLECTIONS = new ShortcutAction(
        "remove_from_collections",
        BROWSER,
        "close.svg",
        false
    ).withFlag();

    /**
     * FOCUS_FILE_LIST and TOGGLE_PREVIEW_PLAYBACK_OF_SELECTED_FILE close the list, again without
     * withFlag().
     */
    public static final ShortcutAction FOCUS_FILE_LIST = new ShortcutAction(
        "focus_file_list", BROWSER, false
    );

    public static final ShortcutAction TOGGLE_PREVIEW_PLAYBACK_OF_SELECTED_FILE = new ShortcutAction(
        "toggle_preview_playback_of_selected_file", BROWSER, false
    );
}
