package unnamed;

/** A parameter as the target of an automation curve. */
public record ParamTarget(ButtonRef parameter)
{
}
