package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The model object of a ContentAttachment: what an instrument note content timeline's field takes. */
public abstract class ContentAttachmentModel extends ModelRef implements ContentAttachment {
}
