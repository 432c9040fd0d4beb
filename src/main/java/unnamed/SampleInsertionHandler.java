/*
 * Builds sample and multisample insertions from a list of sample items. For sample targets, the
 * choice depends on the target's content and on the options. If the target already holds a
 * SampleItem, a reference insertion wins over a copy, and a single source item falls back to a
 * plain sample insertion. Otherwise only a single item gives a file-based insertion, and other
 * cases return null. Zone points always get a ZoneSampleInsertion, while group and content points
 * return null.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.ClipInsertOption;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleClipboardSource;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneContentInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneGroupInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.SampleClipboardSource;
import com.drarovan.flt.document.core.iface.clipboard.sample.SamplerResourceComponentSampleInsertionPoint;
import com.drarovan.ramona.core.NodeFinder;

import java.util.List;

/**
 * Insertion source for sample items.
 */
public final class SampleInsertionHandler extends InsertionHandlerBase
        implements SampleClipboardSource, MultisampleClipboardSource {

    /** Items to be inserted. */
    final List items;

    /**
     * Creates with the provided item.
     */
    public SampleInsertionHandler(SampleItem item) {
        // List.of throws NullPointerException on a null item, so the null assertion that follows
        // is reached only for non-null items.
        this(List.of(item));
        assert AssertHelper.checkMajor3(item != null);
    }


    /**
     * Creates with the provided items.
     */
    public SampleInsertionHandler(List items) {
        this.items = items;
        // Checked only with assertions on; an empty list passes, because allMatch on an empty
        // stream returns true.
        assert AssertHelper.checkMajor3(isAllowed());
    }

    /**
     * Returns whether the insertion source is valid and will be able to
     * perform an insertion based on this source.
     */
    @Override
    public boolean isAllowed() {
        return items.stream().allMatch(NodeFinder::isValid);
    }

    @Override
    public SampleFormat getFormat() {
        return null;
    }

    /**
     * Unwrapped sample items.
     */
    public List getItems() {
        return items;
    }

    @Override
    public Insertion createSampleInsertion(SamplerResourceComponentSampleInsertionPoint p, InsertOptions options) {

        SampleComponent sample = (SampleComponent) p.getTarget();

        // Example: options holding both AS_REFERENCE and AS_COPY give a reference insertion,
        // because reference is tested first. With neither option and two items, the result is
        // null.
        if (sample.getContent() instanceof SampleItem item) {
            if (options.has(ClipInsertOption.AS_REFERENCE)) {
                return new ContentReferenceInsertion(this, this, p, ClipInsertOption.AS_REFERENCE.getFlags(), item);
            }
            if (options.has(ClipInsertOption.AS_COPY)) {
                return new ContentCopyInsertion(this, this, p, ClipInsertOption.AS_COPY.getFlags(), item);
            }
            if (items.size() == 1)
                return new SingleSampleInsertion(this, this, p, sample);
            return null;
        } else {
            if (items.size() != 1) {
                return null;
            }

            return new FileSampleInsertion(this, this, p, sample);
        }
    }

    @Override
    public Insertion createZoneInsertion(MultisampleZoneInsertionPoint p, InsertOptions options) {
        SampleItem sourceSample = (SampleItem) p.getTarget();
        SampleZone parentZone = (SampleZone) p.getParent();
        boolean asReference = options.has(ClipInsertOption.AS_REFERENCE);
        // Every other incoming option is dropped; only AS_REFERENCE is kept, set to whether it was
        // requested.
        options = InsertOptions.NONE.with(ClipInsertOption.AS_REFERENCE, asReference);

        return new ZoneSampleInsertion(this, this, p, options, sourceSample, parentZone, asReference);
    }

    @Override
    public Insertion createGroupInsertion(MultisampleZoneGroupInsertionPoint p, InsertOptions options) {
        return null;
    }

    @Override
    public Insertion createContentInsertion(MultisampleZoneContentInsertionPoint p, InsertOptions options) {
        return null;
    }
}
