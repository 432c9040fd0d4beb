package unnamed;

/** What a model enum constant stands for, given to the constant once. */
public interface TargetDescriptor {
}
