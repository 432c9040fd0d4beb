/*
 * Reads what every track kind shares: Name, AutomationEnvelope, Mixer and device-list elements
 * each get their own registered handler, while TrackGroupId is read directly. When the element
 * ends, finish sets the effective name, attaches a new track to its group, appends the created
 * devices and clears the channel input. Subclasses supply the project object and may override
 * getTrack, supportsSends and isGroupTrack.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.Channel;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.api.project.track.TrackGroup;
import com.drarovan.extension.api.project.track.TrackOrTrackGroup;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

/**
 * Base of the set's tracks: reads the name, the group the track is in (TrackGroupId, -1: none), the
 * automation envelopes, the mixer and the device list. A track made for the import (subclasses set
 * {@link #track}) is added to its group when its element ends; one the project already has (the
 * master track) is not.
 */
public abstract class ConcreteTrack extends XmlElement {

    /**
     * For a track the import creates; the subclass constructor must set track right after this,
     * before any element arrives.
     */
    protected ConcreteTrack(final ParseContext context, final TrackGroup trackGroup, final String trackId) {
        super(context);
        this.trackGroup = trackGroup;
        this.trackId = trackId;
        this.isNew = true;
    }

    /**
     * Wraps a project object that already exists, so isNew is false and finish never calls
     * attachToParent.
     */
    protected ConcreteTrack(final ParseContext context, final TrackGroup trackGroup, final String trackId,
                            final TrackOrTrackGroup trackOrTrackGroup) {
        super(context);
        this.trackGroup = trackGroup;
        this.trackId = trackId;
        this.track = trackOrTrackGroup;
        this.isNew = false;
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("Name")) {
            name = new Name(context());
            context().register(name);
        } else if (elementName.equalsIgnoreCase("TrackGroupId")) {
            index = readInt(attributes, "Value");
        } else if (elementName.equalsIgnoreCase("AutomationEnvelopes/Envelopes/AutomationEnvelope")) {
            context().register(new AutomationEnvelope(context()));
        } else if (elementName.equalsIgnoreCase("DeviceChain/Mixer")) {
            // channel() reads getTrack() now, so track must already be set; supportsSends() is
            // passed along so a subclass can change it.
            context().register(new Mixer(context(), channel(), supportsSends()));
        } else if (elementName.equalsIgnoreCase("DeviceChain/DeviceChain/Devices")) {
            devices = new Devices(context());
            context().register(devices);
        }
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // Both the Name handler and its effective name may be missing; then setName is not called.
        if (name != null && name.getEffectiveName() != null)
            getTrackOrGroup().setName(name.getEffectiveName());
        // Runs after naming, so the group receives an already named track.
        if (isNew)
            attachToParent();
        if (devices != null) {
            for (final Device device : devices.getDevices()) {
                // Devices whose instance is still null are skipped, so only created devices reach
                // the track, in list order.
                if (device.getDeviceInstance() != null)
                    getTrack().addDevice(device.getDeviceInstance());
            }
        }
        // Runs last; AudioOrMidiTrack queues its routing for a later phase, so this clear comes
        // before it.
        clearRouting();
    }

    protected Channel channel() {
        return getTrack().channel();
    }

    protected boolean supportsSends() {
        return true;
    }

    /** The channel starts with no input; the set's input routing is applied afterwards. */
    protected void clearRouting() {
        channel().sourceSelector().setSource(null);
    }

    protected boolean isGroupTrack() {
        return false;
    }

    /** Adds the track to the group it is in, or to the given (top-level) group. */
    protected void attachToParent() {
        (index == -1 ? trackGroup : context().getTrackGroup(index)).addTrack(getTrackOrGroup());
    }

    /** The track, or a group's master track. */
    public Track getTrack() {
        // For a group this is its master track, so devices and the mixer go there; the casts
        // require track to be a TrackGroup when isGroupTrack() is true and a Track otherwise, or a
        // ClassCastException follows.
        return isGroupTrack() ? ((TrackGroup) track).masterTrack() : (Track) track;
    }

    public TrackOrTrackGroup getTrackOrGroup() {
        return track;
    }

    public String getTrackId() {
        return trackId;
    }

    /**
     * Set by a subclass constructor for new tracks, or by the second constructor.
     */
    protected TrackOrTrackGroup track;
    /** The Id of the group the track is in; -1: the top level. */
    protected int index = -1;
    protected Devices devices;
    private final TrackGroup trackGroup;
    private final String trackId;
    private final boolean isNew;
    private Name name;
}
