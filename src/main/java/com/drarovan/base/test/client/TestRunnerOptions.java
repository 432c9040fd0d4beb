/*
 * Collects test runner settings from environment variables and then from command-line arguments.
 * parseArguments reads the environment first, so any option given on the command line overrides
 * it. It consumes known options with their values and hands the first unrecognised argument, plus
 * everything after it, back to the caller. Invalid shard or assertion-config values log an error
 * and exit the process. All other values are stored as given and exposed through getters with
 * fixed defaults.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.io.TextFiles;
import unnamed.Checks;
import unnamed.IdFormatException;
import unnamed.IdParser;

public class TestRunnerOptions {
   /**
    * Loads options from environment variables. Options that are defined using environment variables are applied
    * automatically, but can be overridden by command line options.
    */
   private void loadFromEnvironment()
   {
      // Each loader changes its setting only when its variable is set and valid; otherwise the
      // default or earlier value stays.
      loadBasePortFromEnv();
      loadParallelCountFromEnv();
      loadMaxTestRunTimeFromEnv();
      loadStartupDelayFromEnv();

   }

   /**
    * Parses the given arguments.
    *
    * @param args the arguments to parse
    * @param remaining the first argument not matching any known option and all arguments after it are added to this list
    */
   public void parseArguments(final List<String> args, final List<String> remaining)
   {
      // Environment values are loaded before the loop so that command-line options assigned below
      // replace them.
      loadFromEnvironment();

      // Once set, every further argument goes to remaining unchecked, even if it looks like a
      // known option.
      boolean unbounded = false;
      for (int pos = 0; pos < args.size(); pos++) {
         final String arg = args.get(pos);

         if (unbounded) {
            remaining.add(arg);
         }
         else if (arg.startsWith("-")) {
            if (arg.equals("--port")) {
               // Options with a value take it from the next argument via ++pos; a missing value
               // makes args.get throw IndexOutOfBoundsException, and a non-numeric one makes
               // parseInt throw NumberFormatException, both to the caller.
               setBasePort(Integer.parseInt(args.get(++pos)));
            }
            else if (arg.equals("--processes")) {
               setProcesses(Integer.parseInt(args.get(++pos)));
            }
            else if (arg.equals("--test")) {
               setTestFilter(args.get(++pos));
            }
            else if (arg.equals("--test-category")) {
               setTestCategory(args.get(++pos));
            }
            else if (arg.equals("--always-category")) {
               // Unlike the other options, this one assigns the field directly, since there is no
               // setter.
               alwaysCategory = args.get(++pos);
            }
            else if (arg.equals("--shard")) {
               parseShard(args.get(++pos));
            }
            else if (arg.equals("--test-set")) {
               setTestSet(args.get(++pos));
            }
            else if (arg.equals("--xml-report")) {
               // File options are made absolute at parse time, so later changes of the working
               // directory do not change what they point to.
               setXmlReport(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--test-results")) {
               setTestResults(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--prev-test-results")) {
               setPrevTestResults(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--summary")) {
               setSummary(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--short-summary")) {
               setShortSummary(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--assert-config-file")) {
               final File file = new File(args.get(++pos)).getAbsoluteFile();
               try {
                  final List<String> lines = TextFiles.readLines(file, StandardCharsets.UTF_8);
                  // Every line of the file is passed to AssertionErrorFilter, which replaces the
                  // default critical-only policy.
                  setAssertionPolicy(new AssertionErrorFilter(lines));
               }
               catch (final Throwable e) {
                  Checks.log.error("Error loading assertion config file " + file, e);
                  System.exit(1);
               }
            }
            else if (arg.equals("--timeout")) {
               // Timeout, startup delay and maximum run time accept a minutes or seconds suffix;
               // see parseDuration.
               setTimeout(parseDuration(args.get(++pos)));
            }
            else if (arg.equals("--fail-on-connection-error")) {
               setFailOnConnectionError(true);
            }
            else if (arg.equals("--auto-correct")) {
               setAutoCorrect(true);
            }
            else if (arg.equals("--startup-delay")) {
               setStartupDelay(parseDuration(args.get(++pos)));
            }
            else if (arg.equals("--max-test-run-time")) {
               setMaxTestRunTime(parseDuration(args.get(++pos)));
            }
            else if (arg.equals("--tests-output-zip")) {
               setTestsOutputZip(new File(args.get(++pos)).getAbsoluteFile());
            }
            else if (arg.equals("--include-all-tests-in-output-zip")) {
               setIncludeAllTests(true);
            }
            else if (arg.equals("--max-relaunches")) {
               setMaxRelaunches(Integer.parseInt(args.get(++pos)));
            }
            else if (arg.equals("--option")) {
               final String option = args.get(++pos);
               // The split is at the first '=': "a=b=c" gives name "a" and value "b=c"; "a" alone
               // gives value "". A repeated name keeps the last value.
               final int pos2 = option.indexOf('=');
               final String name;
               final String value;
               if (pos2 < 0) {
                  name = option;
                  value = "";
               }
               else {
                  name = option.substring(0, pos2);
                  value = option.substring(pos2 + 1);
               }

               putOption(name, value);
            }
            else {
               // An unknown dash argument and a plain argument are treated alike: both end option
               // parsing.
               remaining.add(arg);
               unbounded = true;
            }
         }
         else {
            remaining.add(arg);
            unbounded = true;
         }
      }
   }

   private void setTestCategory(final String category)
   {
      testCategory = category;
   }

   public String getTestCategory()
   {
      return testCategory;
   }

   /**
    * Parses "i/n" or "i,j,.../n" with 1-based indices stored 0-based: "2,4/5" gives indices {1,3}
    * and count 5, while "6/5", "0/5" or "3" fail. The fields are assigned only after every index
    * passes the check.
    */
   private void parseShard(final String str)
   {
      final int slashPos = str.indexOf('/');
      try {
         if (slashPos < 0) {
            throw new NumberFormatException();
         }
         final String[] indices_ = str.substring(0, slashPos).split(",");
         final int count_ = Integer.parseInt(str.substring(slashPos + 1));
         final int[] indices = new int[indices_.length];
         for (int i = 0; i < indices.length; ++i) {
            indices[i] = Integer.parseInt(indices_[i].trim()) - 1;
            // The range check uses the count parsed from after the slash, so each index must lie
            // in 1..n as typed.
            if (indices[i] < 0 || indices[i] >= count_) {
               throw new NumberFormatException();
            }
         }
         shardIndices = indices;
         shardCount = count_;
         shard = str;
      }
      catch (final NumberFormatException e) {
         // Malformed numbers and out-of-range indices both arrive here as NumberFormatException;
         // the process exits with status 1.
         Checks.log.error("Invalid --shard \"" + str + "\", expected i/n or i,j/n with 1 <= i <= n");
         System.exit(1);
      }
   }

   public int[] getShardIndices()
   {
      return shardIndices;
   }

   public String getAlwaysCategory()
   {
      return alwaysCategory;
   }

   public String getShard()
   {
      return shard;
   }

   public int getShardCount()
   {
      return shardCount;
   }

   /**
    * Returns seconds: "2m" gives 120.0, "30s" gives 30.0 and "45" gives 45.0. Other text makes
    * Double.parseDouble throw NumberFormatException.
    */
   private static double parseDuration(final String str)
   {
      if (str.endsWith("m")) {
         return Double.parseDouble(str.substring(0, str.length() - 1)) * 60;
      }
      if (str.endsWith("s")) {
         return Double.parseDouble(str.substring(0, str.length() - 1));
      }
      return Double.parseDouble(str);
   }

   public int getBasePort()
   {
      return basePort;
   }

   public void setBasePort(final int basePort)
   {
      this.basePort = basePort;
   }

   public int getProcesses()
   {
      return processes;
   }

   public void setProcesses(final int processes)
   {
      this.processes = processes;
   }

   public String getTestFilter()
   {
      return testFilter;
   }

   public void setTestFilter(final String testFilter)
   {
      this.testFilter = testFilter;
   }

   public String getTestSet()
   {
      return testSet;
   }

   public void setTestSet(final String value)
   {
      testSet = value;
   }

   public File getXmlReport()
   {
      return xmlReport;
   }

   public void setXmlReport(final File xmlReport)
   {
      this.xmlReport = xmlReport;
   }

   public File getTestResults()
   {
      return testResults;
   }

   public void setTestResults(final File testResults)
   {
      this.testResults = testResults;
   }

   public AssertionPolicy getAssertionPolicy()
   {
      return assertionPolicy;
   }

   public void setAssertionPolicy(final AssertionPolicy assertionPolicy)
   {
      this.assertionPolicy = assertionPolicy;
   }

   public File getSummary()
   {
      return summary;
   }

   public void setSummary(final File summary)
   {
      this.summary = summary;
   }

   public File getShortSummary()
   {
      return shortSummary;
   }

   public void setShortSummary(final File shortSummary)
   {
      this.shortSummary = shortSummary;
   }

   public double getTimeout()
   {
      return timeout;
   }

   public void setTimeout(final double timeout)
   {
      this.timeout = timeout;
   }

   public Map<String, String> getOptions()
   {
      // The wrapper is a read-only view, so later putOption calls show through it.
      return Collections.unmodifiableMap(options);
   }

   public void putOption(final String name, final String value)
   {
      options.put(name, value);
   }

   public File getPrevTestResults()
   {
      return prevTestResults;
   }

   public void setPrevTestResults(final File prevTestResults)
   {
      this.prevTestResults = prevTestResults;
   }

   public File getTestsOutputZip()
   {
      return testsOutputZip;
   }

   public void setTestsOutputZip(final File testsOutputZip)
   {
      this.testsOutputZip = testsOutputZip;
   }

   public boolean isIncludeAllTests()
   {
      return includeAllTests;
   }

   public void setIncludeAllTests(final boolean includeAllTests)
   {
      this.includeAllTests = includeAllTests;
   }

   private void loadBasePortFromEnv()
   {
      // The explicit base port takes precedence; the executor number is consulted only when this
      // variable is unset.
      final String envName = "BWTEST_BASE_PORT";
      final String portStr = System.getenv(envName);
      if (portStr != null) {
         try {
            setBasePort(IdParser.parse(portStr));
         }
         catch (final IdFormatException e) {
            Checks.log.error("Could not parse base port variable " + envName, e);
         }
      }
      else {
         final String envName2 = "EXECUTOR_NUMBER";
         final String numberStr = System.getenv(envName2);
         if (numberStr != null) {
            try {
               final int number = IdParser.parse(numberStr);
               if (number >= 0) {
                  // Each executor gets a block of 100 ports: executor 0 gives 2345 and executor 3
                  // gives 2645.
                  setBasePort(2345 + number * 100);
               }
               else {
                  Checks.log.error("Invalid executor number in variable " + envName2 + ": " + number);
               }
            }
            catch (final IdFormatException e) {
               Checks.log.error("Could not parse executor number variable " + envName2, e);
            }
         }
      }
   }

   private void loadParallelCountFromEnv()
   {
      final String envName = "BWTEST_PARALLEL_COUNT";
      final String str = System.getenv(envName);
      if (str != null) {
         try {
            final int count = IdParser.parse(str);
            // Zero or negative counts are logged and leave the process count unchanged.
            if (count > 0) {
               setProcesses(count);
            }
            else {
               Checks.log
                  .error("Invalid number of parallel processes specified in variable " + envName + ": " + count);
            }
         }
         catch (final IdFormatException e) {
            Checks.log.error("Could not parse parallel process count variable " + envName, e);
         }
      }
   }

   private void loadStartupDelayFromEnv()
   {
      final String envName = "BWTEST_STARTUP_DELAY";
      final String str = System.getenv(envName);
      if (str != null) {
         try {
            // The whole number from IdParser is stored directly; it does not go through
            // parseDuration, so the m and s suffixes are not accepted here.
            this.setStartupDelay(IdParser.parse(str));
         }
         catch (final IdFormatException e) {
            Checks.log.error("Could not parse startup delay variable " + envName, e);
         }
      }
   }

   private void loadMaxTestRunTimeFromEnv()
   {
      final String envName = "BWTEST_MAX_TEST_RUN_TIME";
      final String str = System.getenv(envName);
      if (str != null) {
         try {
            // As with the startup delay, only a plain whole number is accepted from this variable.
            this.setMaxTestRunTime(IdParser.parse(str));
         }
         catch (final IdFormatException e) {
            Checks.log.error("Could not parse maximum test run time delay variable " + envName, e);
         }
      }
   }

   // configuration

   private int processes = 1;
   /**
    * Null means no test filter was given.
    */
   private String testFilter = null;
   private File xmlReport = null;
   private File testResults = null;
   private File prevTestResults = null;
   private File testsOutputZip = null;
   private boolean includeAllTests = false;
   /**
    * Without --assert-config-file, only violations of CRITICAL severity or above count as errors.
    */
   private AssertionPolicy assertionPolicy = AssertionPolicy.treatCriticalAsError;
   private File summary = null;
   private File shortSummary = null;
   /**
    * Zero until --timeout is given.
    */
   private double timeout = 0.0;
   /**
    * Also the base for the EXECUTOR_NUMBER offset in loadBasePortFromEnv.
    */
   private int basePort = 2345;
   private double startupDelay = 0.0;
   /**
    * In the seconds that parseDuration produces, unless set from the environment or with
    * --max-test-run-time.
    */
   private double maxTestRunTime = 300;
   /**
    * Filled only by --option and putOption.
    */
   private final Map<String, String> options = new HashMap<>();
   private String testSet = "all";
   private String testCategory = "";
   /**
    * Together with a count of 1, this default equals what parseShard stores for "1/1".
    */
   private int[] shardIndices = { 0 };
   private int shardCount = 1;
   /**
    * Stays null unless --shard parsed successfully; it then holds the argument text as typed.
    */
   private String shard = null;
   private String alwaysCategory = null;
   private boolean failOnConnectionError;
   private boolean autoCorrect;
   private int maxRelaunches = 0;

   public void setFailOnConnectionError(final boolean failOnConnectionError)
   {
      this.failOnConnectionError = failOnConnectionError;
   }

   public boolean isFailOnConnectionError()
   {
      return failOnConnectionError;
   }

   public void setAutoCorrect(final boolean autoCorrect)
   {
      this.autoCorrect = autoCorrect;
   }

   public boolean isAutoCorrect()
   {
      return autoCorrect;
   }

   public int getMaxRelaunches()
   {
      return maxRelaunches;
   }

   public void setMaxRelaunches(int maxRelaunches)
   {
      this.maxRelaunches = maxRelaunches;
   }

   public double getStartupDelay()
   {
      return startupDelay;
   }

   public void setStartupDelay(final double startupDelay)
   {
      this.startupDelay = startupDelay;
   }

   public double getMaxTestRunTime()
   {
      return maxTestRunTime;
   }

   public void setMaxTestRunTime(final double maxTestRunTime)
   {
      this.maxTestRunTime = maxTestRunTime;
   }
}
