/*
 * Two entry points for a click's action: one always runs, the other only when the node is enabled.
 */
package unnamed;

/**
 * What a click on a clickable node does (see PreviewableResult.createClickHandler): run does it
 * even when it is disabled, runIfEnabled only when it is enabled.
 */
public interface ClickHandler
{
    void run();

    void runIfEnabled();
}
