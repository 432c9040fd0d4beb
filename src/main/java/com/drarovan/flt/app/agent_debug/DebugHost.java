package com.drarovan.flt.app.agent_debug;

import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import unnamed.Localizer;
import unnamed.UiNode;

/**
 * The application side that the agent debug module reads and drives.
 */
public interface DebugHost {

  /**
   * The returned Localizer is used elsewhere in this package as the source of the
   * event-dispatch-thread check.
   */
  Localizer getApp();

  File getDataDir();

  String getBuildId();

  File getTempDir();

  String describe(Object node);

  String describeWith(Object node, List context, String extra);

  String getStatus();

  String describeNode(UiNode node, ToIntFunction pin);

  String describeNodeTree(UiNode tracks, ToIntFunction pin);

  String describeTrack(ModelRef track, int depth);

  String getSummary();

  void setParameter(int id, float value, boolean immediate);

  String describeFlag(String field, boolean value);

  ModelRef getSelection();

  String exportTo(ModelRef what, String format, File to);

  String compare(ModelRef a, ModelRef b, boolean strict);

  /**
   * The body goes in as a Runnable; when it runs and on which thread is left to the
   * implementation.
   */
  void runOn(ModelRef what, String what2, Runnable body);

  Map getProperties();

  /**
   * The contents arrive through the consumer rather than as a return value.
   */
  void readFile(File file, Consumer<ProjectEvent> received);

  void query(String what, boolean detailed, Consumer<String> received);

  /**
   * A failed save reaches the caller as an IOException.
   */
  File saveFile(File destination) throws IOException;

  ProjectState getRecorder();

  void dismissDialog();

  void saveState();

  /** Empties the caches of files already loaded; answers what went. */
  String undo();

  void reset();

  void setEnabled(boolean enabled);

  /**
   * Sets, extends, shrinks or clears the selection with the objects, by mode set, add, remove or
   * none, and answers the selected items as JSON.
   */
  String select(Object selection, List objects, String mode);
}
