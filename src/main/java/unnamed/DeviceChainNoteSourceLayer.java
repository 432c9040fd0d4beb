/*
 * Describes a non-persistent model in the "routing" category that sets no extra attribute beyond
 * the default fields. It uses SourceEditor both as its note source and as its state. The single
 * shared instance passes a name and a numeric id to the base.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

public class DeviceChainNoteSourceLayer extends ModelDescriptor
{
  public static final DeviceChainNoteSourceLayer INSTANCE = new DeviceChainNoteSourceLayer();

  private DeviceChainNoteSourceLayer()
  {
    super("device_chain_note_source", 1555);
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

  }

  @Override
  public void reset()
  {
    super.reset();
  }

  @Override
  public Class getEditorType()
  {
    return SourceEditor.class;
  }
  
  protected SourceEditor createEditor()
  {
    return new SourceEditor();
  }
  
  @Override
  public boolean isPersistent()
  {
    return false;
  }
  
  @Override
  public String getCategory()
  {
    return "routing";
  }
  
  @Override
  protected NoteSource createSource()
  {
    // Each call builds a new editor, so the note source and the state are separate objects.
    return createEditor();
  }
  
  @Override
  protected ModelRef createState()
  {
    // Also goes through createEditor, giving a fresh SourceEditor on each call.
    return createEditor();
  }

}
