/*
 * Drives the package manager of the application under test from a test thread. Each call runs on
 * the engine thread through runOnEngine or callOnEngine, and the test thread then blocks on a
 * WaitingAsyncTaskCompletedListener until the engine reports the work done. installContentPacks
 * keeps test bots on one machine from installing at the same time by holding an OS file lock on a
 * file in the user's home directory. While it holds that lock it first refreshes the package state
 * and then installs packages, in that order.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;
import com.drarovan.flt.packaging.manager.PackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import unnamed.TimedSection;
import unnamed.FloatAppTestsModule;

public class TestPackageManager extends TestModelObject
{
    public TestPackageManager(DrarovanStudioTest test, PackageManager manager)
    {
        super(test, manager);
    }

    public File getInstallLockFile()
    {
        // The lock file is read on the engine thread and then checked to exist on disk before it
        // is returned.
        File file = callOnEngine(() -> ((PackageManager)model).getInstallLock().getFile());
        wrapFile(file).checkExists();
        return file;
    }

    public void refreshEntireState()
    {
        TimedSection section = TimedSection.begin("TestPackageManager.refreshEntireState");

        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        // The listener's taskCompleted is passed in as the completion callback, and
        // waitForCompletion below blocks for at most one minute.
        runOnEngine(() -> ((PackageManager)model).refreshEntireState(taskListener::taskCompleted));
        taskListener.waitForCompletion(1, TimeUnit.MINUTES);

        section.end();
    }

    public void installContentPacks(boolean optional) throws IOException, InterruptedException
    {
        // Every process of the same user resolves this same path, so test bots running side by
        // side contend for one lock.
        Path lockFilePath = Path.of(System.getProperty("user.home"), ".DrarovanStudioTestBots-package-install.lock");
        // try-with-resources closes resources in reverse order, so the lock is released before its
        // channel is closed; CREATE makes the file on first use.
        try (var lockChannel = FileChannel.open(lockFilePath, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
             var lock = acquireInstallLock(lockChannel, lockFilePath)) {
            refreshEntireState();
            installRequiredPackagesForTesting(optional);
        }
    }

    // Waits until no other test bot on this machine holds the installation lock file
    private static FileLock acquireInstallLock(FileChannel lockChannel, Path lockFilePath)
        throws IOException, InterruptedException
    {
        long lastInfoTime = System.currentTimeMillis();
        final long start = lastInfoTime;
        for (;;) {
            // tryLock returns null at once when another process holds the lock instead of
            // blocking, which lets this loop enforce its own timeout and logging.
            FileLock lock = lockChannel.tryLock();
            if (lock != null) {
                return lock;
            }
            long now = System.currentTimeMillis();
            // Gives up 30 minutes after the first attempt: a wait starting at t=0 throws at the
            // first poll after 1,800,000 ms.
            if (now - start > 30 * 60 * 1000L) {
                throw new IOException(
                    "Another test bot has been installing content packs for more than 30 minutes, holding " + lockFilePath);
            }
            // With polls every 500 ms, a message is logged at most about once every 30 seconds,
            // not on every poll.
            if (now - lastInfoTime > 30 * 1000L) {
                FloatAppTestsModule.moduleInfo.info("Waiting for another test bot to finish installing content packs ("
                    + lockFilePath + ")");
                lastInfoTime = now;
            }
            Thread.sleep(500);
        }
    }

    public void installRequiredPackagesForTesting(boolean optional)
    {
        TimedSection section = TimedSection.begin("TestPackageManager.installRequiredPackagesForTesting");

        WaitingAsyncTaskCompletedListener taskListener = new WaitingAsyncTaskCompletedListener();
        // optional picks the install call that also takes optional packages; both calls complete
        // through the same listener, which is waited on for up to 30 minutes.
        if (optional) {
            runOnEngine(() -> ((PackageManager)model).installPackagesWithOptional(taskListener));
        } else {
            runOnEngine(() -> ((PackageManager)model).installRequiredPackages(taskListener));
        }

        taskListener.waitForCompletion(30, TimeUnit.MINUTES);

        section.end();
    }
}
