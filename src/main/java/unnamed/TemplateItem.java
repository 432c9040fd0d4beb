package unnamed;

/**
 * An item that serves as a template (ProjectTemplate). Declares no members.
 */
public interface TemplateItem
{
}
