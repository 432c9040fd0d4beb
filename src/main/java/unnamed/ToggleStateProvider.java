/*
 * Read-only toggle state: enabled, selected and recording flags plus two targets.
 */
package unnamed;

public interface ToggleStateProvider extends StateProvider {
   boolean isEnabled();

   boolean isSelected();

   boolean isRecording();

   PrimaryTarget getPrimaryTarget();

   SecondaryTarget getSecondaryTarget();
}
