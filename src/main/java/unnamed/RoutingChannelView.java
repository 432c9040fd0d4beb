/*
 * Interface for a routing channel that gives access to its owner, source, router and slot, and to
 * many ClipValue settings, ClipLane2 lanes and ClipChannel parts, plus enabled and visible
 * setters.
 */
package unnamed;

import java.util.List;

public interface RoutingChannelView extends ChannelView
{
	/**
	 * Redeclared from ChannelView and keeps the raw List return type.
	 */
	@Override
	List getOutputs();
	
	ClipOwnerView getOwner();
	
	ClipSource getSource();
	
	ClipValue getInput();
	
	ClipValue getOutput();
	
	ClipValue getPrimary();
	
	ClipRouter getRouter();
	
	ClipSlot getSlot();
	
	ClipValue getVolume();
	
	ClipValue getPan();
	
	ClipValue getMute();
	
	ClipValue getSolo();
	
	ClipLane2 getSend();
	
	ClipLane2 getLevel();
	
	ClipLane2 getAux();
	
	ClipLane2 getReturn();
	
	ClipLane2 getTempo();
	
	ClipValue getGain();
	
	ClipLane2 getDelay();
	
	ClipLane2 getFeedback();
	
	ClipSlot getTrack();
	
	ClipValue getClip();
	
	ClipValue getScene();
	
	ClipValue getMode();
	
	ClipValue getPitch();
	
	ClipValue getFilter();
	
	ClipValue getCutoff();
	
	ClipValue getResonance();
	
	ClipValue getRouting();
	
	ClipSlot getModulator();
	
	ClipChannel getBuffer();
	
	ClipValue getPhase();
	
	ClipValue getWidth();
	
	ClipValue getHeight();
	
	ClipValue getPlaybackPosition();
	
	ClipCursor getEnvelope();
	
	ClipSlot getAttack();
	
	ClipValue getRelease();
	
	ClipSlot getOrigin();
	
	ClipLane2 getCursor();
	
	ClipSlot getCount();
	
	/**
	 * Raw List, so this interface does not fix the element type.
	 */
	List getItems();
	
	ClipChannel getLoop();
	
	ClipSlot getStart();
	
	ClipChannel getEnd();
	
	ClipValue getSwing();
	
	ClipValue getQuantize();
	
	ClipValue getOffset();
	
	/**
	 * These two setters are the only mutators; every other member is a getter.
	 */
	void setEnabled(final boolean p0);
	
	void setVisible(final boolean p0);
}
