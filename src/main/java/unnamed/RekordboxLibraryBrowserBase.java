/*
 * Supplies the browser's answers to the library-browser contract: each accessor returns either the
 * browser itself, resolved through ModelRegistry, or the single RekordboxLibraryBrowserWidget
 * instance. Object-side accessors all route through getBrowser and descriptor-side accessors all
 * route through getWidget, so changing either helper changes every accessor of that kind. initBase
 * does nothing, and RekordboxLibraryBrowser.initialize calls it right after binding the document.
 * checkInvariants adds no checks beyond the superclass.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ModelRegistry;

public abstract class RekordboxLibraryBrowserBase extends LibraryBrowserBase implements LibraryBrowserBaseContract {

  protected RekordboxLibraryBrowserBase() {
  }

  protected final void initBase() {
  }

  public RekordboxLibraryBrowser getBrowser() {
    // Resolves this object through the model registry and casts the result; the cast throws
    // ClassCastException if the registry returns another type.
    return (RekordboxLibraryBrowser)ModelRegistry.instance().resolve((RekordboxLibraryBrowser)this);
  }

  public RekordboxLibraryBrowserWidget getWidget() {
    // Every browser shares the one widget instance.
    return RekordboxLibraryBrowserWidget.INSTANCE;
  }

  @Override()
  public void checkInvariants() throws InvariantFailedException {
    super.checkInvariants();
  }

  // Every level of the hierarchy resolves to this browser or to its widget descriptor.
  @Override()
  public BaseDescriptor getWidgetDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ChannelRef getBrowserHandle() {
    return this.getBrowser();
  }

  @Override()
  public LibraryBrowserWidgetBase getLibraryBrowserWidget() {
    return this.getWidget();
  }

  @Override()
  public LibraryBrowserBase getLibraryBrowser() {
    return this.getBrowser();
  }

  @Override()
  public ImportTrackHolderCDescriptor getImportTrackHolderCDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ImportTrackHolderC getImportTrackHolderC() {
    return this.getBrowser();
  }

  @Override()
  public ContainerDescriptor getContainerDescriptor() {
    return this.getWidget();
  }

  @Override()
  public Container getContainer() {
    return this.getBrowser();
  }

  @Override()
  public ImportTrackHolderEDescriptor getImportTrackHolderEDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ImportTrackHolderE getImportTrackHolderE() {
    return this.getBrowser();
  }

  @Override()
  public InteractivePanelDescriptor getInteractivePanelDescriptor() {
    return this.getWidget();
  }

  @Override()
  public InteractivePanel getInteractivePanel() {
    return this.getBrowser();
  }

  @Override()
  public ModelDescriptor getContentDescriptor() {
    return this.getWidget();
  }

  @Override()
  public BaseObject getContentModel() {
    return this.getBrowser();
  }

  @Override()
  public ParameterDisplay getRowDescriptor() {
    return this.getWidget();
  }

  @Override()
  public ContextProvider getRowModel() {
    return this.getBrowser();
  }

  @Override()
  public ModelRef getTreeHandle() {
    return this.getBrowser();
  }

  @Override()
  public CurveSpec getTreeDescriptor() {
    return this.getWidget();
  }

  @Override()
  public Object clone() {
    // Hands back the resolved browser, like the other object-side accessors, instead of building a
    // new object.
    return this.getBrowser();
  }
}
