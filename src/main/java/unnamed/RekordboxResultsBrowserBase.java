/*
 * Gives the results list its answers to the results-list contract, in the same way as the library
 * browser's base: object-side accessors return the list itself, resolved through ModelRegistry,
 * and descriptor-side accessors return the shared RekordboxResultsListWidget instance.
 * getResultsList casts this object to RekordboxSongItem, so the object has to be of that type or
 * the cast fails. initBase and checkInvariants add nothing to the superclass.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

public abstract class RekordboxResultsBrowserBase extends ListView implements ResultsListContract {

  protected RekordboxResultsBrowserBase() {
  }

  protected final void initBase() {
  }

  public RekordboxSongItem getResultsList() {
    // The registry result is cast again, so the resolved object also has to be a
    // RekordboxSongItem.
    return (RekordboxSongItem)ModelRegistry.instance().resolve((RekordboxSongItem)this);
  }

  public RekordboxResultsListWidget getWidget() {
    return RekordboxResultsListWidget.INSTANCE;
  }

  @Override()
  public void checkInvariants() throws InvariantFailedException {
    super.checkInvariants();
  }

  // Every level of the hierarchy resolves to this results list or to its widget descriptor.
  @Override()
  public BaseDescriptor getWidgetDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ChannelRef getBrowserHandle() {
    return this.getResultsList();
  }

  @Override()
  public ListViewDescriptor getLayoutDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ListView getParentBrowser() {
    return this.getResultsList();
  }

  @Override()
  public DescriptorBase getPanelDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ModelObject2 getResultsModel() {
    return this.getResultsList();
  }

  @Override()
  public ModelDescriptor getContentDescriptor() {
    return this.getWidget();
  }

  @Override()
  public BaseObject getContentModel() {
    return this.getResultsList();
  }

  @Override()
  public ParameterDisplay getRowDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ContextProvider getRowModel() {
    return this.getResultsList();
  }

  @Override()
  public ModelRef getTreeHandle() {
    return this.getResultsList();
  }

  @Override()
  public CurveSpec getTreeDescriptor() {
    return this.getWidget();
  }

  @Override()
  public Object clone() {
    // Hands back the resolved results list instead of building a new object.
    return this.getResultsList();
  }
}
