/*
 * Adds timing helpers to the base test for tests that need a running project: a fixed sample rate
 * and block size, a conversion of one block into beats, a lookup of shown notifications, and a
 * fluent checker for beat times. checkBeatTime wraps a value in a BeatTimeSubject. Each of its
 * methods runs one check from the base test and returns the same subject, so checks chain. A
 * failed check's message names the value, the expectation and the actual value.
 */
package com.drarovan.flt.app.testing;

import unnamed.AudioEngine;
import unnamed.Notification;
import unnamed.Time;
import unnamed.Timing;

/** A test that needs the running program with a project: only a ProjectTestHost runs it. */
public abstract class DrarovanStudioIntegrationTest extends DrarovanStudioTest {
   /** The sample rate the test runs at: the audio engine's. */
   public int getSampleRate() {
      return AudioEngine.SAMPLE_RATE;
   }

   /** The frames the engine processes at once for the test: recordings may run over by up to one block. */
   public int getBlockSize() {
      return 512;
   }

   /** The length of one block, in beats at tempo. */
   public double getBlockBeatLength(final double tempo) {
      // Block frames divided by samples per second gives seconds per block, and multiplying by
      // beats per second (tempo / 60) gives beats. For example, were the rate 48000, then at 120
      // bpm a block is 512 / 48000 * 2 ≈ 0.0213 beats.
      return (double) getBlockSize() / getSampleRate() * tempo / 60.0;
   }

   /** The first notice shown now that is a type, or null when none is. */
   public Notification getFirstNotificationOfType(final Class<?> type) {
      // Returns the first match in the order Notification.shown() streams them, and null rather
      // than an exception when none matches.
      return Notification.shown().stream().filter(type::isInstance).findFirst().orElse(null);
   }

   protected BeatTimeSubject checkBeatTime(final double beats) {
      return checkBeatTime("beat time", beats);
   }

   protected BeatTimeSubject checkBeatTime(final String what, final double beats) {
      return new BeatTimeSubject(what, beats);
   }

   /** What a checkBeatTime(...) call checks: a time on a document's timeline, in beats. */
   public final class BeatTimeSubject {
      private final String mWhat;
      private final double mBeats;

      BeatTimeSubject(final String what, final double beats) {
         mWhat = what;
         mBeats = beats;
      }

      /** A finite time, not before the start. */
      public BeatTimeSubject isBeatValid() {
         check(mWhat + " is a valid beat time (it is " + mBeats + ")", Double.isFinite(mBeats) && mBeats >= 0.0);
         return this;
      }

      /** On the timeline's grid (see Timing.convert). */
      public BeatTimeSubject isOnGrid() {
         check(mWhat + " is on the grid (it is " + mBeats + ")", Timing.convert(mBeats) == mBeats);
         return this;
      }

      public BeatTimeSubject isAtBeat(final double beat) {
         check(mWhat + " is at beat " + beat + " (it is " + mBeats + ")", mBeats == beat);
         return this;
      }

      public BeatTimeSubject isAtLeast(final double beat) {
         check(mWhat + " is at least " + beat + " (it is " + mBeats + ")", mBeats >= beat);
         return this;
      }

      public BeatTimeSubject isCloseTo(final double beat, final double tolerance) {
         check(mWhat + " is " + beat + " give or take " + tolerance + " (it is " + mBeats + ")", Math.abs(mBeats - beat) <= tolerance);
         return this;
      }

      /** Within one step of the grid of beat. */
      public BeatTimeSubject isWithin(final double beat) {
         // The tolerance is one tick, so a time one tick or less away passes.
         return isCloseTo(beat, 1.0 / Time.TICKS_PER_BEAT);
      }

      /** Same as isCloseTo. */
      public BeatTimeSubject isWithin(final double beat, final double tolerance) {
         return isCloseTo(beat, tolerance);
      }

      /** Same as isAtBeat. */
      public BeatTimeSubject isEqualTo(final double beat) {
         return isAtBeat(beat);
      }

      /** This check, for an isWithin that names its tolerance. */
      public BeatTimeSubject withTolerance() {
         // Returns the same subject unchanged and checks nothing, so it only makes a chain read
         // more naturally.
         return this;
      }
   }
}
