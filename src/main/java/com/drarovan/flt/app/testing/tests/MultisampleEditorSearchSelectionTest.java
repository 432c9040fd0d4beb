/*
 * Integration tests for selecting zones while a search filter is active in a multisample loaded on
 * a multisampler device. loadMultisampleWithSearch builds the device, loads the test file as its
 * sample source inside an undo step, and sets the search text. It then records every zone and the
 * zones whose sample names contain the search. Each test runs a selection through selectAfter and
 * compares the selected sample names against those recorded sets. All model access goes through
 * exec blocks.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileHandle;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import unnamed.DeviceType;
import unnamed.MultisampleFile;
import unnamed.RangeEndpoint;
import unnamed.SampleHolder;
import unnamed.SampleSource;
import unnamed.SearchField;
import unnamed.TestSetupException;
import unnamed.Zone;
import unnamed.ZoneSelector;

@TestCategory(name = "Issues")
public class MultisampleEditorSearchSelectionTest extends DrarovanStudioIntegrationTest {
    private static final String MULTISAMPLE
            = "test-data/file-types/multisample/bwmultisample/Melodica.multisample";
    /**
     * Search text used by the filtered tests; SHOWN is the number of zones whose sample names
     * contain it in the test file, and loadMultisampleWithSearch checks that count.
     */
    private static final String SEARCH = "4";
    private static final int SHOWN = 4;

    @TestMethod
    public void selectAllWithASearchSelectsOnlyTheZonesItShows() throws DeviceNotFoundException, TestSetupException {
        final SessionHolder wg = loadMultisampleWithSearch(SEARCH);
        // A single zone is selected before Select All, so Select All starts from an existing
        // selection.
        final Set selected = selectAfter(wg, f -> {
            f.select(wg.resultList.get(0));
            f.selectAll();
        });
        check("selected with Select All", selected).isEqualTo(wg.valueSet);
    }

    @TestMethod
    public void aRangeWithASearchSelectsOnlyTheZonesItShows() throws DeviceNotFoundException, TestSetupException {
        final SessionHolder wg = loadMultisampleWithSearch(SEARCH);
        final Set selected = selectAfter(wg, f -> {
            final Zone first = wg.resultList.get(0);
            final Zone last = wg.resultList.get(wg.resultList.size() - 1);

            // The span from the first to the last shown zone, counted in the full zone list, must
            // exceed SHOWN, so hidden zones lie inside the range. Example: shown zones at indexes
            // 2 and 20 give a span of 19, which is greater than 4.
            check("hidden zones between the first and the last shown",
                    wg.pendingList.indexOf(last) - wg.pendingList.indexOf(first) + 1).isGreaterThan(SHOWN);

            f.select(first);
            f.selectRange(RangeEndpoint.of(first), RangeEndpoint.of(last));
        });
        check("selected with a range", selected).isEqualTo(wg.valueSet);
    }

    @TestMethod
    public void controlSelectAllWithoutASearchSelectsEveryZone() throws DeviceNotFoundException, TestSetupException {
        // No search text is set, and the selection is compared against the names of all zones.
        final SessionHolder wg = loadMultisampleWithSearch("");
        final Set selected = selectAfter(wg, f -> {
            f.select(wg.resultList.get(0));
            f.selectAll();
        });

        // More than SHOWN zones are required, so selecting only the filtered zones could not pass
        // this check.
        check("zones", wg.keySet.size()).isGreaterThan(SHOWN);
        check("selected with Select All", selected).isEqualTo(wg.keySet);
    }

    @TestMethod
    public void aSearchDeselectsTheZonesItHides() throws DeviceNotFoundException, TestSetupException {
        final SessionHolder wg = loadMultisampleWithSearch("");
        // All zones are selected first with no search set, and only then is the search text
        // applied.
        exec(() -> {
            wg.currentResult().select(wg.pendingList.get(0));
            wg.currentResult().selectAll();
        });

        // Setting the search text is the only action here; the test expects the search itself to
        // remove hidden zones from the selection.
        final Set selected = selectAfter(wg, f -> ((SearchField) wg.ref.get()).setText(SEARCH));
        final HashSet shown = new HashSet<>();

        // The expected set is rebuilt from all zone names, independently of the recorded
        // shown-zone set.
        for (final String name : wg.keySet) {
            if (name.contains(SEARCH)) {
                shown.add(name);
            }
        }

        check("zones the search shows", shown.size()).isEqualTo(SHOWN);
        check("selected after the search", selected).isEqualTo(shown);
    }

    /**
     * Exactly one SampleHolder must be found under the sampler's channel, and it receives the
     * loaded file as its source.
     */
    private SessionHolder loadMultisampleWithSearch(final String search)
            throws DeviceNotFoundException, TestSetupException {
        final TestNativeDevice sampler = createTestProject(8, 0)
            .addTrack(DeviceType.INSTRUMENT)
            .getDeviceChain()
            .insertDevice(0, DeviceIds.MULTISAMPLER);
        final File soundFile = getTestDataFile(MULTISAMPLE).toFile();
        check(soundFile).isFile();

        final SessionHolder wg = new SessionHolder();
        exec(() -> {
            final List<SampleHolder> samplers = NodeFinder.findAll(sampler.getChannel(), SampleHolder.class, null);
            check("sampler resource components", samplers.size()).isEqualTo(1);

            MultisampleFile m;

            // The exec block cannot throw checked exceptions, so any load failure is rethrown
            // wrapped in a RuntimeException.
            try {
                m = MultisampleFile.load(new FileHandle(soundFile), false);
            } catch (final Exception e) {
                throw new RuntimeException(e);
            }

            final Document doc = samplers.get(0).getDocument();
            // Setting the source is wrapped in a started and ended undo step on the holder's
            // document.
            doc.startUndoStep("Test undo: load multisample", false);
            samplers.get(0).setSource((SampleSource) m);
            doc.endUndoStep(false);

            // The search field comes from the loaded file and is stored in wg.ref, so later steps
            // can change its text.
            wg.ref.set(m.getSearchField());
            ((SearchField) wg.ref.get()).setText(search);
            // pendingList is a copy of every zone, resultList holds the zones whose sample name
            // contains the search, and keySet and valueSet hold the sample names of those two
            // lists.
            wg.pendingList = List.copyOf(m.getZones());
            wg.resultList = wg.pendingList.stream().filter(z -> z.getSample().getName().contains(search)).toList();
            wg.keySet = names(wg.pendingList);
            wg.valueSet = names(wg.resultList);
        });

        // The shown-zone count is checked only for a non-empty search.
        if (!search.isEmpty()) {
            check("zones the search shows", wg.resultList.size()).isEqualTo(SHOWN);
        }

        return wg;
    }

    /**
     * The selection action and reading back the selected zones happen in the same exec block; the
     * result is a set of sample names.
     */
    private Set selectAfter(final SessionHolder wg, final Consumer<ZoneSelector> select) {
        final HashSet selected = new HashSet<>();
        exec(() -> {
            select.accept(wg.currentResult());
            selected.addAll(names(wg.currentResult().getSelectedZones()));
        });

        return selected;
    }

    /**
     * Zones are compared by sample name, so two zones with the same sample name count once.
     */
    private static Set names(final Collection<Zone> zones) {
        final HashSet keySet = new HashSet<>();

        for (final Zone zone : zones) {
            keySet.add(zone.getSample().getName());
        }

        return keySet;
    }
}
