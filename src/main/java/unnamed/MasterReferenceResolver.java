/*
 * Document reader in indexed mode that defers edit and read permissions to its session. It turns
 * textual references into entities by parsing an id and looking that id up in the session.
 */
package unnamed;

import com.drarovan.ramona.core.Entity;
import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.ramona.serial.InvalidExternalReferenceException;
import com.drarovan.ramona.serial.ReaderMode;

import java.util.Objects;

final class MasterReferenceResolver extends DocumentReader {

    final Session master;

    MasterReferenceResolver(Session session) {
        // The super call reads session.context first, so a null session throws there before
        // requireNonNull runs.
        super(ReaderMode.INDEXED, session.context.getVersion());
        master = Objects.requireNonNull(session);
    }

    @Override
    public boolean isEditingEnabled() {
        return master.isEditable();
    }

    @Override
    public boolean canRead(Target target) {
        return master.canEdit(target);
    }

    @Override
    public boolean isUpdateEnabled() {
        return master.isEditable();
    }

    @Override
    public Entity resolveReference(Context context, String reference) throws InvalidExternalReferenceException {
        int id;
        try {
            id = IdParser.parse(reference);
        } catch (IdFormatException e) {
            // A malformed reference is rethrown with the parse error as its cause; an unknown id
            // at the lookup below throws without a cause.
            throw new InvalidExternalReferenceException(context, reference, e);
        }

        Entity entity = master.lookup(id);
        if (entity == null) {
            throw new InvalidExternalReferenceException(context, reference);
        } else {
            return entity;
        }
    }
}
