/*
 * Wraps one search-session filter as a browser column: it exposes the filter's option lists,
 * selection and hit counts, and keeps a text summary of the selected options. The constructor
 * registers a FilterOptionListener on the filter's selected options, which calls refreshFilterText
 * on each insert or remove, so filterText follows the selection. detachListener undoes that
 * registration and has to run before the column is dropped. The options header view is built once
 * from the section title and that same filterText value, so it shows the current selection without
 * being rebuilt.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSearchSession;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

class FilterColumn {
  /**
   * Maps an option's item to an icon path for its row; when null, every row uses the column's own
   * icon (see labelFor).
   */
  private final Function labelFunction;
  /**
   * Built over the filter's selected options, so selections made through this model change the
   * filter itself.
   */
  private final ListSelectionModel selectionModel;
  private final ListChangeAdapter optionListener;

  public FilterColumn(String name, String icon, Function labelFunction, RekordboxSearchSession.Filter filter) {
    this.filter = filter;
    this.optionListener = new FilterOptionListener(this);
    this.name = name;
    this.icon = icon;
    this.labelFunction = labelFunction;
    this.selectionModel = new ListSelectionModel(this.filter.getSelectedOptions(), new SimpleValue());
    this.filter.getSelectedOptions().addListener(this.optionListener);
    // Fills filterText before optionsView below is built from it.
    this.refreshFilterText();
    this.optionsView = new HeaderValueHolder(this.canBeCleared(), this.getSectionTitle(), this.filterText);
  }

  public void detachListener() {
    // Needed before the column is discarded; otherwise the filter's selection list keeps calling
    // into this column.
    this.filter.getSelectedOptions().removeListener(this.optionListener);
  }

  public void setHitCounts(Map hitCounts) {
    this.filter.setHitCounts(hitCounts);
  }

  public void setWildcardHitCount(int hitCount) {
    this.filter.setWildcardHitCount(hitCount);
  }

  public RekordboxSearchSession.FilterKind getKind() {
    return this.filter.getKind();
  }

  public String getSectionTitle() {
    // The column name is part of the localization key, e.g. name "genre" reads
    // filter_section.genre.title.
    return AppServices.getString("filter_section." + this.name + ".title");
  }

  public String getAnyLabel() {
    return AppServices.getString("filter_column." + this.name + ".any");
  }

  public ValueHolder2 getOptionsView() {
    return this.optionsView;
  }

  final void refreshFilterText() {
    this.filterText.setValue(this.buildFilterText());
  }

  // Comma-separated names of the selected options, the wildcard shown by its "any" label.
  private String buildFilterText() {
    StringBuilder builder = new StringBuilder();
    for (RekordboxSearchSession.Filter.Option option : (List<RekordboxSearchSession.Filter.Option>) this.filter.getSelectedOptions().getItems()) {
      // A separator goes before every option but the first, so a selection of A then B gives "A,
      // B".
      if (!builder.isEmpty()) {
        builder.append(", ");
      }
      if (option == this.filter.getWildcardOption()) {
        builder.append(this.getAnyLabel());
        continue;
      }
      builder.append(RekordboxLibraryBrowser.displayName(option.getItem()));
    }
    return builder.toString();
  }

  public ValueHolder2 createAnyView() {
    // Builds a new view on each call, unlike getOptionsView, which returns the one built in the
    // constructor.
    return new HeaderValueHolder(this.canBeCleared(), "browser/any.svg", this.icon);
  }

  public String labelFor(Object item) {
    // Returns the icon path that buildOptionItem shows for a row: the labelFunction result when
    // one is set, else the column's own icon.
    return this.labelFunction != null ? (String)this.labelFunction.apply(item) : this.icon;
  }

  public ObservableList getFilteredOptions() {
    return this.filter.getFilteredOptions();
  }

  public ObservableSelection getSelectedOptions() {
    return this.filter.getSelectedOptions();
  }

  public List getEffectiveSelectedOptions() {
    return this.filter.getEffectiveSelectedOptions();
  }

  public ValueBinding canBeCleared() {
    return this.filter.canBeClearedValue();
  }

  public SelectionModel getSelectionModel() {
    return this.selectionModel;
  }

  public RekordboxSearchSession.Filter.Option getWildcardOption() {
    return this.filter.getWildcardOption();
  }

  /**
   * Starts empty; the constructor fills it before optionsView reads it.
   */
  private final StringValue filterText = new StringValue("");
  private final ValueHolder2 optionsView;
  private final RekordboxSearchSession.Filter filter;
  private final String name;
  private final String icon;
}
