/*
 * Gives access to every level of a library browser's generated model, mostly as pairs of a
 * descriptor and the object it describes, so callers can reach a level without casting.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/** A library browser seen as each level of the generated model: itself, or its widget descriptor. */
public interface LibraryBrowserBaseContract {
    BaseDescriptor getWidgetDescriptor();

    /**
     * Typed as the ChannelRef that LibraryBrowserBase implements.
     */
    ChannelRef getBrowserHandle();

    LibraryBrowserWidgetBase getLibraryBrowserWidget();

    LibraryBrowserBase getLibraryBrowser();

    ImportTrackHolderCDescriptor getImportTrackHolderCDescriptor();

    ImportTrackHolderC getImportTrackHolderC();

    ContainerDescriptor getContainerDescriptor();

    Container getContainer();

    ImportTrackHolderEDescriptor getImportTrackHolderEDescriptor();

    ImportTrackHolderE getImportTrackHolderE();

    InteractivePanelDescriptor getInteractivePanelDescriptor();

    InteractivePanel getInteractivePanel();

    ModelDescriptor getContentDescriptor();

    BaseObject getContentModel();

    ParameterDisplay getRowDescriptor();

    ContextProvider getRowModel();

    /**
     * The tree pair lists the handle before its descriptor, unlike the pairs above.
     */
    ModelRef getTreeHandle();

    CurveSpec getTreeDescriptor();
}
