package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The model object of a ContentReference: what an instrument note content timeline's field takes. */
public abstract class ContentReferenceModel extends ModelRef implements ContentReference {
}
