/*
 * Holds the editable state of a module model: string, int and boolean properties, an options
 * array, two step arrays, and five ordered reference lists (clips, markers, automations, layers
 * and devices). Every scalar property follows one chain: the public setter asserts access, a final
 * update method returns early when the value equals the current one, and an overridable assign
 * method stores the value and then passes the old one to an empty change hook for subclasses. Each
 * list is created on first insert, set back to null when cleared, and reports inserts and removals
 * to ListListeners kept in a static map per list kind, keyed by the owning instance. Devices are
 * also parented to this instance on insert and unparented on removal. dispose drops this
 * instance's entries from all five listener maps before the superclass disposes it.
 */
package com.drarovan.nitro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AssertUtil;
import unnamed.ListenerList;
import unnamed.ModuleModel;
import unnamed.Item;
import unnamed.ChildItem;
import unnamed.CurveSpec;
import unnamed.BaseDescriptor;
import unnamed.Context;
import unnamed.ListListener;

/**
 * Abstract base for module models; getRegisteredInstance casts this to Module, so every concrete
 * subclass used at runtime has to be a Module or that cast throws ClassCastException.
 */
public abstract class AbstractModule extends com.drarovan.ramona.core.ModelRef implements ModuleModel {

	/**
	 * Leaves every field at its declared initializer: strings empty, ints and booleans at their
	 * listed defaults, lists and arrays null until set.
	 */
	protected AbstractModule() {
	}

	/**
	 * Writes the three arrays straight into the fields without going through assignOptions,
	 * assignEnabledSteps or assignSelectedSteps, so no change hook runs. The caller's arrays
	 * become the stored ones, so later writes into them are visible through the getters with no
	 * notification.
	 */
	protected final void initOptionsAndSteps(String[] options, boolean[] enabledSteps, boolean[] selectedSteps) {
        this.options = options;
        this.enabledSteps = enabledSteps;
        this.selectedSteps = selectedSteps;
	}

	/**
	 * Removes this instance's entry from each of the five static listener maps, skipping a map
	 * that was never created, so the maps stop holding a reference to a disposed instance. The
	 * cleanup runs before super.dispose(); the leading assert makes a second dispose fail when
	 * assertions are enabled.
	 */
	@Override
	public void dispose() {
		assert AssertUtil.check(!isDisposed());
		if (clipListeners != null)
			clipListeners.remove(this);
		if (markerListeners != null)
			markerListeners.remove(this);
		if (automationListeners != null)
			automationListeners.remove(this);
		if (layerListeners != null)
			layerListeners.remove(this);
		if (deviceListeners != null)
			deviceListeners.remove(this);
		super.dispose();
	}

	/**
	 * Asks the shared ModelRegistry for the instance it holds for this one and returns it. Both
	 * casts need the objects to be Modules at runtime. getCanonicalModel, getCanonicalChannel and
	 * clone all return this same lookup result.
	 */
	public Module getRegisteredInstance() {
	    return (Module)com.drarovan.ramona.core.ModelRegistry
			  .getInstance().lookup((Module) this);
	}
	
	/**
	 * Every instance shares the single ModuleDescriptor.INSTANCE; the ListRef of each list,
	 * getBaseDescriptor and getCurveSpec all come from it.
	 */
	public ModuleDescriptor getContext() {
		return ModuleDescriptor.INSTANCE;
	}

	/**
	 * Reads require isAccessAllowed to hold; with assertions disabled the check is skipped and the
	 * field is returned as it is.
	 */
	public String getName() {
		assert isAccessAllowed(); {
			return name;
		}
	}
	/**
	 * Public entry for changing the name: asserts access, then leaves the equality test and the
	 * store to updateName.
	 */
	public void setName(String value) {
		assert isAccessAllowed();
		updateName(value);
	}
	/**
	 * Final, so the early return on an unchanged value cannot be overridden. The null check is
	 * only an assert: with assertions disabled a null value throws NullPointerException from
	 * value.equals. Example: name is "" and value is "" gives an immediate return with no hook
	 * call; value "Lead" goes on to assignName.
	 */
	public final void updateName(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(name))
				return;
			assignName(value);
		}
	}
	/**
	 * Override point for storing the name. It repeats the equality test so that a direct call with
	 * the current value still fires no hook. The field is written before onNameChanged runs, so
	 * the hook sees the new name in the field and the previous one as its argument.
	 */
	protected void assignName(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(name)) {
			// The old value is captured before the write because the hook receives it.
			String oldName = name;
			name = newValue;
			onNameChanged(oldName);
		}
	}
	/**
	 * Empty hook that subclasses override to react to a rename; it runs only when the stored value
	 * actually changed.
	 */
	protected void onNameChanged(String oldName) {
		assert isAccessAllowed();
	}
	/**
	 * Starts as an empty string rather than null, so the equals calls in updateName and assignName
	 * always have a non-null field to compare against.
	 */
	protected String name = "";

	public String getLabel() {
		assert isAccessAllowed(); {
			return label;
		}
	}
	public void setLabel(String value) {
		assert isAccessAllowed();
		updateLabel(value);
	}
	/**
	 * Same flow as updateName: an equal label returns early, any other value goes to assignLabel,
	 * which stores it and then calls onLabelChanged with the previous label.
	 */
	public final void updateLabel(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(label))
				return;
			assignLabel(value);
		}
	}
	protected void assignLabel(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(this.label)) {
			String oldLabel = this.label;
			this.label = newValue;
			onLabelChanged(oldLabel);
		}
	}
	/**
	 * Runs with the label field already updated; the default body only asserts access.
	 */
	protected void onLabelChanged(String oldLabel) {
		assert isAccessAllowed();
	}
	protected String label = "";

	public String getComment() {
		assert isAccessAllowed(); {
			return comment;
		}
	}
	public void setComment(String value) {
		assert isAccessAllowed();
		updateComment(value);
	}
	/**
	 * A call with the current text, for example "" on a new instance, never reaches assignComment,
	 * so onCommentChanged does not fire.
	 */
	public final void updateComment(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(comment))
				return;
			assignComment(value);
		}
	}
	protected void assignComment(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(comment)) {
			String oldComment = comment;
			comment = newValue;
			onCommentChanged(oldComment);
		}
	}
	protected void onCommentChanged(String oldComment) {
		assert isAccessAllowed();
	}
	protected String comment = "";

	public String getShortName() {
		assert isAccessAllowed(); {
			return shortName;
		}
	}
	public void setShortName(String value) {
		assert isAccessAllowed();
		updateShortName(value);
	}
	/**
	 * Independent of name and label: changing the short name touches only shortName and calls only
	 * onShortNameChanged.
	 */
	public final void updateShortName(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(shortName))
				return;
			assignShortName(value);
		}
	}
	protected void assignShortName(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(shortName)) {
			String oldShortName = shortName;
			shortName = newValue;
			onShortNameChanged(oldShortName);
		}
	}
	protected void onShortNameChanged(String oldShortName) {
		assert isAccessAllowed();
	}
	protected String shortName = "";

	public String getAuthor() {
		assert isAccessAllowed(); {
			return author;
		}
	}
	public void setAuthor(String value) {
		assert isAccessAllowed();
		updateAuthor(value);
	}
	public final void updateAuthor(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(author))
				return;
			assignAuthor(value);
		}
	}
	/**
	 * The parameter shadows the field, so both the comparison and the write go through this.author
	 * to reach the stored value.
	 */
	protected void assignAuthor(String author) {
		assert isAccessAllowed();
		assert AssertUtil.check(author != null);	
		if (!author.equals(this.author)) {
			String oldAuthor = this.author;
			this.author = author;
			onAuthorChanged(oldAuthor);
		}
	}
	protected void onAuthorChanged(String oldAuthor) {
		assert isAccessAllowed();
	}
	protected String author = "";

	public String getVendor() {
		assert isAccessAllowed(); {
			return vendor;
		}
	}
	public void setVendor(String value) {
		assert isAccessAllowed();
		updateVendor(value);
	}
	/**
	 * An unchanged vendor returns early here; a null vendor fails the assert or, with assertions
	 * disabled, throws from value.equals.
	 */
	public final void updateVendor(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(vendor))
				return;
			assignVendor(value);
		}
	}
	protected void assignVendor(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(vendor)) {
			String oldVendor = vendor;
			vendor = newValue;
			onVendorChanged(oldVendor);
		}
	}
	protected void onVendorChanged(String oldVendor) {
		assert isAccessAllowed();
	}
	protected String vendor = "";

	public String getVersion() {
		assert isAccessAllowed(); {
			return version;
		}
	}
	public void setVersion(String value) {
		assert isAccessAllowed();
		updateVersion(value);
	}
	public final void updateVersion(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(version))
				return;
			assignVersion(value);
		}
	}
	/**
	 * The parameter shadows the field, hence this.version. Versions are compared as plain strings
	 * with String.equals, so "1.0" and "1.00" count as different and the hook fires.
	 */
	protected void assignVersion(String version) {
		assert isAccessAllowed();
		assert AssertUtil.check(version != null);	
		if (!version.equals(this.version)) {
			String oldVersion = this.version;
			this.version = version;
			onVersionChanged(oldVersion);
		}
	}
	protected void onVersionChanged(String oldVersion) {
		assert isAccessAllowed();
	}
	protected String version = "";

	public String getCategory() {
		assert isAccessAllowed(); {
			return category;
		}
	}
	public void setCategory(String value) {
		assert isAccessAllowed();
		updateCategory(value);
	}
	/**
	 * Category follows the same update, assign, hook chain; nothing here checks the value against
	 * a fixed set, so any non-null string is stored.
	 */
	public final void updateCategory(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(category))
				return;
			assignCategory(value);
		}
	}
	protected void assignCategory(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(category)) {
			String oldCategory = category;
			category = newValue;
			onCategoryChanged(oldCategory);
		}
	}
	protected void onCategoryChanged(String oldCategory) {
		assert isAccessAllowed();
	}
	protected String category = "";

	/**
	 * Reads the id field that setId, updateId and assignId write; the getter and setter names
	 * differ but share one field.
	 */
	public String getModuleId() {
		assert isAccessAllowed(); {
			return id;
		}
	}
	public void setId(String value) {
		assert isAccessAllowed();
		updateId(value);
	}
	public final void updateId(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(id))
				return;
			assignId(value);
		}
	}
	/**
	 * The parameter shadows the field, so this.id is used for both the comparison and the store
	 * before onIdChanged receives the old id.
	 */
	protected void assignId(String id) {
		assert isAccessAllowed();
		assert AssertUtil.check(id != null);	
		if (!id.equals(this.id)) {
			String oldId = this.id;
			this.id = id;
			onIdChanged(oldId);
		}
	}
	protected void onIdChanged(String oldId) {
		assert isAccessAllowed();
	}
	protected String id = "";

	public String getUrl() {
		assert isAccessAllowed(); {
			return url;
		}
	}
	public void setUrl(String value) {
		assert isAccessAllowed();
		updateUrl(value);
	}
	public final void updateUrl(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(url))
				return;
			assignUrl(value);
		}
	}
	/**
	 * Stored exactly as given with no parsing; any non-null string, including an empty one, is
	 * accepted.
	 */
	protected void assignUrl(String url) {
		assert isAccessAllowed();
		assert AssertUtil.check(url != null);	
		if (!url.equals(this.url)) {
			String oldUrl = this.url;
			this.url = url;
			onUrlChanged(oldUrl);
		}
	}
	protected void onUrlChanged(String oldUrl) {
		assert isAccessAllowed();
	}
	protected String url = "";

	public String getDocUrl() {
		assert isAccessAllowed(); {
			return docUrl;
		}
	}
	public void setDocUrl(String value) {
		assert isAccessAllowed();
		updateDocUrl(value);
	}
	public final void updateDocUrl(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(docUrl))
				return;
			assignDocUrl(value);
		}
	}
	/**
	 * Same shadowing pattern as assignUrl; the old doc URL is handed to onDocUrlChanged after the
	 * field is replaced.
	 */
	protected void assignDocUrl(String docUrl) {
		assert isAccessAllowed();
		assert AssertUtil.check(docUrl != null);	
		if (!docUrl.equals(this.docUrl)) {
			String oldDocUrl = this.docUrl;
			this.docUrl = docUrl;
			onDocUrlChanged(oldDocUrl);
		}
	}
	protected void onDocUrlChanged(String oldDocUrl) {
		assert isAccessAllowed();
	}
	protected String docUrl = "";

	public String getHelpText() {
		assert isAccessAllowed(); {
			return helpText;
		}
	}
	public void setHelpText(String value) {
		assert isAccessAllowed();
		updateHelpText(value);
	}
	/**
	 * Help text uses the same equality short-cut, so resetting it to its current text costs
	 * nothing and notifies nothing.
	 */
	public final void updateHelpText(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(helpText))
				return;
			assignHelpText(value);
		}
	}
	protected void assignHelpText(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(helpText)) {
			String oldHelpText = helpText;
			helpText = newValue;
			onHelpTextChanged(oldHelpText);
		}
	}
	protected void onHelpTextChanged(String oldHelpText) {
		assert isAccessAllowed();
	}
	protected String helpText = "";

	public String getColor() {
		assert isAccessAllowed(); {
			return color;
		}
	}
	public void setColor(String value) {
		assert isAccessAllowed();
		updateColor(value);
	}
	public final void updateColor(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(color))
				return;
			assignColor(value);
		}
	}
	/**
	 * Colour is kept as a string and compared with String.equals, so values that differ only in
	 * letter case count as a change.
	 */
	protected void assignColor(String color) {
		assert isAccessAllowed();
		assert AssertUtil.check(color != null);	
		if (!color.equals(this.color)) {
			String oldColor = this.color;
			this.color = color;
			onColorChanged(oldColor);
		}
	}
	protected void onColorChanged(String oldColor) {
		assert isAccessAllowed();
	}
	protected String color = "";

	/**
	 * Plain read of the channel count; it starts at 1 and may hold any int, since no method here
	 * restricts it.
	 */
	public int getChannelCount() {
		assert isAccessAllowed(); {
			return channelCount;
		}
	}
	/**
	 * Clamping to [Integer.MIN_VALUE, Integer.MAX_VALUE] passes every int through unchanged, so 48
	 * stays 48 and -1 stays -1; zero and negative values reach updateChannelCount as given.
	 */
	public void setChannelCount(int value) {
		assert isAccessAllowed();
		assert isAccessAllowed();
		updateChannelCount(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}
	/**
	 * Ints have no null case, so == alone decides the no-op: setting 1 on a new instance returns
	 * without a hook call.
	 */
	public final void updateChannelCount(int value) {
		if (value == channelCount)
			return;
		assignChannelCount(value);
	}
	/**
	 * The two range asserts hold for every int, so only the access check and the inequality test
	 * govern whether the value is stored and onChannelCountChanged runs.
	 */
	protected void assignChannelCount(int newValue) {
		assert AssertUtil.check(newValue >= Integer.MIN_VALUE);
		assert AssertUtil.check(newValue <= Integer.MAX_VALUE);
		assert isAccessAllowed();
		if (newValue != channelCount) {
			int oldChannelCount = channelCount;
			channelCount = newValue;
			onChannelCountChanged(oldChannelCount);
		}
	}
	protected void onChannelCountChanged(int oldChannelCount) {
		assert isAccessAllowed();
	}
	protected int channelCount = 1;

	public int getSampleRate() {
		assert isAccessAllowed(); {
			return sampleRate;
		}
	}
	public void setSampleRate(int value) {
		assert isAccessAllowed();
		assert isAccessAllowed();
		// Same pass-through clamp as setChannelCount; a rate of 0 or a negative rate is stored if
		// it differs from the current one.
		updateSampleRate(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}
	public final void updateSampleRate(int value) {
		if (value == sampleRate)
			return;
		assignSampleRate(value);
	}
	/**
	 * The parameter shadows the field, so this.sampleRate is used for the comparison, for
	 * capturing the old value and for the write.
	 */
	protected void assignSampleRate(int sampleRate) {
		assert AssertUtil.check(sampleRate >= Integer.MIN_VALUE);
		assert AssertUtil.check(sampleRate <= Integer.MAX_VALUE);
		assert isAccessAllowed();
		if (sampleRate != this.sampleRate) {
			int oldSampleRate = this.sampleRate;
			this.sampleRate = sampleRate;
			onSampleRateChanged(oldSampleRate);
		}
	}
	protected void onSampleRateChanged(int oldSampleRate) {
		assert isAccessAllowed();
	}
	protected int sampleRate = 44100;

	public int getBufferSize() {
		assert isAccessAllowed(); {
			return bufferSize;
		}
	}
	public void setBufferSize(int value) {
		assert isAccessAllowed();
		assert isAccessAllowed();
		// Same pass-through clamp; the buffer size starts at 256 and any other int is stored as
		// given.
		updateBufferSize(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}
	public final void updateBufferSize(int value) {
		if (value == bufferSize)
			return;
		assignBufferSize(value);
	}
	protected void assignBufferSize(int bufferSize) {
		assert AssertUtil.check(bufferSize >= Integer.MIN_VALUE);
		assert AssertUtil.check(bufferSize <= Integer.MAX_VALUE);
		assert isAccessAllowed();
		if (bufferSize != this.bufferSize) {
			int oldBufferSize = this.bufferSize;
			this.bufferSize = bufferSize;
			onBufferSizeChanged(oldBufferSize);
		}
	}
	protected void onBufferSizeChanged(int oldBufferSize) {
		assert isAccessAllowed();
	}
	protected int bufferSize = 256;

	public int getLatency() {
		assert isAccessAllowed(); {
			return latency;
		}
	}
	public void setLatency(int value) {
		assert isAccessAllowed();
		assert isAccessAllowed();
		// Same pass-through clamp; latency starts at 12 and is stored without any further check.
		updateLatency(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}
	public final void updateLatency(int value) {
		if (value == latency)
			return;
		assignLatency(value);
	}
	protected void assignLatency(int latency) {
		assert AssertUtil.check(latency >= Integer.MIN_VALUE);
		assert AssertUtil.check(latency <= Integer.MAX_VALUE);
		assert isAccessAllowed();
		if (latency != this.latency) {
			int oldLatency = this.latency;
			this.latency = latency;
			onLatencyChanged(oldLatency);
		}
	}
	protected void onLatencyChanged(int oldLatency) {
		assert isAccessAllowed();
	}
	protected int latency = 12;

	public int getVoiceCount() {
		assert isAccessAllowed(); {
			return voiceCount;
		}
	}
	public void setVoiceCount(int value) {
		assert isAccessAllowed();
		assert isAccessAllowed();
		// Same pass-through clamp; the voice count starts at 2 and no upper or lower limit is
		// applied here.
		updateVoiceCount(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
	}
	public final void updateVoiceCount(int value) {
		if (value == voiceCount)
			return;
		assignVoiceCount(value);
	}
	protected void assignVoiceCount(int voiceCount) {
		assert AssertUtil.check(voiceCount >= Integer.MIN_VALUE);
		assert AssertUtil.check(voiceCount <= Integer.MAX_VALUE);
		assert isAccessAllowed();
		if (voiceCount != this.voiceCount) {
			int oldVoiceCount = this.voiceCount;
			this.voiceCount = voiceCount;
			onVoiceCountChanged(oldVoiceCount);
		}
	}
	protected void onVoiceCountChanged(int oldVoiceCount) {
		assert isAccessAllowed();
	}
	protected int voiceCount = 2;

	/**
	 * Returns a read-only view of the live list, so later inserts show up in it. When the list is
	 * null, including after clearClips sets it to null, callers get the shared empty list, and a
	 * view taken earlier still shows the old items.
	 */
	public List getClips() {
		assert isAccessAllowed(); {
			return this.clips == null ? Collections
					.emptyList() : Collections
					.unmodifiableList(this.clips);
		}
	}

	/**
	 * The ListRef identifies this instance's clips list within the module descriptor; the same
	 * kind of reference is passed when listeners are added or removed and as the source of fired
	 * events.
	 */
	public com.drarovan.ramona.core.ListRef getClipsPosition() {
		assert isAccessAllowed();
		return getContext().clips().refOf(this);
	}

	/**
	 * A null list counts as zero; this count is also the append index that addClip uses.
	 */
	public int getClipCount() {
		assert isAccessAllowed();
		return this.clips == null ? 0 : this.clips.size();
	}

	/**
	 * Bounds are only asserted; with assertions disabled an index into a null list throws
	 * NullPointerException and an out-of-range one throws IndexOutOfBoundsException.
	 */
	public ItemRef getClip(int i) {
		assert AssertUtil.check(i >= 0);
		assert AssertUtil.check(i < getClipCount());
		assert isAccessAllowed();
		return (ItemRef)this.clips.get(i);
	}

	/**
	 * Returns -1 while the list has never been created or after it was cleared; otherwise indexOf
	 * locates the item through its equals method.
	 */
	public int indexOfClip(Item item) {
		assert AssertUtil.check(item != null);
		assert AssertUtil.check(item instanceof ItemRef);
		assert isAccessAllowed();
		return this.clips == null ? -1 : this.clips.indexOf(item);
	}

	/**
	 * Delegates to insertClip, so an override of insertClip also governs addClipAt and addClip.
	 */
	public void addClipAt(ItemRef clip, int index) {
		assert isAccessAllowed();
		insertClip(clip, index);
	}

	/**
	 * Appends at the current count: with 3 clips the new one goes to index 3.
	 */
	public final void addClip(ItemRef clip) {
		assert isAccessAllowed();
		addClipAt(clip, getClipCount());
	}

	/**
	 * A null clip is rejected with IllegalArgumentException even with assertions disabled, while
	 * duplicates and the index range are only asserted. The list is created with capacity 2 on
	 * first use, the clip is added, and only then are listeners told of one insertion at index, so
	 * a listener reading getClips already sees it.
	 */
	public void insertClip(ItemRef clip, int index) {
		if (clip == null)
			throw new IllegalArgumentException();
		assert AssertUtil
			.check(this.clips == null || !this.clips.contains(clip));
		assert AssertUtil
			.check(index >= 0 && index <= getClipCount());
		assert isAccessAllowed();
		if (this.clips == null) 
			this.clips = new ArrayList(2);
		this.clips.add(index, clip);
		// Listeners sit in a static map keyed by instance; with no map yet, or no entry for this
		// instance, the insert is silent.
		if (clipListeners != null) {
			ListenerList listeners = (ListenerList)clipListeners
				.get(this);
			if (listeners != null)
				listeners.fireInserted(getContext().clips().refOf(this), index, 1);
		}
	}

	/**
	 * Listeners are notified before the element is taken out, so during fireRemoved the clip is
	 * still at index and getClipCount still includes it.
	 */
	protected void removeClipAt(ItemRef clip, int index) {
		assert AssertUtil.check(clip != null);
		assert AssertUtil.check(this.clips != null);
		assert AssertUtil.check(this.clips.contains(clip));
		assert AssertUtil.check(index >= 0 && index < this.clips.size());
		assert AssertUtil.check(((ItemRef)this.clips.get(index)).equals(clip));
		assert isAccessAllowed();
		if (clipListeners != null) {
			ListenerList listeners = (ListenerList)clipListeners
				.get(this);
			if (listeners != null)
				listeners.fireRemoved(getContext().clips().refOf(this), index, 1);
		}
		this.clips.remove(index);
	}

	/**
	 * Fires one removal covering all indices and then sets the list to null instead of emptying
	 * it; a null or empty list fires nothing. Example: with 4 clips, one fireRemoved(ref, 0, 4) is
	 * sent and getClipCount then returns 0.
	 */
	protected void clearClips() {
		assert isAccessAllowed();
		if (this.clips != null && !this.clips.isEmpty()) {
			if (clipListeners != null) {
				ListenerList listeners = (ListenerList)clipListeners
					.get(this);
				if (listeners != null)
					listeners.fireRemoved(getContext().clips().refOf(this), 0, this.clips.size());
			}
			this.clips = null;
		}
	}

	/**
	 * The static map is created on the first registration by any instance, and this instance gets
	 * its own ListenerList on its first listener. The assert stops a disposed instance from
	 * registering again after dispose removed its entry.
	 */
	public void addClipsListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(!isDisposed());
		ListenerList listeners;
		if (clipListeners == null) 
			clipListeners = new HashMap(1);
		listeners = (ListenerList)clipListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			clipListeners
				.put(this, listeners);
		}
		listeners.addListener(getClipsPosition(), listener);
	}

	/**
	 * When the last listener goes, this instance's entry is removed, so the static map keeps no
	 * reference to an instance without listeners; the map itself stays allocated once created.
	 */
	public void removeClipsListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(clipListeners != null);
		if (clipListeners != null) {
			ListenerList listeners = (ListenerList)clipListeners
				.get(this);
			if (listeners != null) {
				listeners.removeListener(getClipsPosition(), listener);
				if (!listeners.hasListeners())
					clipListeners.remove(this);
			}
		}
	}

	/**
	 * Shared by all instances of this class and its subclasses, one ListenerList per instance; as
	 * a HashMap key the instance is found through its equals and hashCode.
	 */
	private static HashMap clipListeners;

	/**
	 * Null until the first insert and again after clearClips. Outside callers see it only as an
	 * unmodifiable view; subclasses can reach the field directly, and changes made there fire no
	 * list events.
	 */
	protected List clips;

	/**
	 * Same read-only, live view as getClips, with the shared empty list while markers is null.
	 */
	public List getMarkers() {
		assert isAccessAllowed(); {
			return this.markers == null ? Collections
					.emptyList() : Collections
					.unmodifiableList(this.markers);
		}
	}

	public com.drarovan.ramona.core.ListRef getMarkersPosition() {
		assert isAccessAllowed();
		return getContext().markers().refOf(this);
	}

	public int getMarkerCount() {
		assert isAccessAllowed();
		return this.markers == null ? 0 : this.markers.size();
	}

	public ItemRef getMarker(int i) {
		assert AssertUtil.check(i >= 0);
		assert AssertUtil.check(i < getMarkerCount());
		assert isAccessAllowed();
		return (ItemRef)this.markers.get(i);
	}

	public int indexOfMarker(Item item) {
		assert AssertUtil.check(item != null);
		assert AssertUtil.check(item instanceof ItemRef);
		assert isAccessAllowed();
		return this.markers == null ? -1 : this.markers.indexOf(item);
	}

	public void addMarkerAt(ItemRef marker, int index) {
		assert isAccessAllowed();
		insertMarker(marker, index);
	}

	public final void addMarker(ItemRef marker) {
		assert isAccessAllowed();
		addMarkerAt(marker, getMarkerCount());
	}

	/**
	 * Same contract as insertClip: null throws, duplicates and index are asserted, and listeners
	 * hear of the insert only after the marker is in the list.
	 */
	public void insertMarker(ItemRef marker, int index) {
		if (marker == null)
			throw new IllegalArgumentException();
		assert AssertUtil
			.check(this.markers == null || !this.markers.contains(marker));
		assert AssertUtil
			.check(index >= 0 && index <= getMarkerCount());
		assert isAccessAllowed();
		if (this.markers == null) 
			this.markers = new ArrayList(2);
		this.markers.add(index, marker);
		if (markerListeners != null) {
			ListenerList listeners = (ListenerList)markerListeners
				.get(this);
			if (listeners != null)
				listeners.fireInserted(getContext().markers().refOf(this), index, 1);
		}
	}

	/**
	 * Listeners are told before the marker leaves the list, so the reported index still points at
	 * it.
	 */
	protected void removeMarkerAt(ItemRef marker, int index) {
		assert AssertUtil.check(marker != null);
		assert AssertUtil.check(this.markers != null);
		assert AssertUtil.check(this.markers.contains(marker));
		assert AssertUtil.check(index >= 0 && index < this.markers.size());
		assert AssertUtil.check(((ItemRef)this.markers.get(index)).equals(marker));
		assert isAccessAllowed();
		if (markerListeners != null) {
			ListenerList listeners = (ListenerList)markerListeners
				.get(this);
			if (listeners != null)
				listeners.fireRemoved(getContext().markers().refOf(this), index, 1);
		}
		this.markers.remove(index);
	}

	/**
	 * One fireRemoved for the whole range, then the list is dropped to null.
	 */
	protected void clearMarkers() {
		assert isAccessAllowed();
		if (this.markers != null && !this.markers.isEmpty()) {
			if (markerListeners != null) {
				ListenerList listeners = (ListenerList)markerListeners
					.get(this);
				if (listeners != null)
					listeners.fireRemoved(getContext().markers().refOf(this), 0, this.markers.size());
			}
			this.markers = null;
		}
	}

	public void addMarkersListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(!isDisposed());
		ListenerList listeners;
		if (markerListeners == null) 
			markerListeners = new HashMap(1);
		listeners = (ListenerList)markerListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			markerListeners
				.put(this, listeners);
		}
		listeners.addListener(getMarkersPosition(), listener);
	}

	public void removeMarkersListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(markerListeners != null);
		if (markerListeners != null) {
			ListenerList listeners = (ListenerList)markerListeners
				.get(this);
			if (listeners != null) {
				listeners.removeListener(getMarkersPosition(), listener);
				if (!listeners.hasListeners())
					markerListeners.remove(this);
			}
		}
	}

	/**
	 * Separate from the clip map, so clip and marker listeners of one instance are registered and
	 * removed independently.
	 */
	private static HashMap markerListeners;

	protected List markers;

	public List getAutomations() {
		assert isAccessAllowed(); {
			return this.automations == null ? Collections.emptyList() : Collections
					.unmodifiableList(this.automations);
		}
	}

	public com.drarovan.ramona.core.ListRef getAutomationsPosition() {
		assert isAccessAllowed();
		return getContext().automations().refOf(this);
	}

	public int getAutomationCount() {
		assert isAccessAllowed();
		return this.automations == null ? 0 : this.automations.size();
	}

	public ItemRef getAutomation(int i) {
		assert AssertUtil.check(i >= 0);
		assert AssertUtil.check(i < getAutomationCount());
		assert isAccessAllowed();
		return (ItemRef)this.automations.get(i);
	}

	public int indexOfAutomation(Item item) {
		assert AssertUtil.check(item != null);
		assert AssertUtil.check(item instanceof ItemRef);
		assert isAccessAllowed();
		return this.automations == null ? -1 : this.automations.indexOf(item);
	}

	public void addAutomationAt(ItemRef automation, int index) {
		assert isAccessAllowed();
		insertAutomation(automation, index);
	}

	public final void addAutomation(ItemRef automation) {
		assert isAccessAllowed();
		addAutomationAt(automation, getAutomationCount());
	}

	/**
	 * Same ordering as insertClip: validate, create the list with capacity 2 if needed, add, then
	 * notify.
	 */
	public void insertAutomation(ItemRef automation, int index) {
		if (automation == null)
			throw new IllegalArgumentException();
		assert AssertUtil
			.check(this.automations == null || !this.automations.contains(automation));
		assert AssertUtil
			.check(index >= 0 && index <= getAutomationCount());
		assert isAccessAllowed();
		if (this.automations == null) 
			this.automations = new ArrayList(2);
		this.automations.add(index, automation);
		if (automationListeners != null) {
			ListenerList listeners = (ListenerList)automationListeners
				.get(this);
			if (listeners != null)
				listeners.fireInserted(getContext().automations().refOf(this), index, 1);
		}
	}

	protected void removeAutomationAt(ItemRef automation, int index) {
		assert AssertUtil.check(automation != null);
		assert AssertUtil.check(this.automations != null);
		assert AssertUtil.check(this.automations.contains(automation));
		assert AssertUtil.check(index >= 0 && index < this.automations.size());
		assert AssertUtil.check(((ItemRef)this.automations.get(index)).equals(automation));
		assert isAccessAllowed();
		if (automationListeners != null) {
			ListenerList listeners = (ListenerList)automationListeners
				.get(this);
			if (listeners != null)
				listeners.fireRemoved(getContext().automations().refOf(this), index, 1);
		}
		this.automations.remove(index);
	}

	/**
	 * With 2 automations this sends one fireRemoved(ref, 0, 2) before setting the list to null.
	 */
	protected void clearAutomations() {
		assert isAccessAllowed();
		if (this.automations != null && !this.automations.isEmpty()) {
			if (automationListeners != null) {
				ListenerList listeners = (ListenerList)automationListeners
					.get(this);
				if (listeners != null)
					listeners.fireRemoved(getContext().automations().refOf(this), 0, this.automations.size());
			}
			this.automations = null;
		}
	}

	public void addAutomationsListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(!isDisposed());
		ListenerList listeners;
		if (automationListeners == null) 
			automationListeners = new HashMap(1);
		listeners = (ListenerList)automationListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			automationListeners.put(this, listeners);
		}
		listeners.addListener(getAutomationsPosition(), listener);
	}

	public void removeAutomationsListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(automationListeners != null);
		if (automationListeners != null) {
			ListenerList listeners = (ListenerList)automationListeners
				.get(this);
			if (listeners != null) {
				listeners.removeListener(getAutomationsPosition(), listener);
				if (!listeners.hasListeners())
					automationListeners.remove(this);
			}
		}
	}

	/**
	 * Per-instance automation listeners; dispose removes this instance's entry along with the
	 * other four maps.
	 */
	private static HashMap automationListeners;

	protected List automations;

	public List getLayers() {
		assert isAccessAllowed(); {
			return this.layers == null ? Collections
					.emptyList() : Collections
					.unmodifiableList(this.layers);
		}
	}

	public com.drarovan.ramona.core.ListRef getLayersPosition() {
		assert isAccessAllowed();
		return getContext().layers().refOf(this);
	}

	public int getLayerCount() {
		assert isAccessAllowed();
		return this.layers == null ? 0 : this.layers.size();
	}

	public ItemRef getLayer(int i) {
		assert AssertUtil.check(i >= 0);
		assert AssertUtil.check(i < getLayerCount());
		assert isAccessAllowed();
		return (ItemRef)this.layers.get(i);
	}

	public int indexOfLayer(Item item) {
		assert AssertUtil.check(item != null);
		assert AssertUtil.check(item instanceof ItemRef);
		assert isAccessAllowed();
		return this.layers == null ? -1 : this.layers.indexOf(item);
	}

	public void addLayerAt(ItemRef layer, int index) {
		assert isAccessAllowed();
		insertLayer(layer, index);
	}

	public final void addLayer(ItemRef layer) {
		assert isAccessAllowed();
		addLayerAt(layer, getLayerCount());
	}

	/**
	 * Same contract as insertClip for layers; a layer may be inserted at any index from 0 to the
	 * current count inclusive.
	 */
	public void insertLayer(ItemRef layer, int index) {
		if (layer == null)
			throw new IllegalArgumentException();
		assert AssertUtil
			.check(this.layers == null || !this.layers.contains(layer));
		assert AssertUtil
			.check(index >= 0 && index <= getLayerCount());
		assert isAccessAllowed();
		if (this.layers == null) 
			this.layers = new ArrayList(2);
		this.layers.add(index, layer);
		if (layerListeners != null) {
			ListenerList listeners = (ListenerList)layerListeners
				.get(this);
			if (listeners != null)
				listeners.fireInserted(getContext().layers().refOf(this), index, 1);
		}
	}

	protected void removeLayerAt(ItemRef layer, int index) {
		assert AssertUtil.check(layer != null);
		assert AssertUtil.check(this.layers != null);
		assert AssertUtil.check(this.layers.contains(layer));
		assert AssertUtil.check(index >= 0 && index < this.layers.size());
		assert AssertUtil.check(((ItemRef)this.layers.get(index)).equals(layer));
		assert isAccessAllowed();
		if (layerListeners != null) {
			ListenerList listeners = (ListenerList)layerListeners
				.get(this);
			if (listeners != null)
				listeners.fireRemoved(getContext().layers().refOf(this), index, 1);
		}
		this.layers.remove(index);
	}

	/**
	 * Clears by dropping the list to null after a single removal event covering every layer.
	 */
	protected void clearLayers() {
		assert isAccessAllowed();
		if (this.layers != null && !this.layers.isEmpty()) {
			if (layerListeners != null) {
				ListenerList listeners = (ListenerList)layerListeners
					.get(this);
				if (listeners != null)
					listeners.fireRemoved(getContext().layers().refOf(this), 0, this.layers.size());
			}
			this.layers = null;
		}
	}

	public void addLayersListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(!isDisposed());
		ListenerList listeners;
		if (layerListeners == null) 
			layerListeners = new HashMap(1);
		listeners = (ListenerList)layerListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			layerListeners
				.put(this, listeners);
		}
		listeners.addListener(getLayersPosition(), listener);
	}

	public void removeLayersListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(layerListeners != null);
		if (layerListeners != null) {
			ListenerList listeners = (ListenerList)layerListeners
				.get(this);
			if (listeners != null) {
				listeners.removeListener(getLayersPosition(), listener);
				if (!listeners.hasListeners())
					layerListeners.remove(this);
			}
		}
	}

	/**
	 * Per-instance layer listeners, shared across all instances as a static map.
	 */
	private static HashMap layerListeners;

	protected List layers;

	public String getDescription() {
		assert isAccessAllowed(); {
			return description;
		}
	}
	public void setDescription(String value) {
		assert isAccessAllowed();
		updateDescription(value);
	}
	/**
	 * Description uses the same guard: an equal string returns early and any other non-null string
	 * reaches assignDescription.
	 */
	public final void updateDescription(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(description))
				return;
			assignDescription(value);
		}
	}
	protected void assignDescription(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(description)) {
			String oldDescription = description;
			description = newValue;
			onDescriptionChanged(oldDescription);
		}
	}
	protected void onDescriptionChanged(String oldDescription) {
		assert isAccessAllowed();
	}
	protected String description = "";

	public String getSubtitle() {
		assert isAccessAllowed(); {
			return subtitle;
		}
	}
	public void setSubtitle(String value) {
		assert isAccessAllowed();
		updateSubtitle(value);
	}
	/**
	 * Subtitle changes reach onSubtitleChanged only when the new text differs from the stored one.
	 */
	public final void updateSubtitle(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(subtitle))
				return;
			assignSubtitle(value);
		}
	}
	protected void assignSubtitle(String newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(subtitle)) {
			String oldSubtitle = subtitle;
			subtitle = newValue;
			onSubtitleChanged(oldSubtitle);
		}
	}
	protected void onSubtitleChanged(String oldSubtitle) {
		assert isAccessAllowed();
	}
	protected String subtitle = "";

	/**
	 * Returns the stored array itself, so writes into it change module state without any hook
	 * firing.
	 */
	public String[] getOptions() {
		assert isAccessAllowed(); {
			return options;
		}
	}
	public void setOptions(String[] value) {
		assert isAccessAllowed();
		updateOptions(value);
	}
	/**
	 * Array equals compares identity, so passing the same array object is a no-op while a new
	 * array with identical contents still replaces the field and fires onOptionsChanged.
	 */
	public final void updateOptions(String[] value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(options))
				return;
			assignOptions(value);
		}
	}
	protected void assignOptions(String[] newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		// The old value is null if neither initOptionsAndSteps nor a setter has stored an array
		// yet, and the hook receives that null.
		if (!newValue.equals(options)) {
			String[] oldOptions = options;
			options = newValue;
			onOptionsChanged(oldOptions);
		}
	}
	protected void onOptionsChanged(String[] oldOptions) {
		assert isAccessAllowed();
	}
	/**
	 * Null until initOptionsAndSteps or setOptions stores an array; updateOptions itself asserts a
	 * non-null argument.
	 */
	protected String[] options = null;

	public String getTitle() {
		assert isAccessAllowed(); {
			return title;
		}
	}
	public void setTitle(String value) {
		assert isAccessAllowed();
		updateTitle(value);
	}
	public final void updateTitle(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(title))
				return;
			assignTitle(value);
		}
	}
	/**
	 * The parameter shadows the field, so this.title is used for the comparison and the store.
	 */
	protected void assignTitle(String title) {
		assert isAccessAllowed();
		assert AssertUtil.check(title != null);	
		if (!title.equals(this.title)) {
			String oldTitle = this.title;
			this.title = title;
			onTitleChanged(oldTitle);
		}
	}
	protected void onTitleChanged(String oldTitle) {
		assert isAccessAllowed();
	}
	protected String title = "";

	public String getIconPath() {
		assert isAccessAllowed(); {
			return iconPath;
		}
	}
	public void setIconPath(String value) {
		assert isAccessAllowed();
		updateIconPath(value);
	}
	public final void updateIconPath(String value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(iconPath))
				return;
			assignIconPath(value);
		}
	}
	/**
	 * Same shadowing pattern as assignTitle; the path string is stored without any check of its
	 * form.
	 */
	protected void assignIconPath(String iconPath) {
		assert isAccessAllowed();
		assert AssertUtil.check(iconPath != null);	
		if (!iconPath.equals(this.iconPath)) {
			String oldIconPath = this.iconPath;
			this.iconPath = iconPath;
			onIconPathChanged(oldIconPath);
		}
	}
	protected void onIconPathChanged(String oldIconPath) {
		assert isAccessAllowed();
	}
	protected String iconPath = "";

	public boolean isEnabled() {
		assert isAccessAllowed(); {
			return enabled;
		}
	}
	public void setEnabled(boolean value) {
		assert isAccessAllowed();
		updateEnabled(value);
	}
	/**
	 * Booleans have no null case, so a repeated value is the only no-op: setEnabled(true) on a new
	 * instance returns without a hook call, since enabled starts true.
	 */
	public final void updateEnabled(boolean value) {
		if (value == enabled)
			return;
		assignEnabled(value);
	}
	protected void assignEnabled(boolean newValue) {
		assert isAccessAllowed();
		if (newValue != enabled) {
			boolean oldEnabled = enabled;
			enabled = newValue;
			onEnabledChanged(oldEnabled);
		}
	}
	protected void onEnabledChanged(boolean oldEnabled) {
		assert isAccessAllowed();
	}
	/**
	 * The only boolean here that starts true; the other flags start false.
	 */
	protected boolean enabled = true;

	public boolean isMuted() {
		assert isAccessAllowed(); {
			return muted;
		}
	}
	public void setMuted(boolean value) {
		assert isAccessAllowed();
		updateMuted(value);
	}
	public final void updateMuted(boolean value) {
		if (value == muted)
			return;
		assignMuted(value);
	}
	/**
	 * The parameter shadows the field, hence this.muted for the comparison and the store.
	 */
	protected void assignMuted(boolean muted) {
		assert isAccessAllowed();
		if (muted != this.muted) {
			boolean oldMuted = this.muted;
			this.muted = muted;
			onMutedChanged(oldMuted);
		}
	}
	protected void onMutedChanged(boolean oldMuted) {
		assert isAccessAllowed();
	}
	protected boolean muted = false;

	public boolean isSoloed() {
		assert isAccessAllowed(); {
			return soloed;
		}
	}
	public void setSoloed(boolean value) {
		assert isAccessAllowed();
		updateSoloed(value);
	}
	/**
	 * Soloed is independent of muted here; setting one never touches the other.
	 */
	public final void updateSoloed(boolean value) {
		if (value == soloed)
			return;
		assignSoloed(value);
	}
	protected void assignSoloed(boolean newValue) {
		assert isAccessAllowed();
		if (newValue != soloed) {
			boolean oldSoloed = soloed;
			soloed = newValue;
			onSoloedChanged(oldSoloed);
		}
	}
	protected void onSoloedChanged(boolean oldSoloed) {
		assert isAccessAllowed();
	}
	protected boolean soloed = false;

	public boolean isArmed() {
		assert isAccessAllowed(); {
			return armed;
		}
	}
	public void setArmed(boolean value) {
		assert isAccessAllowed();
		updateArmed(value);
	}
	public final void updateArmed(boolean value) {
		if (value == armed)
			return;
		assignArmed(value);
	}
	/**
	 * Same shadowing pattern as assignMuted; the old armed state goes to onArmedChanged.
	 */
	protected void assignArmed(boolean armed) {
		assert isAccessAllowed();
		if (armed != this.armed) {
			boolean oldArmed = this.armed;
			this.armed = armed;
			onArmedChanged(oldArmed);
		}
	}
	protected void onArmedChanged(boolean oldArmed) {
		assert isAccessAllowed();
	}
	protected boolean armed = false;

	public boolean isLocked() {
		assert isAccessAllowed(); {
			return locked;
		}
	}
	public void setLocked(boolean value) {
		assert isAccessAllowed();
		updateLocked(value);
	}
	/**
	 * Locked is only stored here; no setter in this class reads it before changing other
	 * properties.
	 */
	public final void updateLocked(boolean value) {
		if (value == locked)
			return;
		assignLocked(value);
	}
	protected void assignLocked(boolean newValue) {
		assert isAccessAllowed();
		if (newValue != locked) {
			boolean oldLocked = locked;
			locked = newValue;
			onLockedChanged(oldLocked);
		}
	}
	protected void onLockedChanged(boolean oldLocked) {
		assert isAccessAllowed();
	}
	protected boolean locked = false;

	public boolean isHidden() {
		assert isAccessAllowed(); {
			return hidden;
		}
	}
	public void setHidden(boolean value) {
		assert isAccessAllowed();
		updateHidden(value);
	}
	public final void updateHidden(boolean value) {
		if (value == hidden)
			return;
		assignHidden(value);
	}
	/**
	 * The parameter shadows the field, so this.hidden is used throughout.
	 */
	protected void assignHidden(boolean hidden) {
		assert isAccessAllowed();
		if (hidden != this.hidden) {
			boolean oldHidden = this.hidden;
			this.hidden = hidden;
			onHiddenChanged(oldHidden);
		}
	}
	protected void onHiddenChanged(boolean oldHidden) {
		assert isAccessAllowed();
	}
	protected boolean hidden = false;

	public boolean isSelected() {
		assert isAccessAllowed(); {
			return selected;
		}
	}
	public void setSelected(boolean value) {
		assert isAccessAllowed();
		updateSelected(value);
	}
	/**
	 * Selection follows the same early return: re-selecting a selected module fires no hook.
	 */
	public final void updateSelected(boolean value) {
		if (value == selected)
			return;
		assignSelected(value);
	}
	protected void assignSelected(boolean newValue) {
		assert isAccessAllowed();
		if (newValue != selected) {
			boolean oldSelected = selected;
			selected = newValue;
			onSelectedChanged(oldSelected);
		}
	}
	protected void onSelectedChanged(boolean oldSelected) {
		assert isAccessAllowed();
	}
	protected boolean selected = false;

	/**
	 * Same read-only, live view as the other lists, with the shared empty list while devices is
	 * null.
	 */
	public List getDevices() {
		assert isAccessAllowed(); {
			return this.devices == null ? Collections
					.emptyList() : Collections
					.unmodifiableList(this.devices);
		}
	}

	public com.drarovan.ramona.core.ListRef getDevicesPosition() {
		assert isAccessAllowed();
		return getContext().devices().refOf(this);
	}

	public int getDeviceCount() {
		assert isAccessAllowed();
		return this.devices == null ? 0 : this.devices.size();
	}

	/**
	 * Devices are ChildRef entries rather than ItemRef, since they are parented to this instance.
	 */
	public ChildRef getDevice(int i) {
		assert AssertUtil.check(i >= 0);
		assert AssertUtil.check(i < getDeviceCount());
		assert isAccessAllowed();
		return (ChildRef)this.devices.get(i);
	}

	/**
	 * Returns -1 while the device list is null; otherwise found through the device's equals.
	 */
	public int indexOfDevice(ChildItem item) {
		assert AssertUtil.check(item != null);
		assert AssertUtil.check(item instanceof ChildRef);
		assert isAccessAllowed();
		return this.devices == null ? -1 : this.devices.indexOf(item);
	}

	public void addDeviceAt(ChildRef device, int index) {
		assert isAccessAllowed();
		insertDevice(device, index);
	}

	public final void addDevice(ChildRef device) {
		assert isAccessAllowed();
		addDeviceAt(device, getDeviceCount());
	}

	/**
	 * Beyond the checks insertClip makes, the device must have no parent yet. The order matters:
	 * beforeChildInserted sees the list before the add, setParent links the device to this
	 * instance under the devices descriptor once it is in the list, childInserted runs after the
	 * link exists, and list listeners are told last.
	 */
	public void insertDevice(ChildRef device, int index) {
		if (device == null)
			throw new IllegalArgumentException();
		assert AssertUtil
			.check(this.devices == null || !this.devices.contains(device));
		assert AssertUtil.check(device.getParent() == null);
		assert AssertUtil
			.check(index >= 0 && index <= getDeviceCount());
		assert isAccessAllowed();
		if (this.devices == null) 
			this.devices = new ArrayList(2);
		beforeChildInserted(getContext().devices(), this, device, index);
		this.devices.add(index, device);
		device.setParent((Context) getContext().devices(), (com.drarovan.ramona.core.ModelRef) this);
		childInserted(device);
		if (deviceListeners != null) {
			ListenerList listeners = (ListenerList)deviceListeners
				.get(this);
			if (listeners != null)
				listeners.fireInserted(getContext().devices().refOf(this), index, 1);
		}
	}

	/**
	 * moveOut is only passed on to beforeChildRemoved. The hook runs first, listeners next while
	 * the device is still at index and still parented, then the device leaves the list and its
	 * parent is cleared.
	 */
	protected void removeDeviceAt(ChildRef device, int index, boolean moveOut) {
		assert AssertUtil.check(device != null);
		assert AssertUtil.check(this.devices != null);
		assert AssertUtil.check(this.devices.contains(device));
		assert AssertUtil.check(device.getParent() == this);
		assert AssertUtil.check(index >= 0 && index < this.devices.size());
		assert AssertUtil.check(((ChildRef)this.devices.get(index)).equals(device));
		assert isAccessAllowed();
		beforeChildRemoved(getContext().devices(), this, device, index, moveOut);
		if (deviceListeners != null) {
			ListenerList listeners = (ListenerList)deviceListeners
				.get(this);
			if (listeners != null)
				listeners.fireRemoved(getContext().devices().refOf(this), index, 1);
		}
		this.devices.remove(index);
		device.setParent((Context) null, (com.drarovan.ramona.core.ModelRef) null);
	}

	/**
	 * Fires a single removal for the whole range without calling beforeChildRemoved, then clears
	 * each device's parent before dropping the list to null.
	 */
	protected void clearDevices() {
		assert isAccessAllowed();
		if (this.devices != null && !this.devices.isEmpty()) {
			if (deviceListeners != null) {
				ListenerList listeners = (ListenerList)deviceListeners
					.get(this);
				if (listeners != null)
					listeners.fireRemoved(getContext().devices().refOf(this), 0, this.devices.size());
			}
			// The loop body is empty; the update clause casts each element and clears its parent.
			for (Iterator i = this.devices.iterator(); i.hasNext(); (
				(ChildRef)i.next()).setParent((Context) null, (com.drarovan.ramona.core.ModelRef) null));
			this.devices = null;
		}
	}

	/**
	 * Registration mirrors the other lists, with its own static map for device listeners.
	 */
	public void addDevicesListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(!isDisposed());
		ListenerList listeners;
		if (deviceListeners == null) 
			deviceListeners = new HashMap(1);
		listeners = (ListenerList)deviceListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			deviceListeners
				.put(this, listeners);
		}
		listeners.addListener(getDevicesPosition(), listener);
	}

	public void removeDevicesListener(ListListener listener) {
		assert AssertUtil.check(listener != null);
		assert isAccessAllowed();
		assert AssertUtil.check(deviceListeners != null);
		if (deviceListeners != null) {
			ListenerList listeners = (ListenerList)deviceListeners
				.get(this);
			if (listeners != null) {
				listeners.removeListener(getDevicesPosition(), listener);
				if (!listeners.hasListeners())
					deviceListeners.remove(this);
			}
		}
	}

	/**
	 * Per-instance device listeners; dispose removes this instance's entry.
	 */
	private static HashMap deviceListeners;

	/**
	 * Every element is a ChildRef whose parent is this instance while it is in the list.
	 */
	protected List devices;

	public boolean isExpanded() {
		assert isAccessAllowed(); {
			return expanded;
		}
	}
	public void setExpanded(boolean value) {
		assert isAccessAllowed();
		updateExpanded(value);
	}
	/**
	 * Expanded starts false, so setExpanded(false) on a new instance fires no hook.
	 */
	public final void updateExpanded(boolean value) {
		if (value == expanded)
			return;
		assignExpanded(value);
	}
	protected void assignExpanded(boolean expanded) {
		assert isAccessAllowed();
		if (expanded != this.expanded) {
			boolean oldExpanded = this.expanded;
			this.expanded = expanded;
			onExpandedChanged(oldExpanded);
		}
	}
	protected void onExpandedChanged(boolean oldExpanded) {
		assert isAccessAllowed();
	}
	protected boolean expanded = false;

	/**
	 * Returns the stored array itself; writing into it bypasses onEnabledStepsChanged.
	 */
	public boolean[] getEnabledSteps() {
		assert isAccessAllowed(); {
			return enabledSteps;
		}
	}
	public void setEnabledSteps(boolean[] value) {
		assert isAccessAllowed();
		updateEnabledSteps(value);
	}
	/**
	 * Identity comparison again: only a different array object, even one with identical contents,
	 * counts as a change.
	 */
	public final void updateEnabledSteps(boolean[] value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(enabledSteps))
				return;
			assignEnabledSteps(value);
		}
	}
	protected void assignEnabledSteps(boolean[] newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(enabledSteps)) {
			boolean[] oldEnabledSteps = enabledSteps;
			enabledSteps = newValue;
			onEnabledStepsChanged(oldEnabledSteps);
		}
	}
	protected void onEnabledStepsChanged(boolean[] oldEnabledSteps) {
		assert isAccessAllowed();
	}
	/**
	 * Null until initOptionsAndSteps or setEnabledSteps stores an array.
	 */
	protected boolean[] enabledSteps = null;

	/**
	 * Returns the stored array itself, so changes made through it fire no hook.
	 */
	public boolean[] getSelectedSteps() {
		assert isAccessAllowed(); {
			return selectedSteps;
		}
	}
	public void setSelectedSteps(boolean[] value) {
		assert isAccessAllowed();
		updateSelectedSteps(value);
	}
	/**
	 * Same identity test as updateEnabledSteps; the two step arrays are stored and notified
	 * separately.
	 */
	public final void updateSelectedSteps(boolean[] value) {
		assert AssertUtil.check(value != null); {
			if (value.equals(selectedSteps))
				return;
			assignSelectedSteps(value);
		}
	}
	protected void assignSelectedSteps(boolean[] newValue) {
		assert isAccessAllowed();
		assert AssertUtil.check(newValue != null);	
		if (!newValue.equals(selectedSteps)) {
			boolean[] oldSelectedSteps = selectedSteps;
			selectedSteps = newValue;
			onSelectedStepsChanged(oldSelectedSteps);
		}
	}
	protected void onSelectedStepsChanged(boolean[] oldSelectedSteps) {
		assert isAccessAllowed();
	}
	/**
	 * Null until initOptionsAndSteps or setSelectedSteps stores an array; nothing here ties its
	 * length to enabledSteps.
	 */
	protected boolean[] selectedSteps = null;

	/**
	 * The canonical model is whatever the registry holds for this instance, which may be another
	 * object.
	 */
	@Override
	public com.drarovan.ramona.core.ModelRef getCanonicalModel()
	{
		return getRegisteredInstance();
	}


	/**
	 * The module descriptor serves as the base descriptor.
	 */
	@Override
	public BaseDescriptor getBaseDescriptor()
	{
		return getContext();
	}


	/**
	 * Same registry lookup as getCanonicalModel, returned as a ChannelRef.
	 */
	@Override
	public com.drarovan.ramona.core.ChannelRef getCanonicalChannel()
	{
		return getRegisteredInstance();
	}


	/**
	 * ModuleDescriptor also acts as the curve spec.
	 */
	@Override
	public CurveSpec getCurveSpec()
	{
		return getContext();
	}


	/**
	 * Returns the registered instance instead of a copy and never calls super.clone(), so no
	 * CloneNotSupportedException arises and callers get the registry's object.
	 */
	@Override
	public Object clone()
	{
		return getRegisteredInstance();
	}
}
