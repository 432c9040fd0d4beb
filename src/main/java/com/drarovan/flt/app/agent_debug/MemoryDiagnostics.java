/*
 * Answers memory queries with hand-built JSON: heap use around a forced collection, a class
 * histogram parsed from the DiagnosticCommand MBean's text, leak-watch start, stop and report, and
 * a heap dump written through the HotSpotDiagnostic MBean. collectGarbage drives both the snapshot
 * and the report's wait loop. The only state an instance keeps is a soft-reference sentinel,
 * replaced by every snapshot so each call reports clearing since the one before. The report and
 * the heap dump hand back Awaitable lambdas, so their slow work runs only when the caller invokes
 * them.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.management.ObjectName;

import unnamed.JsonUtil;
import unnamed.LeakWatcher;
import unnamed.CallerCount;
import unnamed.ListenerLeakTracker;

/**
 * The heavy diagnostics: live-class histograms, soft-reference sentinel checks and
 * the listener-ref tracker.
 */
final class MemoryDiagnostics {

    MemoryDiagnostics(final AgentDebugServer context) {
        context_ = context;
        // Created here so the first snapshot has a sentinel to test; that call reports clearing
        // since construction.
        softReferenceSentinel_ = new SoftReference<>(new Object());
    }

    /**
     * Forces collection and reports the heap use before and after, and whether
     * soft references were cleared since the last call.
     */
    String memorySnapshot() {
        final var runtime_ = Runtime.getRuntime();
        // Used bytes are total minus free, measured on either side of collectGarbage, so the
        // difference shows roughly what collection freed.
        final long usedBefore = runtime_.totalMemory() - runtime_.freeMemory();
        final int collections = collectGarbage();
        final long usedAfter = runtime_.totalMemory() - runtime_.freeMemory();
        // True only if the JVM cleared the sentinel; an explicit collection need not clear soft
        // references, so false does not mean none were eligible.
        final boolean softReferencesCleared = softReferenceSentinel_.get() == null;
        // Replaced at once so the next call measures from this point.
        softReferenceSentinel_ = new SoftReference<>(new Object());
        final var json_ = new StringBuilder(128).append("{ ");
        JsonUtil.appendField(json_, true, "collections", collections);
        JsonUtil.appendField(json_, false, "usedBytesBefore", usedBefore);
        JsonUtil.appendField(json_, false, "usedBytesAfter", usedAfter);
        JsonUtil.appendField(json_, false, "softReferencesCleared", softReferencesCleared);
        json_.append(" }");
        return json_.toString();
    }

    /**
     * Collects at least three times and until a fresh weak reference has been
     * cleared, giving up after ten collections.
     */
    static int collectGarbage() {
        // Each pass makes a fresh weak reference, so its clearing proves that pass's collection
        // ran. If the first pass clears it, the loop still runs to 3 and returns 3; if none ever
        // does, it returns 10. The result is always between 3 and 10.
        int collections_ = 0;
        while (true) {
            final var proof_ = new WeakReference<>(new Object());
            System.gc();
            collections_++;
            if (collections_ >= 3 && proof_.get() == null) {
                return collections_;
            }
            if (collections_ >= 10) {
                return collections_;
            }
        }
    }

    /**
     * Groups are instances, bytes and class name; lines without a leading number and colon, such
     * as a header or a total line, do not match and are skipped.
     */
    private static final Pattern histogramLine = Pattern.compile("^\\s*\\d+:\\s+(\\d+)\\s+(\\d+)\\s+(\\S+)");
    /**
     * Only a lowercase hex address at the very end is cut, so Foo/0x1a2b becomes Foo.
     */
    private static final Pattern hexSuffix = Pattern.compile("/0x[0-9a-f]+$");

    /**
     * What `gcClassHistogram` found, aggregated by class name. A trailing `/0x...`
     * address is cut off each name, so entries that differ only in it add up.
     */
    String classHistogram(final String filter_, final int limit_) {
        final var totals_ = new LinkedHashMap<String, long[]>();
        long allInstances_ = 0;
        long allBytes_ = 0;
        for (final String line_ : runDiagnosticCommand("gcClassHistogram").split("\n")) {
            final var match_ = histogramLine.matcher(line_);
            if (match_.find()) {
                final long instances_ = Long.parseLong(match_.group(1));
                final long bytes_ = Long.parseLong(match_.group(2));
                final String name_ = hexSuffix.matcher(match_.group(3)).replaceFirst("");
                // Totals count every parsed line before the filter, so totalInstances and
                // totalBytes describe the whole heap even when filter_ narrows the classes.
                allInstances_ += instances_;
                allBytes_ += bytes_;
                // The filter is a plain substring test on the cleaned name; null keeps every
                // class.
                if (filter_ == null || name_.contains(filter_)) {
                    final long[] acc_ = totals_.computeIfAbsent(name_, n_ -> new long[2]);
                    acc_[0] += instances_;
                    acc_[1] += bytes_;
                }
            }
        }
        final var rows_ = new ArrayList<>(totals_.entrySet());
        // Largest byte count first; List.sort is stable, so classes with equal bytes keep the
        // order they were first seen in.
        rows_.sort((a_, b_) -> Long.compare(b_.getValue()[1], a_.getValue()[1]));
        final var json_ = new StringBuilder(64 + 96 * Math.min(rows_.size(), limit_)).append("{ ");
        JsonUtil.appendField(json_, true, "totalInstances", allInstances_);
        JsonUtil.appendField(json_, false, "totalBytes", allBytes_);
        // True when rows were cut: 25 matching classes with limit 20 gives true and 20 entries.
        JsonUtil.appendField(json_, false, "limitReached", rows_.size() > limit_);
        json_.append(", \"classes\": [ ");
        for (int i_ = 0; i_ < rows_.size() && i_ < limit_; i_++) {
            final var row_ = rows_.get(i_);
            if (i_ > 0) {
                json_.append(", ");
            }
            json_.append("{ ");
            JsonUtil.appendString(json_, true, "class", row_.getKey());
            JsonUtil.appendField(json_, false, "instances", row_.getValue()[0]);
            JsonUtil.appendField(json_, false, "bytes", row_.getValue()[1]);
            json_.append(" }");
        }
        json_.append(" ] }");
        return json_.toString();
    }

    /**
     * Starts or stops leak tracking, or reports what it found; `report` answers
     * later, once collection has settled.
     */
    Object runAction(final String action_, final int limit_, final boolean keepWatching_) {
        // A null action throws NullPointerException from the switch itself, before the default
        // branch.
        switch (action_) {
            case "start":
                LeakWatcher.start();
                ListenerLeakTracker.enable();
                break;
            case "stop":
                // keepWatching_ leaves the leak watcher running, while listener tracking is always
                // disabled.
                if (!keepWatching_) {
                    LeakWatcher.stop();
                }
                ListenerLeakTracker.disable();
                break;
            case "report":
                // report answers with work to run later rather than a string; start and stop fall
                // through to an immediate report with waitedMs 0 and no collection.
                return (Awaitable) () -> waitForQuiet(limit_);
            default:
                throw new IllegalArgumentException("action is start, stop or report, not " + action_);
        }

        return survivorReport(LeakWatcher.survivors(), 0, limit_);
    }

    /**
     * Collects every 250 ms until no survivors remain, their count has held for
     * four passes, or ten seconds have passed, then reports.
     */
    private static String waitForQuiet(final int limit_) throws InterruptedException {
        // The first pass never counts as stable because previousCount_ starts at -1. With a count
        // of 5 on every pass, stablePasses_ goes 0, 1, 2, 3, 4 and the fifth pass returns, after
        // four 250 ms sleeps plus collection time. The time limit is checked after a pass, so the
        // wait can exceed ten seconds by one pass.
        final long startMs_ = System.currentTimeMillis();
        List<Object> survivors_ = null;
        int stablePasses_ = 0;
        int previousCount_ = -1;
        while (true) {
            collectGarbage();
            survivors_ = LeakWatcher.survivors();
            stablePasses_ = survivors_.size() == previousCount_ ? stablePasses_ + 1 : 0;
            previousCount_ = survivors_.size();
            final long elapsedMs_ = System.currentTimeMillis() - startMs_;
            if (survivors_.isEmpty() || stablePasses_ >= 4 || elapsedMs_ >= 10000) {
                return survivorReport(survivors_, elapsedMs_, limit_);
            }
            // An interrupt during the sleep ends the wait with InterruptedException and no report.
            Thread.sleep(250);
        }
    }

    private static String survivorReport(final List<Object> survivors_, final long waitedMs_, final int limit_) {
        final var byClass_ = new LinkedHashMap<String, Integer>();
        // Survivors are counted by runtime class name and sorted by count, largest first; the
        // listener snapshot keeps its own order and is not sorted.
        for (final var survivor_ : survivors_) {
            byClass_.merge(survivor_.getClass().getName(), 1, Integer::sum);
        }
        final var rows_ = new ArrayList<>(byClass_.entrySet());
        rows_.sort((a_, b_) -> Integer.compare(b_.getValue(), a_.getValue()));
        final var listeners_ = ListenerLeakTracker.getSnapshot();
        final var json_ = new StringBuilder(128 + 256 * (Math.min(rows_.size(), limit_)
                + Math.min(listeners_.size(), limit_))).append("{ ");
        JsonUtil.appendField(json_, true, "watching", LeakWatcher.isWatching());
        JsonUtil.appendField(json_, false, "trackingListeners", ListenerLeakTracker.isEnabled());
        JsonUtil.appendField(json_, false, "survivors", survivors_.size());
        JsonUtil.appendField(json_, false, "waitedMs", waitedMs_);
        // limitReached is true when either list was cut by limit_.
        JsonUtil.appendField(json_, false, "limitReached", rows_.size() > limit_ || listeners_.size() > limit_);
        json_.append(", \"classes\": [ ");
        for (int i_ = 0; i_ < rows_.size() && i_ < limit_; i_++) {
            if (i_ > 0) {
                json_.append(", ");
            }
            json_.append("{ ");
            JsonUtil.appendString(json_, true, "class", rows_.get(i_).getKey());
            JsonUtil.appendField(json_, false, "count", rows_.get(i_).getValue());
            json_.append(" }");
        }
        json_.append(" ], \"listeners\": [ ");
        for (int i_ = 0; i_ < listeners_.size() && i_ < limit_; i_++) {
            if (i_ > 0) {
                json_.append(", ");
            }
            json_.append("{ ");
            JsonUtil.appendString(json_, true, "addedFrom", ((CallerCount) listeners_.get(i_)).getCaller());
            JsonUtil.appendField(json_, false, "count", ((CallerCount) listeners_.get(i_)).getCount());
            json_.append(" }");
        }
        json_.append(" ] }");
        return json_.toString();
    }

    /**
     * Writes a heap dump to the server's heap dump file through the HotSpot
     * diagnostic MBean, replacing any earlier one.
     */
    Awaitable heapDumpAction() {
        // The file is resolved when the action is built but deleted and written only when it runs.
        // The delete comes first because dumpHeap fails when the output file already exists.
        final var dumpFile_ = context_.heapDumpFile();
        return () -> {
            if (dumpFile_.exists() && !dumpFile_.delete()) {
                throw new IllegalStateException("could not replace " + dumpFile_);
            }
            // The boolean argument is dumpHeap's live flag, so only reachable objects are written.
            invokeMBean("com.sun.management:type=HotSpotDiagnostic", "dumpHeap",
                    new Object[] { dumpFile_.getAbsolutePath(), Boolean.valueOf(true) },
                    new String[] { String.class.getName(), "boolean" });
            final var json_ = new StringBuilder(256).append("{ ");
            JsonUtil.appendString(json_, true, "file", dumpFile_.getAbsolutePath());
            JsonUtil.appendField(json_, false, "bytes", dumpFile_.length());
            // The java path is added only when the jdk.compiler module is in the boot layer, and
            // names java.home/bin/java.
            if (ModuleLayer.boot().findModule("jdk.compiler").isPresent()) {
                JsonUtil.appendString(json_, false, "java", new File(System.getProperty("java.home"), "bin/java").getAbsolutePath());
            }
            json_.append(" }");
            return json_.toString();
        };
    }

    /**
     * The arguments go in as one String[] parameter. String.valueOf turns a null result into the
     * text null, which classHistogram then parses as no classes.
     */
    private static String runDiagnosticCommand(final String name_, final String... arguments_) {
        return String.valueOf(invokeMBean(
                "com.sun.management:type=DiagnosticCommand", name_, new Object[] { arguments_ },
                new String[] { String[].class.getName() }));
    }

    private static Object invokeMBean(final String name_, final String operation_,
                                      final Object[] arguments_, final String[] types_) {
        // Only JMException is caught; its cause chain is walked to the root, whose toString goes
        // into the IllegalStateException message, but the exception itself is not attached as a
        // cause.
        try {
            return ManagementFactory.getPlatformMBeanServer()
                    .invoke(new ObjectName(name_), operation_, arguments_, types_);
        } catch (final javax.management.JMException e_) {
            Throwable root_ = e_;
            while (root_.getCause() != null) {
                root_ = root_.getCause();
            }
            throw new IllegalStateException(name_ + " " + operation_ + " failed: " + root_);
        }
    }

    private final AgentDebugServer context_;
    /**
     * Replaced by every memorySnapshot; its referent is held only through this soft reference.
     */
    private SoftReference<Object> softReferenceSentinel_;
}
