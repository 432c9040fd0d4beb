/*
 * Describes the grid editor panel item to the model registry: a singleton descriptor that adds a
 * not_engine flag to the default properties and names GridEditorPanel as its item class. It
 * reports a grid item that is not exportable.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ModelRef;

public class ModuleGridEditorPanelItem extends ModelDescriptor {

   private ModuleGridEditorPanelItem() {
      super("module_grid_editor_panel_item", 1914);
   }

   @Override
   public void registerDefaults() {
      addProperties(ModelDescriptor.DEFAULT_FIELDS);
   }

   @Override
   protected void addProperties(java.util.List items) {
      super.addProperties(items);
      addProperty("not_engine", java.lang.Boolean.TRUE);
   }

   @Override
   public void initialize() {
      super.initialize();
   }

   @Override
   public Class getItemClass() {
      return GridEditorPanel.class;
   }

   protected GridEditorPanel createItem() {
      return new GridEditorPanel();
   }

   @Override
   public boolean isGridItem() {
      return true;
   }

   public GridEditorPanel getItemInstance() {
      return GridEditorPanel.instance();
   }

   @Override
   public boolean isExportable() {
      return false;
   }

   @Override
   public String getResourcePath() {
      return "device/panel/items";
   }

   /**
    * Returns the shared GridEditorPanel instance, whereas createPeer builds a new panel on every
    * call.
    */
   @Override
   public ModelRef getPeer() {
      return getItemInstance();
   }

   @Override
   protected ModelRef createPeer() {
      return createItem();
   }

   /**
    * Only instance, since the constructor is private.
    */
   public static final ModuleGridEditorPanelItem INSTANCE = new ModuleGridEditorPanelItem();
}
