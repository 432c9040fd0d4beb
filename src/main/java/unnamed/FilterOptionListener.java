/*
 * Forwards every insert into or removal from a filter's selected-options list to
 * FilterColumn.refreshFilterText, so the column's summary text is rebuilt after each change. The
 * generic insertedItem and removedItem callbacks cast the item to a filter option and route it
 * through the typed onOption methods.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSearchSession;

class FilterOptionListener extends ListChangeAdapter {
	final FilterColumn column;

	FilterOptionListener(FilterColumn column) {
		super();

		this.column = column;
	}

	protected void onOptionInserted(ObservableList list, RekordboxSearchSession.Filter.Option option, int index) {
		this.column.refreshFilterText();
	}

	protected void onOptionRemoved(ObservableList list, RekordboxSearchSession.Filter.Option option, int index) {
		this.column.refreshFilterText();
	}

	@Override()
	protected void removedItem(ObservableList list, Object item, int index) {
		this.onOptionRemoved(list, (RekordboxSearchSession.Filter.Option) item, index);
	}

	@Override()
	protected void insertedItem(ObservableList list, Object item, int index) {
		this.onOptionInserted(list, (RekordboxSearchSession.Filter.Option) item, index);
	}
}
