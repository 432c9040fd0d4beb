package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * The processor that note settings create and own through their descriptor's processor key (see
 * AbstractNoteSettings.createProcessor).
 */
public abstract class NoteProcessor extends ModelObject
{
}
