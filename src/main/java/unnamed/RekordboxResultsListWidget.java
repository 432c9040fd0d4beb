/*
 * Describes the results list as a widget: one shared instance, built with an identifier string and
 * a number, in the library category, whose item class is RekordboxSongItem. createDefaultNode and
 * createModel each return a new, separate RekordboxSongItem through createResults; populate passes
 * the list-view properties to populateItems, which only delegates.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class RekordboxResultsListWidget extends ListViewDescriptor {

  public static final RekordboxResultsListWidget INSTANCE = new RekordboxResultsListWidget();

  private RekordboxResultsListWidget() {
    super("rekordbox_library_browser_results_list_widget", 5774);
  }

  @Override()
  public void populate() {
    this.populateItems(ListViewDescriptor.LIST_VIEW_PROPERTIES);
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
    return RekordboxSongItem.class;
  }

  protected RekordboxSongItem createResults() {
    return new RekordboxSongItem();
  }

  @Override()
  public String getCategory() {
    return "library";
  }

  @Override()
  protected ListView createDefaultNode() {
    return this.createResults();
  }

  @Override()
  protected ModelRef createModel() {
    return this.createResults();
  }
}
