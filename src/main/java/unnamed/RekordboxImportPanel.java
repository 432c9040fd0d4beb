/*
 * Dialog that sets up the import of a Rekordbox song into a document: how it is split into
 * segments, whether padding is added and whether vocal placement is used. init records which data
 * the song details contain, loads the last-used choices from preferences, and hides or disables
 * options the song cannot support. onConfirm writes the choices back to preferences and passes
 * them, with the document and song, to the application's import.
 */
package unnamed;

import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.prefs.RekordboxImportPreferences;
import com.drarovan.flt.prefs.SegmentMode;

import java.util.function.Predicate;

public class RekordboxImportPanel extends RekordboxImportPanelBase implements RekordboxImportModel
{
   public static RekordboxImportPanel create(Document document, RekordboxSong rekordboxSong, RekordboxSongDetails rekordboxSongDetails)
   {
      RekordboxImportPanel panel = new RekordboxImportPanel();
      panel.init(document, rekordboxSong, rekordboxSongDetails);
      panel.completeInit();

      assert Check.that(panel.isInitialized());
      return panel;
   }

   protected RekordboxImportPanel()
   {
   }

   protected final void init(Document doc, RekordboxSong song, RekordboxSongDetails details)
   {
      super.initDialog();

      prepare();

      this.document = doc;
      this.song = song;
      this.songDetails = details;
      this.hasPhrases = !details.getPhraseInfos().isEmpty();
      this.hasCueMarkers = !details.getHotCueMarkers().isEmpty();
      // Vocals count only when detection info exists and has at least one point.
      this.hasVocals = details.getVocalDetectInfo() != null && details.getVocalDetectInfo().points().length > 0;

      RekordboxImportPreferences prefs = getPrefs();

      // Dialog values start from the saved preferences, and these setters run before the controls
      // below are built from those settings.
      setSplitMode(prefs.getSplitMode());
      setPadding(prefs.getPadding());
      setVocalPlacement(prefs.getVocalPlacement());

      setTitle(AppServices.translate(localize("title")));
      setCancelable(true);
      setConfirmable(true);

      BoxPanel layout = BoxPanel.vertical(8);

      TextLabel splitLabel = TextLabel.create();
      splitLabel.setTextKey(localize("split"));

      IconView helpIcon = IconView.load("inspector_section_view.svg");
      helpIcon.setScale(0.8);
      helpIcon.setTint(Payload.SECONDARY);
      helpIcon.setTooltip(AppServices.translate(localize("inline_help.tooltip")));
      // Shown only when phrases or cue markers are missing, which is exactly when a split option
      // is filtered out.
      helpIcon.setVisible(!hasPhrases || !hasCueMarkers);

      BoxPanel splitRow = BoxPanel.horizontal(0);
      splitRow.add(splitLabel);
      splitRow.addFlexibleSpace();
      splitRow.add(helpIcon);

      // Fall back to a split mode the song actually has data for
      this.phraseSelector = OptionSelector.create(getSplitModeSetting());
      // The two checks run in order. A song with neither phrases nor cue markers whose saved mode
      // is BY_PHRASES therefore goes to BY_CUE_MARKERS and then to NONE.
      if (this.phraseSelector.getValue() == SegmentMode.BY_PHRASES && !this.hasPhrases)
      {
         this.phraseSelector.setValue(SegmentMode.BY_CUE_MARKERS);
      }
      if (this.phraseSelector.getValue() == SegmentMode.BY_CUE_MARKERS && !this.hasCueMarkers)
      {
         this.phraseSelector.setValue(SegmentMode.NONE);
      }

      // Hides the split options that have no data; NONE and any other mode are always offered.
      this.phraseSelector.setOptionFilter((Predicate<Object>) option ->
      {
         if (option == SegmentMode.BY_PHRASES)
         {
            return this.hasPhrases;
         }
         if (option == SegmentMode.BY_CUE_MARKERS)
         {
            return this.hasCueMarkers;
         }
         return true;
      }
      );
      layout.add(BoxPanel.grid(2, new BaseObject[]{splitRow, this.phraseSelector}));

      SettingToggle padding = SettingToggle.create((ToggleSetting) getPaddingSetting());
      padding.setTooltip(AppServices.translate(localize("padding.tooltip")));
      layout.add(padding);

      this.vocalPlacement = SettingToggle.create((ToggleSetting) getVocalPlacementSetting());
      this.vocalPlacement.setTooltip(AppServices.translate(localize("vocal_placement.tooltip")));
      // Without vocal data the toggle is disabled and cleared, so it cannot be turned on.
      this.vocalPlacement.setEnabled(hasVocals);
      if (!hasVocals)
      {
         this.vocalPlacement.setSelected(false);
      }
      layout.add(vocalPlacement);

      this.setContent((BaseObject) layout);
   }

   public void onConfirm()
   {
      RekordboxImportPreferences prefs = RekordboxImportPanel.getPrefs();
      // The saved split mode is overwritten only when it was usable for this song. If BY_PHRASES
      // is saved and the song has no phrases, it stays saved even though the dialog fell back, so
      // it still applies to songs that do have phrases.
      if ((prefs.getSplitMode() != SegmentMode.BY_PHRASES || hasPhrases)
            && (prefs.getSplitMode() != SegmentMode.BY_CUE_MARKERS || hasCueMarkers))
      {
         prefs.setSplitMode(getSplitMode());
      }
      prefs.setPadding(getPadding());
      // Vocal placement is saved only when the song had vocal data, since otherwise the toggle was
      // forced off.
      if (hasVocals)
      {
         prefs.setVocalPlacement(getVocalPlacement());
      }

      // The import uses the dialog's current values, not the saved preferences.
      Application.getInstance().importRekordboxSong(document, song, songDetails, getSplitMode(), getPadding(), getVocalPlacement());

      super.onConfirm();
   }

   private static RekordboxImportPreferences getPrefs()
   {
      return Application.getInstance().getPreferences().getRekordboxImportPreferences();
   }

   private static String localize(String key)
   {
      // Builds translation keys under one prefix; for example, "title" becomes
      // "rekordbox_import_dialog.title".
      return "rekordbox_import_dialog." + key;
   }

   private Document document;
   private RekordboxSong song;
   private RekordboxSongDetails songDetails;
   private boolean hasPhrases;
   private boolean hasCueMarkers;
   private boolean hasVocals;
   private OptionSelector phraseSelector;
   private SettingToggle vocalPlacement;
}
