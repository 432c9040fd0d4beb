/*
 * Singleton descriptor for an edit operation. It registers a name and numeric id, marks itself
 * with the "not_engine" attribute, and creates AdjustLauncherClipLoopLengthOperationModel
 * instances on request. The private constructor means INSTANCE is the only descriptor.
 */
package unnamed;

import java.util.List;

public class AdjustLauncherClipLoopLengthOperation extends EditOperationClassBase {
   private AdjustLauncherClipLoopLengthOperation() {
      super("adjust_launcher_clip_loop_length_operation", 5556);
   }

   @Override
   public void initialize() {
      initialize(EditOperationClassBase.PARENT);
   }

   @Override
   protected void config( List list ) {
      // The parent configuration runs first, so setting "not_engine" afterwards wins over any
      // value the parent set.
      super.config(list);
      this.setAttribute("not_engine", Boolean.TRUE);
   }

   @Override
   public void finishInitialization() {
      super.finishInitialization();
   }

   @Override
   public Class getInstanceClass() {
      return AdjustLauncherClipLoopLengthOperationModel.class;
   }

   protected AdjustLauncherClipLoopLengthOperationModel newOperation() {
      return new AdjustLauncherClipLoopLengthOperationModel();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public String getCategory() {
      return "edit_operation";
   }

   @Override
   protected com.drarovan.ramona.core.ModelRef createInstance() {
      // The registry's generic factory hook lands in newOperation, which builds a fresh model each
      // call.
      return this.newOperation();
   }

   public static final AdjustLauncherClipLoopLengthOperation INSTANCE = new AdjustLauncherClipLoopLengthOperation();
}
