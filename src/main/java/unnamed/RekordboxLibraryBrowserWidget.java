/*
 * Describes the library browser as a widget: a single shared instance, built with an identifier
 * string and a number, in the library category and without a header. Its panel, layout, controller
 * and model factories each return a new RekordboxLibraryBrowser from the protected constructor;
 * such a browser has no document or library until initialize runs. populate feeds the base browser
 * properties to populateItems, which only delegates to the superclass.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class RekordboxLibraryBrowserWidget extends LibraryBrowserWidgetBase {

  public static final RekordboxLibraryBrowserWidget INSTANCE = new RekordboxLibraryBrowserWidget();

  private RekordboxLibraryBrowserWidget() {
    super("rekordbox_library_browser_widget", 5773);
  }

  @Override()
  public void populate() {
    this.populateItems(LibraryBrowserWidgetBase.BROWSER_PROPERTIES);
  }

  @Override()
  protected void populateItems(List diagramDescribable) {
    super.populateItems(diagramDescribable);
  }

  @Override()
  public void refresh() {
    super.refresh();
  }

  @Override()
  public Class getItemClass() {
    return RekordboxLibraryBrowser.class;
  }

  protected RekordboxLibraryBrowser createLibraryBrowser() {
    return new RekordboxLibraryBrowser();
  }

  @Override()
  public boolean hasHeader() {
    return false;
  }

  @Override()
  public String getCategory() {
    return "library";
  }

  @Override()
  protected ImportTrackHolderC createPanel() {
    return this.createLibraryBrowser();
  }

  @Override()
  protected Container createLayout() {
    return this.createLibraryBrowser();
  }

  @Override()
  protected ImportTrackHolderE createController() {
    return this.createLibraryBrowser();
  }

  @Override()
  protected ModelRef createModel() {
    return this.createLibraryBrowser();
  }
}
