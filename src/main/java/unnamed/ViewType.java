/*
 * The only member is the name; implementations decide how it is made.
 */
package unnamed;

/**
 * The type of a view: the descriptor of a widget class, under which the view registry keeps its
 * entries and whose name the views are listed by.
 */
public interface ViewType
{
    String getName();
}
