package unnamed;

/**
 * Base of the objects that fill a template's placeholders. A placeholder ${a.b} reads the public
 * getter getA() (or isA()) of the model, then getB() of its result.
 */
public abstract class TemplateDataModel {
}
