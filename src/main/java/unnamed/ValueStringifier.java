package unnamed;

import com.drarovan.ramona.core.Entity;
import com.drarovan.ramona.serial.DocumentWriter;
import com.drarovan.ramona.serial.WriterMode;

import java.util.Objects;

/**
 * Document writer that writes a reference as the decimal index of a numbered entity and defers
 * visibility and edit permission to its session.
 */
class ValueStringifier extends DocumentWriter {

    final Session master;

    public ValueStringifier(Session session) {
        super(WriterMode.INDEX_REFERENCES, session.context.getVersion());
        master = Objects.requireNonNull(session);
    }

    @Override
    public boolean canWrite(Target target, Entity entity) {
        return master.canView(target);
    }

    @Override
    public String referenceFor(Entity entity, Entity other) {
        // An entity referring to itself, by identity or by sameAs, gets null, as does one the
        // session does not number; a numbered entity with index 7 yields "7".
        if (entity != other && !entity.sameAs(other)) {
            if (master.isNumbered(entity)) {
                assert RamonaClientServerChecks.checkAlternate(entity.getIndex() != 0);

                return String.valueOf(entity.getIndex());
            }
            return null;
        }
        return null;
    }

    @Override
    public boolean isWritingEnabled() {
        return master.isEditable();
    }

    @Override
    public boolean writesReferences() {
        return true;
    }
}
