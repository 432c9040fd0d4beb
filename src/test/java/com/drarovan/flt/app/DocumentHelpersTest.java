package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.file.ProjectFiles;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.FloatMainApp;
import unnamed.OpenProject;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/** The app's helpers that work on documents. */
class DocumentHelpersTest {
	private static StudioApp app;
	private static Thread eventThread;

	@BeforeAll
	static void startApp() throws Exception {
		System.setProperty("agent-debug.port", "0");
		app = new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance),
				Files.createTempDirectory("studio-temp").toFile());
		app.start();
		eventThread = new Thread(app::run, "event thread");
		eventThread.start();
	}

	@AfterAll
	static void quit() throws Exception {
		app.quit();
		eventThread.join(10000);
	}

	/** Runs the model work on the event thread, where documents live. */
	private static void onEventThread(Callable<?> work) throws Exception {
		CompletableFuture<Object> done = new CompletableFuture<>();
		app.asyncExec(() -> {
			try {
				done.complete(work.call());
			} catch (Throwable e) {
				done.completeExceptionally(e);
			}
		});
		done.get(10, TimeUnit.SECONDS);
	}

	private static Document read(String text) throws Exception {
		File file = Files.createTempFile("Project", ".bwproject").toFile();
		Files.writeString(file.toPath(), "drarovan-studio-project 1\n" + text + "master Master\n");
		return ProjectFiles.read(file);
	}

	@Test
	void aLoadedDocumentGetsTheSourcesTrackCountAndTheClipsFirst() throws Exception {
		onEventThread(() -> {
			Document source = read("name Source\ntrack false A\ntrack false B\ntrack false C\n");
			Document target = read("name Target\ntrack false Old\n");
			SelectionItem copied = new SelectionItem("Copied", false, List.of(), List.of());
			List<Object> told = new ArrayList<>();
			ResultCallback next = new ResultCallback() {
				@Override
				public void onSuccess(Object result) {
					told.add(result);
				}

				@Override
				public void onFailure(Exception exception) {
					told.add(exception);
				}
			};
			new DocumentLoadCallback(app, next, target, source, List.of(copied)).onSuccess(new OpenProject(target, new File("Target.bwproject")));
			assertEquals(List.of("Copied", "Old", "Track 2", "Track 3"), target.arrangement().items().stream().map(SelectionItem::name).toList());
			assertSame(target, copied.ancestor(Document.class));
			assertEquals(List.of(copied), target.selectionItems());
			assertEquals(List.of(target), told);
			return null;
		});
	}

	@Test
	void aDocumentSlotPlaysItsArrangementsClipsToTheEndOfTheLast() throws Exception {
		onEventThread(() -> {
			Document document = read("name Song\ntrack false A\nclip 4.0 2.5 0.0 2.5 0.0 2.5 false Late\ntrack false B\n"
					+ "clip 0.0 4.0 0.0 4.0 0.0 4.0 false Early\n");
			DocumentSlotSource slot = new DocumentSlotSource(app, document);
			assertEquals(List.of("Early", "Late"), slot.computeValue().clips().stream().map(clip -> ((ParameterEvent) clip).name()).toList());
			assertEquals(7L, slot.computeLength());
			return null;
		});
	}
}
