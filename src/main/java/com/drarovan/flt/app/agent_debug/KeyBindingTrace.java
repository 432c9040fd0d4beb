/*
 * Collects the targets offered for one key dispatch through repeated offer calls, then reports one
 * of them: the first applicable target if any came, otherwise the first target seen. getTarget,
 * getDepth, whyNot and describeTo all read that same choice, and describeTo writes it as a JSON
 * object together with the reason it would not run. All offers are meant to come before any of
 * these readers is called.
 */
package com.drarovan.flt.app.agent_debug;

import java.util.Locale;

import unnamed.ApplicabilityFilter;
import unnamed.BaseObject;
import unnamed.BoundControl;
import unnamed.ImportTrackHolderC;
import unnamed.JsonFields;
import unnamed.SelectionOwner;

/**
 * Traces the targets offered for one key dispatch. It remembers two: the first one found, and the first applicable one, and
 * reports the applicable one when there is one.
 */
final class KeyBindingTrace {

    private BoundControl firstTarget;
    private BaseObject firstFocus;
    private int firstDepth;

    private BoundControl applicableTarget;
    private BaseObject applicableFocus;
    private int applicableDepth;

    private BaseObject lastFocus;
    private int ownerCount;

    void offer(BoundControl target, BaseObject focus, int depth, ApplicabilityFilter filter) {
        // Counts changes of focus between consecutive offers, not distinct focuses: offers with
        // focuses A, A, B, A give 3.
        if (focus != lastFocus) {
            lastFocus = focus;
            ownerCount++;
        }
        // The first target is kept whether or not it applies, so there is still something to
        // report when nothing does.
        if (firstTarget == null) {
            firstTarget = target;
            firstFocus = focus;
            firstDepth = depth;
        }
        // Only the first applicable offer is kept; later applicable ones are ignored.
        if (applicableTarget == null && isApplicable(target, focus, filter)) {
            applicableTarget = target;
            applicableFocus = focus;
            applicableDepth = depth;
        }
    }

    // Whether the target is available, accepted by its focus and passes the optional filter.
    private static boolean isApplicable(BoundControl target, BaseObject focus, ApplicabilityFilter filter) {
        return target.isAvailable() && focus.accepts(target)
                && (filter == null || filter.accepts(target));
    }

    BoundControl getTarget() {
        return applicableTarget != null ? applicableTarget : firstTarget;
    }

    int getDepth() {
        return applicableTarget != null ? applicableDepth : firstDepth;
    }

    boolean matchesName(String pattern) {
        BoundControl target = getTarget();
        // The names are lowercased but the pattern is not, so a pattern with capitals never
        // matches; the second test is skipped when the target has no name.
        return target.getSource().getName().toLowerCase(Locale.ROOT).contains(pattern)
                || target.getName() != null && target.getName().toLowerCase(Locale.ROOT).contains(pattern);
    }

    /**
     * Why the reported target would not run, or null when it would.
     */
    String whyNot() {
        // Pairs the reported target with the focus it was offered under.
        return explain(getTarget(), applicableTarget != null ? applicableFocus : firstFocus);
    }

    void describeTo(StringBuilder sb) {
        final BoundControl target = getTarget();
        String reason = whyNot();
        sb.append("{ ");
        JsonFields.appendText(sb, true, "id", target.getSource().getName());
        // The name is written only when it differs from the source name, which is already written
        // as the id.
        if (!target.getSource().getName().equals(target.getName())) {
            JsonFields.appendText(sb, false, "name", target.getName());
        }
        JsonFields.appendText(sb, false, "category", target.getSource().getCategory().getName());
        JsonFields.appendField(sb, false, "depth", getDepth());
        JsonFields.appendField(sb, false, "applicable", applicableTarget != null);
        JsonFields.appendField(sb, false, "enabled", target.isEnabled());
        // The class of the value behind the target.
        if (target.getValue() != null) {
            JsonFields.appendText(sb, false, "selection", target.getValue().getClass().getSimpleName());
        }
        JsonFields.appendField(sb, false, "wouldRun", reason == null);
        if (reason != null) {
            JsonFields.appendText(sb, false, "whyNot", reason);
        }
        // The owners field appears only when the focus changed at least once between offers.
        if (ownerCount > 1) {
            JsonFields.appendField(sb, false, "owners", ownerCount);
        }
        sb.append(" }");
    }

    private String explain(BoundControl target, BaseObject focus) {
        // The checks run in order: nothing applicable, then disabled, then no value, then the
        // value against the focus's current selection.
        if (applicableTarget == null) {
            return "nothing applicable up the chain - the key falls through";
        }
        if (!target.isEnabled()) {
            return "found, but disabled";
        }
        Object installedBy = target.getValue();
        if (installedBy == null) {
            return null; // no value: nothing to check against the selection.
        }
        ImportTrackHolderC selected = focus.getSelectionHolder();
        Object current = selected != null ? selected.getSelected() : null;
        // The target would run when there is no current selection, when the selection is the very
        // object that installed it, or when the selection is a SelectionOwner containing that
        // object.
        if (current == null || current == installedBy || current instanceof SelectionOwner owner && owner.contains(installedBy)) {
            return null;
        }
        return "installed by " + installedBy.getClass().getSimpleName()
                + ", which is not the current selection - it is invoked, consumes the key and does nothing";
    }
}
