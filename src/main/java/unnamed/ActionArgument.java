package unnamed;

import com.drarovan.ramona.expression.ValueType;

/**
 * An argument an action declares: its name and the type of its value (null when the value is a
 * model object). The arguments of a call are passed in the order they are declared.
 */
public record ActionArgument(String name, ValueType type)
{
}
