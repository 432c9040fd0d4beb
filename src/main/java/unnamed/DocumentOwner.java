/*
 * Extends the core object contract with an invariant check and with accessors that return the same
 * owner as other model types, or its descriptor, metadata, info and curve specification. It only
 * declares these calls.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelRef;

/** An object that belongs to a document, and the views of it that the model's callers take. */
public interface DocumentOwner extends CoreObject {
    /** The owner seen as what its panel does for the document. */
    interface Action {
    }

    void checkInvariant() throws InvariantFailedException;

    BaseDescriptor getDescriptor();

    CoreObject asCoreObject();

    Metadata getMetadata();

    ModelBase asBase();

    Info getInfo();

    Action asAction();

    ModelDescriptor getModelDescriptor();

    BaseObject asBaseObject();

    ParameterDisplay getParameterDisplay();

    ContextProvider asContextProvider();

    ModelRef asModelRef();

    CurveSpec getCurveSpec();
}
