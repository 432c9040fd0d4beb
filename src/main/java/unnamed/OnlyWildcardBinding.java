/*
 * Yields Boolean true only when the options are not empty and every one of them is the wildcard by
 * identity. An empty list gives false, where allMatch alone would give true.
 */
package unnamed;

/** True while the options hold the wildcard option and nothing else. */
public final class OnlyWildcardBinding implements ValueBinding {
  private final OptionList options;
  private final Object wildcard;

  public OnlyWildcardBinding(final OptionList options, final Object wildcard) {
    this.options = options;
    this.wildcard = wildcard;
  }

  @Override
  public Object getValue() {
    return options.size() > 0 && options.getItems().stream().allMatch(option -> option == wildcard);
  }
}
