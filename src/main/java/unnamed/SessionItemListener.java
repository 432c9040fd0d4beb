/*
 * Asks the browser for a refresh when an option is added to or about to be removed from any
 * column's selection; scheduleRefresh defers the query, so several changes cost one refresh.
 */
package unnamed;

class SessionItemListener extends ListChangeAdapter {
	final RekordboxLibraryBrowser owner;

	SessionItemListener(RekordboxLibraryBrowser owner) {
		super();

		this.owner = owner;
	}

	@Override()
	protected void insertedItem(ObservableList list, Object item, int index) {
		this.owner.scheduleRefresh();
	}

	@Override()
	protected void aboutToRemoveItem(ObservableList list, Object item, int index) {
		this.owner.scheduleRefresh();
	}
}
