/*
 * Imports a small gzipped live set into a FakeProject and checks where each piece ends up: the
 * track tree, mixer values, routing between tracks, a plug-in device with its parameters and
 * automation, the transport and the scenes. importSet wraps the given XML in the two root
 * elements, compresses it and parses it with a LiveSet element as the root handler. All checks
 * then read FakeProject's fields directly.
 */
package com.drarovan.extensions.importer.als.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.extension.api.project.parameter.Unit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;
import unnamed.ParseContext;

class LiveSetImportTest {

    private static FakeProject importSet(final String liveSet) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            // Callers give only the inner content; the wrapping adds the root and LiveSet
            // elements, without which a parse fails as in LiveSetReadTest.
            out.write(("<Ableton><LiveSet>" + liveSet + "</LiveSet></Ableton>").getBytes(StandardCharsets.UTF_8));
        }
        final FakeProject project = new FakeProject();
        final ParseContext context = new ParseContext(project);
        context.parse(new ByteArrayInputStream(bytes.toByteArray()), new LiveSet(context));
        return project;
    }

    @Test
    void importsTracksGroupsMixerRoutingDevicesAndScenes() throws IOException {
        // The set holds a top-level group (Id 7, TrackGroupId -1) containing audio track 8, and
        // two top-level MIDI tracks, where 12 routes its notes to 13. It also holds two return
        // tracks and a master with tempo, time signature and one send.
        final FakeProject project = importSet("""
            <Tracks>
              <GroupTrack Id="7"><Name><EffectiveName Value="Drums"/></Name><TrackGroupId Value="-1"/>
                <DeviceChain><Mixer><Volume><Manual Value="0.5"/></Volume></Mixer></DeviceChain></GroupTrack>
              <AudioTrack Id="8"><Name><EffectiveName Value="Kick"/></Name><TrackGroupId Value="7"/>
                <AutomationEnvelopes><Envelopes><AutomationEnvelope><EnvelopeTarget><PointeeId Value="60"/></EnvelopeTarget>
                  <Automation><Events><FloatEvent Time="0" Value="0.1"/></Events></Automation></AutomationEnvelope></Envelopes></AutomationEnvelopes>
                <DeviceChain><AudioInputRouting><Target Value="AudioIn/Track.12/PostFxOut"/></AudioInputRouting>
                  <Mixer><Volume><Manual Value="0.8"/><AutomationTarget Id="100"/></Volume><Pan><Manual Value="-0.25"/></Pan>
                    <Speaker><Manual Value="false"/></Speaker>
                    <Sends><TrackSendHolder><Send><Manual Value="0.0003"/></Send></TrackSendHolder>
                      <TrackSendHolder><Send><Manual Value="0.5"/></Send></TrackSendHolder></Sends></Mixer>
                  <DeviceChain><Devices><PluginDevice Id="0">
                    <PluginDesc><Vst3PluginInfo><Name Value="Comp"/><Uid><Fields.0 Value="-1"/><Fields.1 Value="1"/>
                      <Fields.2 Value="2"/><Fields.3 Value="3"/></Uid></Vst3PluginInfo></PluginDesc>
                    <MpeEnabled Value="true"/>
                    <ParameterList><PluginFloatParameter><ParameterId Value="3"/>
                      <ParameterValue><Manual Value="0.25"/><AutomationTarget Id="60"/></ParameterValue></PluginFloatParameter>
                      <PluginFloatParameter><ParameterId Value="4"/><ParameterValue><Manual Value="0.75"/></ParameterValue>
                      </PluginFloatParameter></ParameterList>
                    <SideChain><RoutedInput><Routable><Target Value="AudioIn/Track.12/TrackOut"/></Routable></RoutedInput></SideChain>
                  </PluginDevice></Devices></DeviceChain></DeviceChain></AudioTrack>
              <MidiTrack Id="12"><Name><EffectiveName Value="Bass"/></Name><TrackGroupId Value="-1"/>
                <DeviceChain><MidiOutputRouting><Target Value="MidiOut/Track.13/TrackIn"/></MidiOutputRouting>
                  <AudioInputRouting><Target Value="AudioIn/None"/></AudioInputRouting></DeviceChain></MidiTrack>
              <MidiTrack Id="13"><Name><EffectiveName Value="Lead"/></Name><TrackGroupId Value="-1"/></MidiTrack>
              <ReturnTrack Id="20"><Name><EffectiveName Value="A-Reverb"/></Name></ReturnTrack>
              <ReturnTrack Id="21"><Name><EffectiveName Value="B-Delay"/></Name></ReturnTrack>
            </Tracks>
            <MasterTrack><Name><EffectiveName Value="Master"/></Name>
              <AutomationEnvelopes><Envelopes><AutomationEnvelope><EnvelopeTarget><PointeeId Value="50"/></EnvelopeTarget>
                <Automation><Events><FloatEvent Time="0" Value="120"/><FloatEvent Time="16" Value="140"/></Events></Automation>
              </AutomationEnvelope></Envelopes></AutomationEnvelopes><DeviceChain><Mixer>
              <Tempo><Manual Value="128"/><AutomationTarget Id="50"/></Tempo><TimeSignature><Manual Value="302"/></TimeSignature>
              <Sends><TrackSendHolder><Send><Manual Value="1"/></Send></TrackSendHolder></Sends></Mixer></DeviceChain></MasterTrack>
            <SceneNames><Scene Value="Intro"/><Scene Value=""><ColorIndex Value="-1"/></Scene></SceneNames>""");

        final FakeProject.Group top = project.top;
        // Only entries with TrackGroupId -1 reach the top group: the drums group, Bass and Lead.
        // The kick sits inside the group, and the return tracks go to effectTracks instead.
        assertEquals(3, top.tracks.size());
        final FakeProject.Group drums = (FakeProject.Group) top.tracks.get(0);
        final FakeProject.FakeTrack bass = (FakeProject.FakeTrack) top.tracks.get(1);
        final FakeProject.FakeTrack lead = (FakeProject.FakeTrack) top.tracks.get(2);
        assertEquals(List.of("Drums", "Bass", "Lead"), List.of(drums.name, bass.name, lead.name));
        // A group's own mixer values land on its master track.
        assertEquals(0.5, drums.master.volume.value);
        assertEquals(List.of("A-Reverb", "B-Delay"),
            top.effectTracks.stream().map(t -> ((FakeProject.FakeTrack) t).name).toList());

        // The kick is in the group; Speaker off mutes it; a send at -70 dB or below is off.
        final FakeProject.FakeTrack kick = (FakeProject.FakeTrack) drums.tracks.get(0);
        assertEquals("Kick", kick.name);
        assertEquals(0.8, kick.volume.value);
        assertEquals(-0.25, kick.pan.value);
        assertEquals(true, kick.mute.value);
        assertEquals(2, kick.sends.size());
        assertEquals(0.0, kick.sends.get(0).value);
        assertEquals(0.5, kick.sends.get(1).value);

        // Routing: the kick takes the bass's post-devices (pre-fader) audio, the bass sends its notes
        // to the lead and has no input.
        assertSame(bass.preFader, kick.source);
        assertSame(lead.noteInput, bass.destination);
        // Because source starts non-null in FakeTrack, null here shows that "AudioIn/None" cleared
        // the input.
        assertNull(bass.source);

        final FakeProject.Plugin comp = (FakeProject.Plugin) kick.devices.get(0);
        // Each Uid field becomes eight hex digits, -1 giving FFFFFFFF and 1 giving 00000001,
        // followed by the name.
        assertEquals("VST3 FFFFFFFF000000010000000200000003 Comp", comp.id);
        assertEquals(true, comp.mpe);
        // Envelopes, read before their parameters, reach a device parameter (in place of its value)
        // and the tempo.
        assertEquals(0.75, comp.parameters.get(4).value);
        // Parameter 3's AutomationTarget Id 60 matches the kick's envelope PointeeId 60, so it
        // gets automation and no value. Parameter 4 has no envelope and keeps 0.75.
        assertNull(comp.parameters.get(3).value);
        assertFalse(comp.parameters.get(3).automation.isEmpty());
        // TrackOut is the tap after the fader, so the sidechain is the bass's postFader.
        assertSame(bass.postFader, comp.sidechain);

        // The master has no sends; tempo and time signature go to the transport.
        assertEquals("Master", top.master.name);
        // The master's XML holds one send, yet none is requested, since getSend would have grown
        // this list.
        assertEquals(0, top.master.sends.size());
        assertEquals(128.0, project.tempo.value);
        assertEquals(Unit.BPM, project.tempo.unit);
        // The tempo's target Id 50 matches the master's envelope, which carries two events, 120
        // then 140.
        assertFalse(project.tempo.automation.isEmpty());
        // No envelope has PointeeId 100, so the kick's volume gets no automation at all.
        assertNull(kick.volume.automation);
        // The stored value 302 is expected to reach the transport as 6 over 8.
        assertEquals(6, project.timeSignature[0]);
        assertEquals(8, project.timeSignature[1]);

        assertEquals("Intro", project.scenes.get(0).title()[0]);
        // An empty scene name arrives as a single space, and ColorIndex -1 as a fully transparent
        // color.
        assertEquals(" ", project.scenes.get(1).title()[0]);
        assertEquals(0.0, project.scenes.get(1).color()[0].alpha());
    }
}
