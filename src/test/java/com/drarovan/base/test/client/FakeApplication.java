/*
 * Runs a fake server on the loopback interface, on a daemon thread, for a single connection. The
 * constructor binds a free port and starts run. run accepts the runner, reads its greeting, writes
 * fixed environment info and a tree of one suite with three tests, then hands the stream to serve.
 * serve answers requests until opcode 1 arrives or the runner closes the socket. Every string on
 * the wire is an int byte count followed by UTF-8 bytes.
 */
package com.drarovan.base.test.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A test server on this machine that speaks the runner's protocol, for one connection. It has one
 * suite "Suite" of the tests "testA", "testB" and "testC", each with a time limit of one second.
 * Each test's reply is given by the map: "pass", "fail" (a critical state check), "log" (a Nitro
 * assertion) or "hang" (no reply).
 */
final class FakeApplication implements Runnable
{
   final ServerSocket server;
   private final Map<String, String> replies;

   FakeApplication(final Map<String, String> replies) throws IOException
   {
      // Port 0 lets the system choose a free port, which getPort reports. Binding here, before the
      // thread starts, makes getPort valid as soon as the constructor returns.
      server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      this.replies = replies;
      final Thread thread = new Thread(this, "Fake application");
      thread.setDaemon(true);
      thread.start();
   }

   int getPort()
   {
      return server.getLocalPort();
   }

   @Override
   public void run()
   {
      // The try-with-resources closes both the server and the socket when run ends, so no second
      // connection is ever accepted.
      try (ServerSocket s = server; Socket socket = s.accept()) {
         final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
         final DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
         // The greeting is read and discarded in this order: two modified-UTF strings, an int,
         // then a length-prefixed string. Reading any of them differently would leave serve
         // reading opcodes from the middle of a value.
         in.readUTF();
         in.readUTF();
         in.readInt();
         readString(in);
         for (final String info : List.of("1.0", "/work", "build-7", "Linux"))
            writeString(out, info);
         out.writeInt(3);
         out.writeLong(ProcessHandle.current().pid());
         out.writeBoolean(false);
         out.writeInt(0);
         out.writeBoolean(false);
         out.writeInt(18);
         // the root, without results, holding one suite of three tests
         out.writeInt(0);
         out.writeInt(1);
         writeNode(out, "Suite", true);
         out.writeInt(0);
         out.writeInt(3);
         for (final String test : List.of("testA", "testB", "testC")) {
            writeNode(out, test, false);
            out.writeDouble(1.0);
            out.writeBoolean(false);
            out.writeInt(0);
            out.writeBoolean(false);
            out.writeBoolean(true);
         }
         out.flush();
         serve(in, out);
      }
      catch (final IOException e) {
         // the runner closed the connection
      }
   }

   private void serve(final DataInputStream in, final DataOutputStream out) throws IOException
   {
      while (true) {
         final int opcode = in.readUnsignedByte();
         switch (opcode) {
         case 14 -> {
            final String path = readString(in);
            // Only the text after the last slash picks the reply: "Suite/testB" gives "testB", and
            // a path without a slash is used whole because lastIndexOf returns -1.
            final String reply = replies.get(path.substring(path.lastIndexOf('/') + 1));
            // A "hang" reply writes nothing and goes back to reading, so the runner gets no answer
            // for that test.
            if (reply.equals("hang"))
               continue;
            if (reply.equals("fail")) {
               out.writeInt(1);
               out.writeInt(1);
               writeString(out, "Track count is negative");
               writeString(out, "com.example.Tracks.check(Tracks.java:42)");
               out.writeInt(4);
               out.writeInt(0);
               writeString(out, "TRACKS");
               writeString(out, "");
               writeString(out, "");
               out.writeBoolean(false);
            }
            else if (reply.equals("log")) {
               out.writeInt(1);
               out.writeInt(3);
               writeString(out, "Voice count is negative");
               writeString(out, "synth.nitro:7");
               out.writeInt(2);
               out.writeInt(0);
            }
            else {
               out.writeInt(0);
            }
            // Each reply that is written ends with this double and int, and the flush hands it to
            // the runner at once.
            out.writeDouble(0.25);
            out.writeInt(-1);
            out.flush();
         }
         case 11 -> {
            // Opcode 11 carries three strings, which are read only to keep the stream in step.
            readString(in);
            readString(in);
            readString(in);
         }
         case 1 -> {
            return;
         }
         // Any other opcode is skipped without reading anything further.
         default -> {
         }
         }
      }
   }

   /**
    * Writes the node's name, its suite flag, the name twice more, then an empty string.
    */
   private static void writeNode(final DataOutputStream out, final String name, final boolean suite) throws IOException
   {
      writeString(out, name);
      out.writeBoolean(suite);
      writeString(out, name);
      writeString(out, name);
      writeString(out, "");
   }

   private static String readString(final DataInputStream in) throws IOException
   {
      // If the stream ends before the stated byte count, readFully throws EOFException, an
      // IOException that run's catch ends quietly.
      final byte[] bytes = new byte[in.readInt()];
      in.readFully(bytes);
      return new String(bytes, StandardCharsets.UTF_8);
   }

   private static void writeString(final DataOutputStream out, final String text) throws IOException
   {
      final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      out.writeInt(bytes.length);
      out.write(bytes);
   }
}
