package com.drarovan.base.rekordbox.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.ItemList;
import unnamed.OnlyWildcardBinding;
import unnamed.OptionList;
import unnamed.ValueBinding;

/**
 * A filter on one kind of item of a rekordbox search, with a wildcard option that stands for all items.
 */
public class RekordboxSearchSession$Filter {
    /**
     * keyFunction must map each item to a String key. A new filter starts with only the wildcard
     * selected.
     */
    public RekordboxSearchSession$Filter(RekordboxSearchSession$FilterKind kind, Function keyFunction) {
        mKind = kind;
        mKeyFunction = keyFunction;
        mSelectedOptions.add(mWildcardOption);
    }

    public RekordboxSearchSession$FilterKind getKind() {
        return mKind;
    }

    public void setItems(List items) {
        // The selection is captured as keys before the options are replaced, so it can be restored
        // on the new option instances.
        var wildCardSelected = isWildcardSelected();
        var selectedOptionKeys = getSelectedKeys();
        var optionsValue = new ArrayList<RekordboxSearchSession$Filter$Option>(items.size());
        mOptionsByKey.clear();
        for (var fileInfo : items) {
            var option = new RekordboxSearchSession$Filter$Option(fileInfo);
            optionsValue.add(option);
            // If two items share a key, the later option is the one a restored selection finds.
            mOptionsByKey.put((String) mKeyFunction.apply(fileInfo), option);
        }
        mOptions.setItems(optionsValue);
        // Filtered options show every item until the next setHitCounts.
        mFilteredOptions.setItems(optionsValue);
        selectOptionsWithKeys(selectedOptionKeys, wildCardSelected);
    }

    public void assignFrom(RekordboxSearchSession$Filter source) {
        selectOptionsWithKeys(source.getSelectedKeys(), source.isWildcardSelected());
    }

    private List<String> getSelectedKeys() {
        // keys let the selection be restored on other option instances
        var selectedOptionKeys = new ArrayList<String>(mSelectedOptions.snapshot());
        for (var option : (Iterable<RekordboxSearchSession$Filter$Option>) mSelectedOptions) {
            if (option != mWildcardOption) {
                selectedOptionKeys.add((String) mKeyFunction.apply(option.getItem()));
            }
        }
        return selectedOptionKeys;
    }

    /**
     * The wildcard may be selected together with other options. An empty result falls back to the
     * wildcard, so the selection is never left empty.
     */
    private void selectOptionsWithKeys(List<String> selectedOptionKeys, boolean isWildcardSelected) {
        var selectedOptions = new ArrayList<RekordboxSearchSession$Filter$Option>(selectedOptionKeys.size() + 1);
        if (isWildcardSelected) {
            selectedOptions.add(mWildcardOption);
        }
        for (var key : selectedOptionKeys) {
            var option = mOptionsByKey.get(key);
            if (option != null) {
                selectedOptions.add(option);
            }
        }
        if (selectedOptions.isEmpty()) {
            selectedOptions.add(mWildcardOption);
        }
        mSelectedOptions.setItems(selectedOptions);
    }

    /**
     * Counts are looked up by item, not key. Items with no entry count as 0, and options with a
     * count of 0 are hidden from the filtered list.
     */
    public void setHitCounts(Map hitCountsPerItem) {
        var selectableOptions = new ArrayList<>(mOptions.snapshot());
        for (var option : (List<RekordboxSearchSession$Filter$Option>) mOptions.getItems()) {
            int hitCount = (Integer) hitCountsPerItem.getOrDefault(option.getItem(), 0);
            option.setHitCount(hitCount);
            if (hitCount != 0) {
                selectableOptions.add(option);
            }
        }
        mFilteredOptions.setItems(selectableOptions);
    }

    public void setWildcardHitCount(int hitCount) {
        mWildcardOption.setHitCount(hitCount);
    }

    public ItemList getFilteredOptions() {
        return mFilteredOptions;
    }

    public OptionList getSelectedOptions() {
        return mSelectedOptions;
    }

    /**
     * @return {@code null} if nothing is selected or the wildcard is selected, or the items of the
     * selected options otherwise
     */
    public List getEffectiveSelectedOptions() {
        // Any selection that contains the wildcard yields null, even with other options selected
        // too.
        if (mSelectedOptions.size() != 0 && !isWildcardSelected()) {
            var items = new ArrayList<Object>(mSelectedOptions.snapshot());
            for (var option : (Iterable<RekordboxSearchSession$Filter$Option>) mSelectedOptions) {
                items.add(option.getItem());
            }
            return items;
        }
        // wildcard is on, or the user has not yet made a selection
        return null;
    }

    public ValueBinding canBeClearedValue() {
        // something other than the wildcard alone is selected
        return mSelectedOptions.isNotEmpty().and(isOnlyWildcardSelected().not());
    }

    public ValueBinding isOnlyWildcardSelected() {
        // True only when exactly one option is selected and it is the wildcard.
        return mSelectedOptions.sizeValue().isEqualTo(1).and(new OnlyWildcardBinding(mSelectedOptions, mWildcardOption));
    }

    public RekordboxSearchSession$Filter$Option getWildcardOption() {
        return mWildcardOption;
    }

    private boolean isWildcardSelected() {
        return mSelectedOptions.contains(mWildcardOption);
    }

    private final OptionList mOptions = new OptionList();
    private final OptionList mFilteredOptions = new OptionList();
    private final HashMap<String, RekordboxSearchSession$Filter$Option> mOptionsByKey = new HashMap<>();
    private final RekordboxSearchSession$FilterKind mKind;
    private final Function mKeyFunction;
    private final RekordboxSearchSession$Filter$Option mWildcardOption = new RekordboxSearchSession$Filter$Option();
    private final OptionList mSelectedOptions = new OptionList();
}
