/*
 * Checks that converting an automation curve from the volume parameter to another parameter keeps
 * one point per original point, each at its own time. convertCurve builds a three-point envelope
 * and makes a curve edit on the track's volume. It counts the points, converts the curve to pan
 * (or to volume for the control), then counts the points and their distinct times. The two tests
 * compare the counts carried back in ConversionCounts. Equal counts with all times distinct mean
 * no point was recorded twice.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CurveEdit;
import unnamed.CurveKind;
import unnamed.DeviceType;
import unnamed.DocumentRoundTrip;
import unnamed.EventTarget;
import unnamed.ParamTarget;
import unnamed.SelectionItem;

/**
 * Converting an automation curve to another parameter must record each point of the
 * curve once.
 */
@TestCategory(name = "Issues")
public class Issue7410Test extends DrarovanStudioIntegrationTest {

   @TestMethod
   public void convertingACurveToAnotherValueTypeRecordsEachPointOnce() {
      final ConversionCounts record = convertCurve(false);
      // The count after conversion must equal the count before, so no point was added or dropped.
      check("points after converting to pan", record.pointsAfterConvert).isEqualTo(record.points);
      // Duplicate times collapse in the set, so distinctTimes falls below pointsAfterConvert when
      // a point appears twice.
      check("points at distinct times", record.distinctTimes).isEqualTo(record.pointsAfterConvert);
   }

   @TestMethod
   public void controlConvertingACurveToTheSameValueTypeRecordsEachPointOnce() {
      final ConversionCounts record = convertCurve(true);
      check("CONTROL points after converting to volume", record.pointsAfterConvert).isEqualTo(record.points);
      check("CONTROL points at distinct times", record.distinctTimes).isEqualTo(record.pointsAfterConvert);
   }

   /**
    * Runs the conversion inside exec and returns its three counts. The destination is volume when
    * sameValueType is true and pan otherwise.
    */
   private ConversionCounts convertCurve(final boolean sameValueType) {
      final TestProject project = createTestProject();
      final TestTrack track = project.createTrack(DeviceType.INSTRUMENT);
      // Atomic integers carry the counts out of the lambda, which cannot assign to captured
      // locals.
      final AtomicInteger points = new AtomicInteger();
      final AtomicInteger pointsAfterConvert = new AtomicInteger();
      final AtomicInteger distinctTimes = new AtomicInteger();

      exec(() -> {
         final DocumentRoundTrip doc = DocumentRoundTrip.create(CurveKind.ENVELOPE);
         doc.addPoint(0.25, 0.8);
         doc.addPoint(0.5, 0.3);
         doc.addPoint(0.75, 0.9);

         ParamTarget source = ((SelectionItem) track.getItem()).getParameters().getVolume().getTarget();
         ParamTarget destination = sameValueType
            ? ((SelectionItem) track.getItem()).getParameters().getVolume().getTarget()
            : ((SelectionItem) track.getItem()).getParameters().getPan().getTarget();

         CurveEdit curve = EventTarget.create(source, 0.0, doc).build();
         // Counted from the built curve rather than from the three added points, so this count can
         // differ from 3.
         points.set(curve.getCurve().size());
         curve = curve.convertTo(source, destination);
         pointsAfterConvert.set(curve.getCurve().size());
         distinctTimes.set(countDistinctTimes(curve));
      });

      // At least two points are required, so that a lost or duplicated point would change the
      // counts.
      check("the curve produced points to convert", points.get()).isAtLeast(2);
      return new ConversionCounts(points.get(), pointsAfterConvert.get(), distinctTimes.get());
   }

   /**
    * Uses Double.equals through the set, so only exactly equal times merge; for example, points at
    * 0.25, 0.5, 0.5 and 0.75 give 3.
    */
   private int countDistinctTimes(final CurveEdit curve) {
      final Set<Double> times = new HashSet<>();
      curve.getCurve().getPoints().forEach(point -> times.add(point.getTime()));
      return times.size();
   }

   /** How many points a curve had before and after its conversion, and at how many distinct times. */
   static final class ConversionCounts {
      /**
       * Point count of the curve before conversion.
       */
      final int points;
      /**
       * Point count after conversion, compared against points.
       */
      final int pointsAfterConvert;
      /**
       * Number of different times among the converted points.
       */
      final int distinctTimes;

      ConversionCounts(final int points, final int pointsAfterConvert, final int distinctTimes) {
         this.points = points;
         this.pointsAfterConvert = pointsAfterConvert;
         this.distinctTimes = distinctTimes;
      }
   }
}
