/*
 * Both tests call renderPhaserPeak, which builds a fresh project with one audio track holding an
 * oscillator followed by a phaser. It sets their parameters, inserts an LFO on the phaser, maps it
 * onto FREQ, bounces the track to a WAV file and measures that file with peakOf. Parameter edits
 * go through setNormalized or setIndex into change, which runs them inside exec within a document
 * undo step. All edits are made before the engine is waited on, and the bounce finishes before the
 * engine is deactivated and the file is read.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAbstractDevice;
import com.drarovan.flt.app.testing.TestAudioSource;
import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestExecutionException;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulator;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestValueAtom;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceObject;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import unnamed.AudioFileFormatException;
import unnamed.AudioFileReader;
import unnamed.AudioSourceObject;
import unnamed.DecimalParameter;
import unnamed.DeviceType;
import unnamed.IndexedParameter;
import unnamed.IntegerParameter;
import unnamed.ParameterTarget;
import unnamed.SampleFormat;

/**
 * Case for #7931: renders a Phaser whose frequency is modulated by an LFO at
 * kilohertz rates, and a control with the same Phaser settings modulated by a
 * slow LFO, and checks that the peak of each render stays below the bound.
 */
@TestCategory(name = "Issues")
public class PhaserAudioRateModulationTest extends DrarovanStudioIntegrationTest {

  // peak that every render has to stay below
  private static final double BOUNDED_PEAK = 0.9;

  //Timebase
  private static final int TIMEBASE_HERTZ = 0;
  private static final int TIMEBASE_KILOHERTZ = 1;

  //Waveform
  private static final int WAVEFORM_SAW_UP = 3;

  /**
   * Kilohertz timebase at normalized rate 0.9; the name "audio-rate" also labels the output file
   * phaser-audio-rate.wav and the log lines.
   */
  @TestMethod(enabledByDefault = false)
  public void audioRateModulationStaysBounded() throws TestExecutionException, DeviceNotFoundException, IOException,
    AudioFileFormatException {
    double peak = renderPhaserPeak(TIMEBASE_KILOHERTZ, 0.9, "audio-rate");
    check("peak with the LFO at kilohertz rates (" + peak + ")",
      peak < BOUNDED_PEAK);
  }

  /**
   * Same oscillator and phaser settings with a hertz timebase at rate 0.3, so if only the
   * audio-rate case exceeds the bound, the modulation rate is what differs.
   */
  @TestMethod(enabledByDefault = false)
  public void controlSlowModulationStaysBounded() throws TestExecutionException, DeviceNotFoundException, IOException,
    AudioFileFormatException {
    double peak = renderPhaserPeak(TIMEBASE_HERTZ, 0.3, "slow");
    check("peak with a slow LFO (" + peak + ")",
      peak < BOUNDED_PEAK);
  }

  private double renderPhaserPeak(int timebase, double rate, String name)
    throws TestExecutionException, DeviceNotFoundException, IOException, AudioFileFormatException {
    TestProject document = createTestProject(8, 0);
    document.activateEngine();
    TestTrack audioTrack = document.createTrack(DeviceType.AUDIO);
    TestNativeDevice oscillator = audioTrack.getDeviceChain().insertDevice(0, DeviceIds.OSCILLATOR);
    TestNativeDevice phaser = audioTrack.getDeviceChain().insertDevice(1, DeviceIds.PHASER);
    // Collects the values each setNormalized actually wrote rather than the normalized inputs, so
    // the info line records the concrete settings of this render.
    StringBuilder log = new StringBuilder();
    setIndex(oscillator, "CONTENTS/WAVEFORM", WAVEFORM_SAW_UP);
    log.append("gain ").append(setNormalized(oscillator, "CONTENTS/GAIN", 0.7));
    log.append(", frequency ").append(setNormalized(phaser, "CONTENTS/FREQ", 0.7));
    log.append(", feedback ").append(setNormalized(phaser, "CONTENTS/FEEDBACK", 1.0));
    log.append(", poles ").append(setNormalized(phaser, "CONTENTS/POLES", 1.0));
    // The LFO sits at position (0, 0) of the phaser's modulator grid; its timebase and rate are
    // set before its LFO source is mapped onto FREQ at amount 1.0.
    TestModulator control = phaser.getModulatorGrid().insertModulator(0, 0, DeviceIds.LFO);
    setIndex(control, "CONTENTS/TIMEBASE", timebase);
    log.append(", LFO rate ").append(setNormalized(control, "CONTENTS/RATE", rate));
    ((TestModulationSourceAtom) control.findAtom("CONTENTS/LFO", TestModulationSourceAtom.class))
      .addMapping((TestValueAtom) phaser.findAtom("CONTENTS/FREQ", TestDecimalValueAtom.class), 1.0);
    LOG.info("#7931 " + name + ": " + log);
    // Waiting only after all edits and the mapping are in place means the bounce renders the
    // finished setup.
    document.waitForEngineReady();
    document.waitForNitroCompilation();
    File destination = bounce(audioTrack, name);
    document.deactivateEngine();
    double peak = peakOf(destination);
    LOG.info("#7931 " + name + ": peak " + peak);
    // Without this floor a silent render would pass the bound; a peak of 1.0E-4 or less fails here
    // before the caller compares against BOUNDED_PEAK.
    check("the " + name + " render is not silent (" + peak + ")", peak > 1.0E-4);
    return peak;
  }

  /**
   * Converts a normalized value through the parameter's own range: a DecimalParameter gets
   * range.toValue(value), an IntegerParameter gets the index from range.toInteger(value). The
   * one-element array carries the written value out of the lambda; it stays 0.0 when neither
   * branch writes it.
   */
  private double setNormalized(TestAbstractDevice device, String parameter, double value) {
    double[] actual = new double[1];
    change(device, parameter, target -> {
      if (target instanceof DecimalParameter) {
        DecimalParameter value2 = (DecimalParameter) target;
        actual[0] = value2.getRange().toValue(value);
        value2.setValue(actual[0]);
      } else if (target instanceof IntegerParameter) {
        IntegerParameter value2 = (IntegerParameter) target;
        int index = value2.getRange().toInteger(value);
        value2.setInteger(index);
        actual[0] = index;
      } else {
        fail(parameter + " is neither a decimal nor an integer parameter: " + target);
      }
    });
    return actual[0];
  }

  private void setIndex(TestAbstractDevice device, String parameter, int value) {
    change(device, parameter, target -> {
      if (target instanceof IndexedParameter) {
        IndexedParameter indexed = (IndexedParameter) target;
        indexed.setIndex(value);
      } else {
        fail(parameter + " is not an indexed parameter: " + target);
      }
    });
  }

  /**
   * Looks the parameter up by path on the device's DeviceObject and applies edit between
   * beginUndoStep and endUndoStep on that device's document, all inside exec. A lookup exception
   * is reported through fail and returns before any undo step is opened.
   */
  private void change(TestAbstractDevice device, String parameter, Consumer<Object> edit) {
    exec(() -> {
      Parameter target;
      try {
        target = ((DeviceObject) device.getDocumentObject()).findParameter(parameter);
      } catch (InvalidPresetIdentifierException e) {
        fail("No parameter " + parameter, e);
        return;
      }
      Document document = ((DeviceObject) device.getDocumentObject()).getDocument();
      document.beginUndoStep("Test undo: " + parameter, false);
      edit.accept(target);
      document.endUndoStep(false);
    });
  }

  private File bounce(TestTrack audioTrack, String name) throws TestExecutionException {
    File destination = getOutputFile("phaser-" + name + ".wav");
    // Deleting any earlier output first makes the exists check below prove that this bounce wrote
    // the file.
    destination.delete();
    TestAudioSource source = audioTrack.getAudioSource();
    ParameterTarget which = (ParameterTarget) get(
      () -> ((AudioSourceObject) source.getDocumentObject()).getParent().getContext().getParameterTarget());
    // Renders from 0.0 to 8.0 as 24-bit integer samples, using the parameter target of the audio
    // source's parent context, which is read through get.
    source.bounce(0.0, 8.0, SampleFormat.INT24, false, destination, which);
    check("bounced file", destination).exists();
    return destination;
  }

  /**
   * Returns the largest absolute sample value over all channels of the file.
   */
  private static double peakOf(File destination) throws IOException, AudioFileFormatException {
    try (AudioFileReader reader = AudioFileReader.open(destination)) {
      int channels = reader.getChannelCount();
      // Holds 4096 frames of interleaved samples; read returns how many frames it filled, and the
      // loop ends once that is 0 or less.
      float[] buffer = new float[4096 * channels];
      double peak = 0.0;
      int frames;
      while ((frames = reader.read(buffer, 4096)) > 0) {
        // Only frames * channels entries are scanned, so leftovers from a longer earlier read are
        // ignored; a stereo read of 1000 frames scans indices 0 to 1999.
        for (int i = 0; i < frames * channels; i++) {
          peak = Math.max(peak, Math.abs(buffer[i]));
        }
      }
      return peak;
    }
  }

}
