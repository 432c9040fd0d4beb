package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** The model object of a ContentLink: what an instrument note content timeline's field takes. */
public abstract class ContentLinkModel extends ModelRef implements ContentLink {
}
