/*
 * Holds the state of a rekordbox search: a keyword value, one Filter per library facet and the
 * facet currently selected. Each Filter turns items into options, remembers which options are
 * selected, and saves and restores that selection through string keys. This lets setLibrary swap
 * in new item objects, and lets assignFrom copy a selection onto another session's option
 * instances, without losing the choice. The wildcard option stands for "all items": a filter
 * always falls back to it when no real option is left selected. setHitCounts narrows the options
 * offered to those with hits.
 */
package com.drarovan.base.rekordbox.library;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.IntegerValue;
import unnamed.IntegerValueHolder;
import unnamed.ItemList;
import unnamed.OnlyWildcardBinding;
import unnamed.OptionList;
import unnamed.StringValue;
import unnamed.StringValueHolder;
import unnamed.ValueBinding;

/**
 * The keyword, filters and selected filter kind of a rekordbox search.
 */
public class RekordboxSearchSession {
    /**
     * A null library empties every filter, so any selected options vanish and each filter falls
     * back to the wildcard.
     */
    public void setLibrary(RekordboxLibrary library) {
        mArtistFilter.setItems(library != null ? library.getArtists() : List.of());
        mAlbumFilter.setItems(library != null ? library.getAlbums() : List.of());
        mFileTypeFilter.setItems(library != null ? library.getFileTypes() : List.of());
        mGenreFilter.setItems(library != null ? library.getGenres() : List.of());
        mPlaylistFilter.setItems(library != null ? library.getPlaylists() : List.of());
    }

    /**
     * The selection is copied by key, so options the source has selected but this session's filter
     * lacks are dropped.
     */
    public void assignFrom(RekordboxSearchSession source) {
        mKeywordValue.setValue(source.getKeyword());
        mArtistFilter.assignFrom(source.mArtistFilter);
        mAlbumFilter.assignFrom(source.mAlbumFilter);
        mFileTypeFilter.assignFrom(source.mFileTypeFilter);
        mGenreFilter.assignFrom(source.mGenreFilter);
        mPlaylistFilter.assignFrom(source.mPlaylistFilter);
        mSelectedFilterKind = source.mSelectedFilterKind;
    }

    public FilterKind getSelectedFilterKind() {
        return mSelectedFilterKind;
    }

    public void setSelectedFilterKind(FilterKind selectedFilterKind) {
        mSelectedFilterKind = selectedFilterKind;
    }

    public String getKeyword() {
        return mKeywordValue.getValue();
    }

    public StringValue getKeywordValue() {
        return mKeywordValue;
    }

    public Filter getArtistFilter() {
        return mArtistFilter;
    }

    public Filter getAlbumFilter() {
        return mAlbumFilter;
    }

    public Filter getFileTypeFilter() {
        return mFileTypeFilter;
    }

    public Filter getGenreFilter() {
        return mGenreFilter;
    }

    public Filter getPlaylistsFilter() {
        return mPlaylistFilter;
    }

    private final StringValue mKeywordValue = new StringValueHolder("");
    /**
     * String items such as artist names serve as their own keys.
     */
    private final Filter mArtistFilter =
        new Filter(FilterKind.ARTIST, Function.identity());
    private final Filter mAlbumFilter =
        new Filter(FilterKind.ALBUM, Function.identity());
    private final Filter mFileTypeFilter =
        new Filter(FilterKind.FILE_TYPE, Function.identity());
    private final Filter mGenreFilter =
        new Filter(FilterKind.GENRE, Function.identity());
    /**
     * Playlists are keyed by ID, so a reloaded playlist with the same ID keeps its selection even
     * though it is a new object.
     */
    private final Filter mPlaylistFilter =
        new Filter(FilterKind.PLAYLIST,
            (Function<RekordboxPlaylist, String>) RekordboxPlaylist::getID);
    /**
     * Stays null until set directly or copied by assignFrom.
     */
    private FilterKind mSelectedFilterKind;

    /** The kinds of filter, one per facet of the library. */
    public enum FilterKind {
        ARTIST,
        ALBUM,
        FILE_TYPE,
        GENRE,
        PLAYLIST
    }

    /**
     * A filter on one kind of item of a rekordbox search, with a wildcard option that stands for all items.
     */
    public static class Filter {
        /**
         * The key function must return a String for every item, since its result is cast. A new
         * filter starts with only the wildcard selected, so it matches everything.
         */
        public Filter(FilterKind kind, Function keyFunction) {
            mKind = kind;
            mKeyFunction = keyFunction;
            mSelectedOptions.add(mWildcardOption);
        }

        public FilterKind getKind() {
            return mKind;
        }

        public void setItems(List items) {
            // The old selection must be captured before the options are rebuilt, because it is
            // read from the old option instances.
            var wildCardSelected = isWildcardSelected();
            var selectedOptionKeys = getSelectedKeys();
            var optionsValue = new ArrayList<Option>(items.size());
            mOptionsByKey.clear();
            for (var fileInfo : items) {
                var option = new Option(fileInfo);
                optionsValue.add(option);
                // If two items share a key, the later one replaces the earlier in the map, so a
                // restored selection points to the later option.
                mOptionsByKey.put((String) mKeyFunction.apply(fileInfo), option);
            }
            mOptions.setItems(optionsValue);
            // The filtered options are reset to all options, and hit counts from an earlier
            // setHitCounts are not reapplied.
            mFilteredOptions.setItems(optionsValue);
            selectOptionsWithKeys(selectedOptionKeys, wildCardSelected);
        }

        public void assignFrom(Filter source) {
            selectOptionsWithKeys(source.getSelectedKeys(), source.isWildcardSelected());
        }

        private List<String> getSelectedKeys() {
            // keys let the selection be restored on other option instances
            var selectedOptionKeys = new ArrayList<String>(mSelectedOptions.size());
            // The wildcard is skipped because its item is null and has no key.
            for (var option : (Iterable<Option>) mSelectedOptions) {
                if (option != mWildcardOption) {
                    selectedOptionKeys.add((String) mKeyFunction.apply(option.getItem()));
                }
            }
            return selectedOptionKeys;
        }

        /**
         * The wildcard comes first, then options in key order; missing keys are skipped. For
         * example, keys ["a", "x"] where only "a" exists, with no wildcard, select just [a]. If
         * nothing matches, the wildcard alone is selected, so the selection is never empty.
         */
        private void selectOptionsWithKeys(List<String> selectedOptionKeys, boolean isWildcardSelected) {
            var selectedOptions = new ArrayList<Option>(selectedOptionKeys.size() + 1);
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
         * The map is keyed by item, not by key string, and must hold Integer values. A missing
         * item counts as 0 hits, and options with 0 hits leave the filtered list but stay selected
         * if they were.
         */
        public void setHitCounts(Map hitCountsPerItem) {
            var selectableOptions = new ArrayList<>(mOptions.size());
            for (var option : (List<Option>) mOptions.getItems()) {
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

        public OptionList getFilteredOptions() {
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
            // A filter whose selection includes the wildcard yields null, meaning no restriction,
            // even if real options are also selected.
            if (mSelectedOptions.size() != 0 && !isWildcardSelected()) {
                var items = new ArrayList<Object>(mSelectedOptions.size());
                for (var option : (Iterable<Option>) mSelectedOptions) {
                    items.add(option.getItem());
                }
                return items;
            }
            // wildcard is on, or the user has not yet made a selection
            return null;
        }

        /**
         * Selecting the wildcard together with an artist still counts as clearable; only the
         * wildcard alone does not.
         */
        public ValueBinding canBeClearedValue() {
            // something other than the wildcard alone is selected
            return mSelectedOptions.isNotEmpty().and(isOnlyWildcardSelected().not());
        }

        public ValueBinding isOnlyWildcardSelected() {
            return mSelectedOptions.sizeValue().isEqualTo(1).and(new OnlyWildcardBinding(mSelectedOptions, mWildcardOption));
        }

        public Option getWildcardOption() {
            return mWildcardOption;
        }

        private boolean isWildcardSelected() {
            return mSelectedOptions.contains(mWildcardOption);
        }

        private final OptionList mOptions = new OptionList();
        /**
         * Holds either all options, after setItems, or only the options with nonzero hits, after
         * setHitCounts.
         */
        private final OptionList mFilteredOptions = new OptionList();
        private final HashMap<String, Option> mOptionsByKey = new HashMap<>();
        private final FilterKind mKind;
        private final Function mKeyFunction;
        /**
         * The wildcard's item is null and it is never in mOptions, so its hit count is set only
         * through setWildcardHitCount.
         */
        private final Option mWildcardOption = new Option();
        private final OptionList mSelectedOptions = new OptionList();

        public static class Option {
            /* package */ Option() {
                mItem = null;
            }

            /* package */ Option(Object packageItem) {
                mItem = packageItem;
            }

            public Object getItem() {
                return mItem;
            }

            public int getHitCount() {
                return mHitCount.getIntegerValue();
            }

            public IntegerValue getHitCountValue() {
                return mHitCount;
            }

            /**
             * Package-private, so hit counts can be changed only through the filter's methods in
             * this package.
             */
            final void setHitCount(int hitCount) {
                mHitCount.setIntegerValue(hitCount);
            }

            private final Object mItem;
            private final IntegerValueHolder mHitCount = new IntegerValueHolder(0);
        }
    }
}
