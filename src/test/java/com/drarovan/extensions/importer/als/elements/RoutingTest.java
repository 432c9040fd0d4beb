/*
 * Checks how a routing target string resolves against tracks bound to ids in the parse context:
 * which taps give an object, which give null, and how a group's id and the GroupTrack keyword lead
 * to the group's master.
 */
package com.drarovan.extensions.importer.als.elements;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.xml.sax.helpers.AttributesImpl;
import unnamed.ParseContext;

class RoutingTest {

    private static Routing routing(final String value) {
        final AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute("", "Value", "Value", "CDATA", value);
        // The target string is passed as a Value attribute, the way it appears in the set's XML.
        return new Routing(attributes);
    }

    @Test
    void resolvesOnlyTheTapsAndGroupsItNames() {
        final ParseContext context = new ParseContext(new FakeProject());
        final FakeProject.FakeTrack track = new FakeProject.FakeTrack();
        final FakeProject.Group group = new FakeProject.Group();
        context.bindTrack(track, 3);
        context.bindTrack(group, 9);

        // A tap before the devices is not resolved and gives null.
        assertNull(routing("AudioIn/Track.3/PreFxOut").resolve(context));
        assertSame(track.postFader, routing("AudioIn/Track.3/TrackOut").resolve(context));
        // A group track's Id names its master track.
        assertSame(group.master.preFader, routing("AudioIn/Track.9/PostFxOut").resolve(context));
        assertNull(routing("AudioIn/External/S0").resolve(context));
        // "GroupTrack" is the group holding the track, if any.
        assertNull(routing("MidiOut/GroupTrack").resolve(context, -1));
        assertSame(group.master, routing("MidiOut/GroupTrack").resolve(context, 9));
        // Both "None" and a target with no second part count as disabled.
        assertFalse(routing("MidiOut/None").isEnabled());
        assertFalse(routing("MidiOut").isEnabled());
    }
}
