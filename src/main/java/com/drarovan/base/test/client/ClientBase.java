/*
 * The base for client handles that reach a node of the executor's tree from any thread. The three
 * helpers hand work to the executor's queue, either queued for later or awaited. findNode and
 * writeJUnitReport use the awaited form, so the tree is only read on that thread while the results
 * come back to the caller.
 */
package com.drarovan.base.test.client;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * A handle on one node of the executor's test tree for code on other threads: it runs every access
 * to the node on the executor's thread.
 */
public abstract class ClientBase
{
   protected final ClientSettings settings;
   protected final ClientDelegate delegate;

   protected ClientBase(final ClientSettings settings, final ClientDelegate delegate)
   {
      this.settings = settings;
      this.delegate = delegate;
   }

   public ClientDelegate getDelegate()
   {
      return delegate;
   }

   /** Runs the task on the executor's thread later. */
   protected void execute(final Runnable task)
   {
      settings.getExecutor().getClientConfig().run(task);
   }

   /** Runs the task on the executor's thread and waits for it. */
   protected void executeSync(final Runnable task)
   {
      settings.getExecutor().getClientConfig().runAndWait(task);
   }

   /** Computes a value on the executor's thread and waits for it. */
   protected <T> T query(final Supplier<T> query)
   {
      return settings.getExecutor().getClientConfig().supplyAndWait(query);
   }

   /**
    * Finds the node at the given path below this one, for example "Issues/Issue1234Test".
    *
    * @return a client for the node, or null when there is no such node
    */
   public AbstractTestClient findNode(final String path)
   {
      final ClientDelegate node = query(() -> delegate.findNode(path));
      // The node is found on the executor's thread, but the client that wraps it is made on the
      // caller's thread.
      return node == null ? null : settings.clientFor(node);
   }

   /**
    * Writes this node's tests as a JUnit XML report, creating the file's folder if needed.
    */
   public void writeJUnitReport(final File file) throws IOException
   {
      // getAbsoluteFile gives a bare name like "report.xml" the working directory as its parent;
      // without it, getParentFile would return null and no folder would be made.
      final File parent = file.getAbsoluteFile().getParentFile();
      if (parent != null)
         parent.mkdirs();
      // The file is created or emptied here, before the report is built, so a report that fails
      // leaves the file empty.
      try (Writer writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(file)),
         StandardCharsets.UTF_8)) {
         final String report = query(() -> {
            final java.io.StringWriter text = new java.io.StringWriter();
            try {
               delegate.writeJUnitReport(text);
            }
            catch (final IOException e) {
               // A Supplier cannot throw a checked exception, so the IOException is wrapped here
               // and the catch below unwraps it, letting callers see the original IOException.
               throw new java.io.UncheckedIOException(e);
            }
            return text.toString();
         });
         writer.write(report);
      }
      catch (final java.io.UncheckedIOException e) {
         throw e.getCause();
      }
   }
}
