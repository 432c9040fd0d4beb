/*
 * Pairs a choice list with a parameter scope through the static factory. The fields are
 * package-visible so that code in this package can read them directly.
 */
package unnamed;

/**
 * A parameter that takes one of a list of choices.
 */
public final class ChoiceParameter implements Connector {
    final ChoiceList choices;
    final ParameterScope scope;

    private ChoiceParameter(ChoiceList choices, ParameterScope scope) {
        this.choices = choices;
        this.scope = scope;
    }

    public static ChoiceParameter create(ChoiceList choices, ParameterScope scope) {
        return new ChoiceParameter(choices, scope);
    }
}
