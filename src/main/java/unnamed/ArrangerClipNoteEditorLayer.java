/*
 * Describes a non-persistent model in the "selection" category whose state is a new
 * ClipNoteEditor. The single shared instance passes a name and a numeric id to the base.
 * initialize adds the default fields, then sets "not_engine" to true. createState goes through
 * createEditor, so each call builds a separate editor.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class ArrangerClipNoteEditorLayer extends ModelDescriptor
{
  public static final ArrangerClipNoteEditorLayer INSTANCE = new ArrangerClipNoteEditorLayer();

  private ArrangerClipNoteEditorLayer()
  {
    super("arranger_clip_note_editor_layer", 5327);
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
    return ClipNoteEditor.class;
  }
  
  protected ClipNoteEditor createEditor()
  {
    return new ClipNoteEditor();
  }
  
  @Override
  public boolean isPersistent()
  {
    return false;
  }
  
  @Override
  public String getCategory()
  {
    return "selection";
  }
  
  @Override
  protected ModelRef createState()
  {
    return createEditor();
  }
  
}
