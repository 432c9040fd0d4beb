/*
 * Fills the given automation events from a clip's envelope; having one method, implementations can
 * be written as lambdas.
 */
package unnamed;

import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extensions.importer.als.elements.Clip;

/**
 * What a clip envelope of a Live set applies to, registered under the envelope's target id: it
 * turns the envelope's points into automation of the clip.
 */
@FunctionalInterface
public interface Modulator
{
    void applyModulation(Clip clip, AutomationEvents events);
}
