/*
 * Keeps one ViewEntry per ViewType and answers layout queries per layout direction. Every
 * getOrCreateView, getOrCreateSticky, showView and place* overload funnels into the five-flag
 * getOrCreateView. That method finds or creates and adds the entry, then configures it on every
 * call. Modifier overloads first split the current direction's primary modifiers off into the
 * visible flag. A lazily built WindowViewState per LayoutDirection serves gatherItems and
 * refreshWindow, and onChanged invalidates all of them. Default entries are copies taken from the
 * application's default registry, which is fetched lazily and dropped after readFrom.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.flt.app.AppContext;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.windowing_system.LayoutDirection;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewRegistry extends ViewEntryRegistry implements ViewRegistryApi {

    /**
     * Shared comparator that sorts ViewType values by name, ignoring case.
     */
    static final Comparator nameOrder = new NameComparator();

    /**
     * Maps each LayoutDirection to its WindowViewState; entries are added only by stateFor and are
     * never removed here.
     */
    private final Map windowStates  = new HashMap(2);

    /**
     * Fetched from AppContext on first use in lookupView; readFrom sets it back to null, so the
     * next lookup fetches it again.
     */
    private ViewRegistry defaultStore;

    public static ViewRegistry create() {
        final ViewRegistry result = new ViewRegistry();
        result.initialize();
        result.completeInit();
        assert GuiToolkitCore.check(result.isConsistent());
        return result;
    }

    protected ViewRegistry() {
        super();
    }

    protected final void initialize() {
        super.initRegistry();
        initEntries();
    }

    @Override
    public void readFrom(DocumentReader reader) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        super.readFrom(reader);
        // Cleared after reading, so default lookups made after a load refetch the registry instead
        // of reusing the earlier reference.
        defaultStore = null;
    }

    public ViewEntry newView(final ViewType model) {
        return ViewEntry.create(model);
    }

    /**
     * Returns a copy of the default registry's entry rather than that entry itself. If the default
     * registry has none, it falls back to a fresh entry; with assertions on, that case is flagged.
     */
    protected ViewEntry lookupView(final ViewType model) {
        if (defaultStore == null) {
            defaultStore = AppContext.getInstance().getDefaultViewRegistry();
        }
        final ViewEntry result = defaultStore.findView(model);

        assert GuiToolkitCore.check(result != null);
        if (result == null) {
            return ViewEntry.create(model);
        }

        return result.copy();
    }

    /**
     * configure runs for both new and existing entries, so a later call overrides earlier
     * settings. hRef must not include the current primary modifiers; the splitting overloads
     * remove them first.
     */
    public ViewEntry getOrCreateView(final ViewType model, final boolean visible, final Modifiers hRef, final ViewLocation appendIn, final boolean sticky, final ViewOption... behaviour) {

        assert GuiToolkitCore.check(model != null);
        assert GuiToolkitCore.check(hRef.excludes(LayoutDirection.current().getPrimaryModifiers()));

        ViewEntry result = findView(model);
        if (result == null) {
            result = ViewEntry.create(model);
            addEntry(result);
        }
        result.configure(visible, hRef, appendIn, sticky, behaviour);
        return result;
    }

    public final ViewEntry getOrCreateView(final ViewType model, final boolean visible, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        return getOrCreateView(model, visible, hRef, appendIn, false, behaviour);
    }

    /**
     * Turns the primary modifiers into the visible flag; e.g. if hRef holds the primary modifiers
     * plus one other, visible is true and only that other modifier is passed on.
     */
    public final ViewEntry getOrCreateView(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        final Modifiers primary = LayoutDirection.current().getPrimaryModifiers();
        return getOrCreateView(model, hRef.contains(primary), hRef.without(primary), appendIn, behaviour);
    }

    public final ViewEntry getOrCreateView(final ViewType model, final Modifiers hRef, final ViewLocation appendIn) {
        // The cast picks the varargs overload and passes a null options array.
        return getOrCreateView(model, hRef, appendIn, (ViewOption[]) null);
    }

    public final ViewEntry getOrCreateView(final ViewType model, final ViewLocation appendIn) {
        return getOrCreateView(model, Modifiers.NONE, appendIn);
    }

    public final ViewEntry getOrCreateView(final ViewType model, final ViewLocation appendIn, final ViewOption... behaviour) {
        return getOrCreateView(model, Modifiers.NONE, appendIn, behaviour);
    }

    /**
     * Same path as getOrCreateView, except the sticky flag is forced to true.
     */
    public final ViewEntry getOrCreateSticky(final ViewType model, final boolean visible, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        return getOrCreateView(model, visible, hRef, appendIn, true, behaviour);
    }

    public final ViewEntry getOrCreateSticky(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        final Modifiers primary = LayoutDirection.current().getPrimaryModifiers();
        return getOrCreateSticky(model, hRef.contains(primary), hRef.without(primary), appendIn, behaviour);
    }

    public final ViewEntry getOrCreateSticky(final ViewType model, final Modifiers hRef, final ViewLocation appendIn) {
        return getOrCreateSticky(model, hRef, appendIn, (ViewOption[]) null);
    }

    public final ViewEntry getOrCreateSticky(final ViewType model, final ViewLocation appendIn) {
        return getOrCreateSticky(model, Modifiers.NONE, appendIn);
    }

    /**
     * Forces visible to true and passes hRef unchanged, so hRef must already exclude the primary
     * modifiers or the assertion in the main overload fails.
     */
    public final ViewEntry showView(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        return getOrCreateView(model, true, hRef, appendIn, behaviour);
    }

    public final ViewEntry showView(final ViewType model, final Modifiers hRef, final ViewLocation appendIn) {
        return showView(model, hRef, appendIn, (ViewOption[]) null);
    }

    public final ViewEntry showView(final ViewType model, final ViewLocation appendIn) {
        return showView(model, Modifiers.NONE, appendIn);
    }

    public final ViewEntry getOrCreateSticky(final ViewType model, final ViewLocation appendIn, final ViewOption... behaviour) {
        return getOrCreateSticky(model, Modifiers.NONE, appendIn, behaviour);
    }

    public final void placeAtStart(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        placeWith(model, hRef, appendIn, ViewOptions.AT_START, behaviour);
    }

    public final void placeAtEnd(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        placeWith(model, hRef, appendIn, ViewOptions.AT_END, behaviour);
    }

    public final void placeReplacing(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption... behaviour) {
        placeWith(model, hRef, appendIn, ViewOptions.REPLACING, behaviour);
    }

    /**
     * Puts the placement option first; e.g. otherBehaviour [A, B] with AT_START becomes [AT_START,
     * A, B], and a null array sends the placement option alone.
     */
    private void placeWith(final ViewType model, final Modifiers hRef, final ViewLocation appendIn, final ViewOption type, final ViewOption[] otherBehaviour) {
        if (otherBehaviour == null) {
            getOrCreateView(model, hRef, appendIn, type);

        } else {
            // the placement option goes first, followed by the other options
            ViewOption[] behaviour = new ViewOption[otherBehaviour.length + 1];
            behaviour[0] = type;
            System.arraycopy(otherBehaviour, 0, behaviour, 1, otherBehaviour.length);
            getOrCreateView(model, hRef, appendIn, behaviour);
        }
    }

    public ViewEntry findView(final ViewType model) {
        return (ViewEntry)super.findEntry(model);
    }

    /**
     * Every cached per-direction state is invalidated after any registry change, not only the one
     * for the current direction.
     */
    @Override
    protected void onChanged() {
        super.onChanged();
        for (WindowViewState store : (Collection<WindowViewState>)windowStates.values()) {
            store.invalidate();
        }
    }

    /**
     * Reads the direction, extents, modifiers and wrap settings from the item's owner and the
     * item, then uses the explicit-argument form.
     */
    public final List gatherItems(final LayoutItem item, final List replacement) {
        return gatherItems (
            item.getOwner().getLayoutDirection(),
            item.getPreferredExtent(),
            item.getRef(),
            item.isWrapExtent(),
            item.getWrapSize(),
            replacement
        );
    }

    public List gatherItems(final LayoutDirection direction, final ViewLocation preferredExtent, final Modifiers ref, final boolean wrapExtent, final ViewLocation wrapSize, final List replacement) {
        assert GuiToolkitCore.check(direction != null);
        // Delegates to the state for that direction, creating it on first use.
        return stateFor(direction).gatherItems(preferredExtent, ref, wrapExtent, wrapSize, replacement);
    }

    public void refreshWindow(final LayoutDirection direction) {
        stateFor(direction).refresh();
    }

    /**
     * Lazily creates and caches one state per direction, so repeated calls with the same direction
     * share an instance.
     */
    private WindowViewState stateFor(final LayoutDirection direction) {
        assert GuiToolkitCore.check(direction != null);
        WindowViewState result = (WindowViewState) windowStates.get(direction);
        if (result == null) {
            result = new WindowViewState(this, direction);
            windowStates.put(direction, result);
        }
        return result;
    }

    /**
     * Calling findView here is safe because findView uses super.findEntry, which does not dispatch
     * back to this override.
     */
    @Override
    public RegistryEntry findEntry(ViewType aId) {
        return findView(aId);
    }

    /**
     * Hooks for the base registry: createEntry builds a fresh entry, while createDefaultEntry
     * copies one from the default registry.
     */
    @Override
    public RegistryEntry createEntry(final ViewType aId) {
        return newView(aId);
    }

    @Override
    protected RegistryEntry createDefaultEntry(final ViewType aId) {
        return lookupView(aId);
    }

}
