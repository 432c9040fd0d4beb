/*
 * Describes a non-persistent model in the "edit_operation" category whose state is a new
 * LoopStartEditor. The single shared instance passes a name and a numeric id to the base.
 * initialize adds the default fields, then sets "not_engine" to true. createState goes through
 * createOperation, so each call builds a separate editor.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class AdjustArrangerClipLoopStartOperation extends ModelDescriptor
{
  public static final AdjustArrangerClipLoopStartOperation INSTANCE = new AdjustArrangerClipLoopStartOperation();

  private AdjustArrangerClipLoopStartOperation()
  {
    super("adjust_arranger_clip_loop_start_operation", 5560);
  }


  @Override
  public void initialize()
  {
    addSettings(ModelDescriptor.DEFAULT_FIELDS);
  }
  
  @Override
  protected void addSettings(List list)
  {

    super.addSettings(list);
    // Set after the inherited settings are added, so it is applied on top of the default field
    // list.
    setAttribute("not_engine", java.lang.Boolean.TRUE);
  }

  @Override
  public void reset()
  {
    super.reset();
  }

  @Override
  public Class getEditorType()
  {
    return LoopStartEditor.class;
  }
  
  protected LoopStartEditor createOperation()
  {
    return new LoopStartEditor();
  }
  
  @Override
  public boolean isPersistent()
  {
    return false;
  }
  
  @Override
  public String getCategory()
  {
    return "edit_operation";
  }
  
  @Override
  protected ModelRef createState()
  {
    // Each call returns a new editor instead of a shared one.
    return createOperation();
  }

}
