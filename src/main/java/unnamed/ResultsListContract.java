/*
 * Declares one getter per model level of a results list, pairing descriptors with the objects they
 * describe: widget, browser, layout, panel, results, content, row and tree.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/** A results list seen as each level of the generated model: itself, or its widget descriptor. */
public interface ResultsListContract {
    BaseDescriptor getWidgetDescriptor();

    ChannelRef getBrowserHandle();

    ListViewDescriptor getLayoutDescriptor();

    ListView getParentBrowser();

    DescriptorBase getPanelDescriptor();

    ModelObject2 getResultsModel();

    ModelDescriptor getContentDescriptor();

    BaseObject getContentModel();

    ParameterDisplay getRowDescriptor();

    ContextProvider getRowModel();

    ModelRef getTreeHandle();

    CurveSpec getTreeDescriptor();
}
