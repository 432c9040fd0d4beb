package unnamed;

/** Ties a handle of a widget to the parameter it shows and edits. */
public interface ParameterBinding {
    ModelElement getParameter();
}
