package unnamed;

/** The model of a browser panel: its sources and the search over them. */
public class BrowserModelBase extends BrowserModel {
}
