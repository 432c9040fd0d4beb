/*
 * Holds an equaliser band's selected type id and notifies int listeners when it changes.
 * selectType and changeType both end in setType. getSelectedType looks the current id up in the
 * band's type list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/** A band of an equaliser: its type (a BandType id) among the types it offers. */
public abstract class EqBand extends ModelElement {
    private final BandTypeList types;
    private final List<IntConsumer> typeListeners = new ArrayList<>();
    private int type;

    protected EqBand(final BandTypeList types, final int type) {
        this.types = types;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        // Setting the id the band already has notifies no one.
        if (type != this.type) {
            this.type = type;
            // Iterating over a copy lets a listener add listeners during notification without a
            // ConcurrentModificationException. Listeners added that way hear only later changes.
            for (final IntConsumer listener : List.copyOf(typeListeners)) {
                listener.accept(type);
            }
        }
    }

    /** The user changes the type. */
    public void changeType(final int type) {
        setType(type);
    }

    public void selectType(final BandTypeEntry entry) {
        changeType(entry.getId());
    }

    public BandTypeEntry getSelectedType() {
        return types.findById(type);
    }

    public BandTypeList getTypes() {
        return types;
    }

    public String getTypeMenuTitle() {
        return UiTexts.get("eq.band_type");
    }

    public void addTypeListener(final IntConsumer listener) {
        typeListeners.add(listener);
    }

    /** Called before the band's point is removed; a band that keeps state beside its parameters lets go of it here. */
    public void prepareRemoval() {
    }
}
