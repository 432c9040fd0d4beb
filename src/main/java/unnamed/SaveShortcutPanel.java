/*
 * Builds a panel over a document: create runs init, then finishInit, and asserts readiness. init
 * stores the document first, then assembles a list of the document's track names, an editable text
 * field bound to the document identity's name, and a save button that passes this panel to the
 * document's save, and finally installs the layout.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelBinding;

public class SaveShortcutPanel extends DocumentNode implements PanelOwner {

    public static SaveShortcutPanel create(Document doc) {
        SaveShortcutPanel instance = new SaveShortcutPanel();
        instance.init(doc);
        instance.finishInit();
        assert GuiToolkitCore.check(instance.isReady());
        return instance;
    }

    protected SaveShortcutPanel() {
    }

    protected final void init(Document doc) {
        super.initialize();
        setDocument(doc);
        ViewBuilder target = ViewBuilder.create();
        ListBuilder panelList = ListBuilder.newInstance();
        target.add(panelList);
        // Each row casts its entry to ListEntry and reads getText through a supplier.
        panelList.setItemViewFactory((ItemViewFactory) entry -> new SimpleItemView(((ListEntry) entry)::getText));
        panelList.setSource(doc.getStore().getRoot());
        panelList.setStyle(Theme.defaults());
        populate(panelList.getResult(), doc.getTracks());
        Layout controlLayout = LayoutFactory.create();
        target.add(controlLayout);
        Editor myText = Editor.create();
        populate((ModelBinding) myText.getResult(), (Identity) doc.getIdentity());
        myText.setEditable(true);
        myText.setStyle(Theme.defaults());
        controlLayout.add(myText);
        DialogButton saveButton = DialogButton.of("shortcuts.save");
        controlLayout.add(saveButton);
        saveButton.setStyle(Theme.defaults());
        saveButton.setIcon(Icons.defaults());
        saveButton.setAction((Runnable) this::onSave);
        // The repaint listener goes on the view from this build call; setLayout calls build again
        // for the child it adds.
        populate(target.build(), doc.getLoadHook());
        setFlags(Flags.DEFAULT);
        setLayout(target);
    }

    private void onSave() {
        this.document.save(this);
    }
}
