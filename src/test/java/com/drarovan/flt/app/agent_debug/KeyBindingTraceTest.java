/*
 * Checks which control KeyBindingTrace reports for a key and the reason whyNot gives for it not
 * running. Each control is offered with the widget that has focus and a depth. Panel is a
 * TextLabel that is also an ImportTrackHolderC and holds the selection that whyNot compares with
 * the value the chosen control was installed by.
 */
package com.drarovan.flt.app.agent_debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ActionDefinition;
import unnamed.BoundControl;
import unnamed.ImportTrackHolderC;
import unnamed.SelectionOwner;
import unnamed.TextLabel;

/** Which of the controls offered for a key is reported, and why it would not run. */
class KeyBindingTraceTest {
	/** A widget that holds a selection. */
	static final class Panel extends TextLabel implements ImportTrackHolderC {
		Object selected;

		Panel(Panel owner) {
			super("panel");
			this.owner = owner;
		}

		@Override
		public Object getSelected() {
			return selected;
		}
	}

	private static BoundControl control(String name, Object installedBy, boolean withAction) {
		// The action is an empty lambda when withAction is true and null otherwise; setValue
		// stores the installer that whyNot later compares with the focus's selection.
		BoundControl control = BoundControl.create(new ActionDefinition(name, name, null, null, false), withAction ? () -> { } : null);
		control.setValue(installedBy);
		return control;
	}

	@Test
	void theFirstApplicableTargetIsJudgedAgainstTheSelectionOfTheNearestHolder() {
		Panel window = new Panel(null);
		Panel focus = new Panel(window);
		String clip = "clip";
		KeyBindingTrace trace = new KeyBindingTrace();
		BoundControl unavailable = control("delete", clip, false);
		// A control without an action still becomes the target, but whyNot reports that the key
		// falls through.
		trace.offer(unavailable, focus, 0, null);
		assertEquals("nothing applicable up the chain - the key falls through", trace.whyNot());
		assertSame(unavailable, trace.getTarget());

		BoundControl delete = control("delete", clip, true);
		// The first offer that has an action wins: the later offer at depth 2, installed by
		// "track", replaces neither the target nor its depth of 1.
		trace.offer(delete, focus, 1, null);
		trace.offer(control("delete", "track", true), focus, 2, null);
		assertSame(delete, trace.getTarget());
		assertEquals(1, trace.getDepth());
		assertNull(trace.whyNot(), "nothing is selected");

		// Only the selection of the focused Panel counts, so a selection on its owner window
		// leaves the answer unchanged.
		window.selected = "track";
		assertNull(trace.whyNot(), "the focus's own holder has the selection, not its window");
		focus.selected = "track";
		// The focus now selects "track" while delete was installed by "clip", so the message names
		// the installer's class, String.
		assertEquals("installed by String, which is not the current selection - it is invoked, consumes the key and does nothing", trace.whyNot());
		// A SelectionOwner made from List.of(clip, "track")::contains accepts "clip", so the
		// installer counts as selected.
		focus.selected = (SelectionOwner) List.of(clip, "track")::contains;
		assertNull(trace.whyNot());
		// A disabled control is reported even when its installer matches the selection.
		delete.setEnabled(false);
		assertEquals("found, but disabled", trace.whyNot());
	}
}
