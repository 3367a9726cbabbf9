/*
 * A single Runnable whose kind, fixed at construction, picks one of several unrelated jobs in
 * run(). The jobs are housekeeping on the scheduler pool map, an EmojiCompat load, a measurement
 * call, a pass over the view trees of two TreeWalker singletons, and posting tasks to the
 * TreeWalker handlers. Kinds 0, 4, 5 and any value without a case do nothing, and that includes
 * the kinds 10 and 11 held by two of the static instances. The tree-walk branches mutate shared
 * TreeWalker state in a fixed order: reset, scan sessions, build trees, then report timing.
 */
package io.reactivex.internal.functions;

import android.os.Handler;
import android.view.View;

import androidx.core.os.TraceCompat;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.gms.internal.measurement.zzkm;
import com.iab.omid.library.amazon.walking.TreeWalker;

import io.reactivex.internal.schedulers.SchedulerPoolFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    public static final TaskRunnable measurementInitTask;
    public static final TaskRunnable idleTask;
    public static final TaskRunnable idleTaskEleven;
    /**
     * Chooses the branch in run() and in toString(); it never changes after construction.
     */
    public final int kind;

    public TaskRunnable(int kind) {

        this.kind = kind;
    }

    // Unused no-op members.
    private void noOp() {}
    private void skip() {}
    private void pass() {}
    private void idle() {}
    private void rest() {}

    @Override
    public final void run()
    {
        switch (kind) {
            case 0:
                //Nothing to do.
                break;
            case 1:
                // Drop pools that were shut down and purge cancelled tasks from the others.
                for (final ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(SchedulerPoolFactory.b.keySet())) {

                    if (executor.isShutdown()) {
                        SchedulerPoolFactory.b.remove(executor);
                        continue;
                    }
                    // Live executors stay registered in the map.
                    executor.purge();
                }

                break;
            case 2:
                zzkm.zzc();
                break;
            case 3:
                try {
                    TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // EmojiCompat.get() is only reached once a configuration exists. The finally
                    // block closes the trace section even if load() throws, keeping begin and end
                    // paired.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    TraceCompat.endSection();
                }
                break;
            case 4:
            case 5:
                break;
            case 6: {
                /* Reset flag indicators. This is a new tree. */
                final TreeWalker omidTreeWalker = TreeWalker.getInstance();
                // These resets must come before the session scan below, which may set c back to
                // true.
                omidTreeWalker.b = 0;
                omidTreeWalker.d.clear();
                omidTreeWalker.c = false;

                for (final com.iab.omid.library.amazon.adsession.a_2 adSession : com.iab.omid.library.amazon.internal.c_2.c().a()) {
                    // One session whose e() returns true is enough to set the flag, so the scan
                    // stops there.
                    if (adSession.e()) {
                        omidTreeWalker.c = true;
                        break;
                    }
                }

                // Records the start time for the elapsed-time report at the end of this branch.
                omidTreeWalker.h_2 = com.iab.omid.library.amazon.utils.f_2.b();

                final com.iab.omid.library.amazon.walking.b_2 treeWalkerHelper = omidTreeWalker.g;
                final com.iab.omid.library.amazon.walking.a_2 viewTreeTracker = omidTreeWalker.f;

                // Called before b() and c() are read below.
                viewTreeTracker.e();

                final long begin = com.iab.omid.library.amazon.utils.f_2.b();

                final com.iab.omid.library.amazon.processor.b_2 processorFactory = omidTreeWalker.e;
                final com.iab.omid.library.amazon.processor.a_2 rootProcessor = processorFactory.a();

                // Build one JSON tree per tracked root view.
                if (viewTreeTracker.b().size() > 0) {
                    for (final String windowId : viewTreeTracker.b()) {
                        // A fresh root node for each id keeps each window's tree separate from the
                        // others.
                        final JSONObject rootNode = rootProcessor.a(null);
                        final View windowView = viewTreeTracker.a(windowId);
                        final com.iab.omid.library.amazon.processor.a_2 viewProcessor = processorFactory.b();
                        final String hostPackage = viewTreeTracker.b(windowId);
                        // When the tracker returns no string for this id, the view state is
                        // skipped, but the root node is still finished and passed on.
                        if (hostPackage != null) {
                            final JSONObject viewState = viewProcessor.a(windowView);
                            com.iab.omid.library.amazon.utils.c_2.a(viewState, windowId);
                            com.iab.omid.library.amazon.utils.c_2.b(viewState, hostPackage);
                            com.iab.omid.library.amazon.utils.c_2.a(rootNode, viewState);
                        }
                        com.iab.omid.library.amazon.utils.c_2.b(rootNode);
                        // Each window gets its own single-element id set, paired with the shared
                        // start time begin.
                        final HashSet<String> ids = new HashSet<>();
                        ids.add(windowId);
                        treeWalkerHelper.a(rootNode, ids, begin);
                    }
                }

                // With a non-empty c() set, one combined tree is built and passed along with that
                // set; otherwise the helper's no-argument b() is called instead.
                if (viewTreeTracker.c().size() > 0) {
                    final JSONObject rootNode = rootProcessor.a(null);
                    final com.iab.omid.library.amazon.walking.c_2 parentViewType = com.iab.omid.library.amazon.walking.c_2.PARENT_VIEW;
                    rootProcessor.a(null, rootNode, omidTreeWalker, true, false);
                    com.iab.omid.library.amazon.utils.c_2.b(rootNode);
                    treeWalkerHelper.b(rootNode, viewTreeTracker.c(), begin);

                    // Sessions receive d only when the earlier scan set c.
                    if (omidTreeWalker.c == true) {
                        for (final com.iab.omid.library.amazon.adsession.a_2 adSession : com.iab.omid.library.amazon.internal.c_2.c().a()) {
                            adSession.a(omidTreeWalker.d);
                        }
                    }
                } else {
                    treeWalkerHelper.b();
                }

                // Called once both tree passes are done, before the timing report.
                viewTreeTracker.a();

                //Time keeper information.
                //Delta is broken into two types: NANO and MILLI
                final long end = com.iab.omid.library.amazon.utils.f_2.b();
                // Elapsed time since h_2 was set at the start of the branch. Loggers get it in
                // milliseconds by integer division, so 2,750,000 ns becomes 2 ms; nano loggers
                // also get the exact nanoseconds.
                final long timeSpentNanos = end - omidTreeWalker.h_2;

                if (omidTreeWalker.a.size() > 0) {
                    for (final TreeWalker.TreeWalkerTimeLogger logger : (ArrayList<TreeWalker.TreeWalkerTimeLogger>) omidTreeWalker.a) {
                        // Each logger receives the counter b together with the time.
                        logger.onTreeProcessed(omidTreeWalker.b, timeSpentNanos / 1000000L);
                        if (logger instanceof TreeWalker.TreeWalkerNanoTimeLogger) {
                            ((TreeWalker.TreeWalkerNanoTimeLogger) logger).onTreeProcessedNano(omidTreeWalker.b, timeSpentNanos);
                        }
                    }

                }
            }
            break;
            case 7: {
                final Handler handler = TreeWalker.k;
                if (handler != null) {
                    // Posts l at once and m after 200 ms; when no handler is set, nothing is
                    // scheduled.
                    handler.post(TreeWalker.l);
                    TreeWalker.k.postDelayed(TreeWalker.m, 200L);
                }
            }
            break;
            case 8: {
                /* Reset flag indicators. This is a new tree. */
                final com.iab.omid.library.nativo.walking.TreeWalker omidTreeWalker = com.iab.omid.library.nativo.walking.TreeWalker.getInstance();
                // Repeats the kind 6 sequence on the second TreeWalker, using g() as the session
                // test and adding one extra call after the timing report.
                omidTreeWalker.b = 0;
                omidTreeWalker.d.clear();
                omidTreeWalker.c = false;

                for (final com.iab.omid.library.nativo.adsession.a_2 adSession : com.iab.omid.library.nativo.internal.c_2.c().a()) {
                    if (adSession.g()) {
                        omidTreeWalker.c = true;
                        break;
                    }
                }

                omidTreeWalker.h_2 = com.iab.omid.library.nativo.utils.f_2.b();

                final com.iab.omid.library.nativo.walking.b_2 treeWalkerHelper = omidTreeWalker.g;
                final com.iab.omid.library.nativo.walking.a_2 viewTreeTracker = omidTreeWalker.f;

                viewTreeTracker.e();

                final long begin = com.iab.omid.library.nativo.utils.f_2.b();

                final com.iab.omid.library.nativo.processor.b_2 processorFactory = omidTreeWalker.e;
                final com.iab.omid.library.nativo.processor.a_2 rootProcessor = processorFactory.a();

                // Build one JSON tree per tracked root view.
                if (viewTreeTracker.b().size() > 0) {
                    // Each id from the tracker's b() set yields its own root node and id set,
                    // exactly as in kind 6.
                    for (final String windowId : viewTreeTracker.b()) {
                        final JSONObject rootNode = rootProcessor.a(null);
                        final View windowView = viewTreeTracker.a(windowId);
                        final com.iab.omid.library.nativo.processor.a_2 viewProcessor = processorFactory.b();
                        final String hostPackage = viewTreeTracker.b(windowId);
                        if (hostPackage != null) {
                            final JSONObject viewState = viewProcessor.a(windowView);
                            com.iab.omid.library.nativo.utils.c_2.a(viewState, windowId);
                            com.iab.omid.library.nativo.utils.c_2.b(viewState, hostPackage);
                            com.iab.omid.library.nativo.utils.c_2.a(rootNode, viewState);
                        }
                        com.iab.omid.library.nativo.utils.c_2.b(rootNode);
                        final HashSet<String> ids = new HashSet<>();
                        ids.add(windowId);
                        treeWalkerHelper.a(rootNode, ids, begin);
                    }
                }

                if (viewTreeTracker.c().size() > 0) {
                    final JSONObject rootNode = rootProcessor.a(null);
                    final com.iab.omid.library.nativo.walking.c_2 parentViewType = com.iab.omid.library.nativo.walking.c_2.PARENT_VIEW;
                    // The combined tree is filled from the TreeWalker itself before it is finished
                    // and passed with the c() set.
                    rootProcessor.a(null, rootNode, omidTreeWalker, true, false);
                    com.iab.omid.library.nativo.utils.c_2.b(rootNode);
                    treeWalkerHelper.b(rootNode, viewTreeTracker.c(), begin);

                    if (omidTreeWalker.c == true) {
                        for (final com.iab.omid.library.nativo.adsession.a_2 adSession : com.iab.omid.library.nativo.internal.c_2.c().a()) {
                            adSession.a(omidTreeWalker.d);
                        }
                    }
                } else {
                    treeWalkerHelper.b();
                }

                viewTreeTracker.a();

                //Time keeper information.
                //Delta is broken into two types: NANO and MILLI
                final long end = com.iab.omid.library.nativo.utils.f_2.b();
                final long timeSpentNanos = end - omidTreeWalker.h_2;

                if (omidTreeWalker.a.size() > 0) {
                    for (final com.iab.omid.library.nativo.walking.TreeWalker.TreeWalkerTimeLogger logger : (ArrayList<com.iab.omid.library.nativo.walking.TreeWalker.TreeWalkerTimeLogger>) omidTreeWalker.a) {
                        logger.onTreeProcessed(omidTreeWalker.b, timeSpentNanos / 1000000L);
                        if (logger instanceof com.iab.omid.library.nativo.walking.TreeWalker.TreeWalkerNanoTimeLogger) {
                            ((com.iab.omid.library.nativo.walking.TreeWalker.TreeWalkerNanoTimeLogger) logger).onTreeProcessedNano(omidTreeWalker.b, timeSpentNanos);
                        }
                    }

                }

                // Only this branch makes this final call, and it runs after every logger has been
                // notified.
                com.iab.omid.library.nativo.internal.j.b().a();
            }
            break;
            case 9: {
                final Handler handler = com.iab.omid.library.nativo.walking.TreeWalker.k;
                if (handler != null) {
                    handler.post(com.iab.omid.library.nativo.walking.TreeWalker.l);
                    // Uses the same scheduling as kind 7, on the second TreeWalker's handler.
                    com.iab.omid.library.nativo.walking.TreeWalker.k.postDelayed(com.iab.omid.library.nativo.walking.TreeWalker.m, 200L);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Only kind 0, the branch that does nothing, gives a name of its own.
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    static {

        // Kinds 10 and 11 have no case in run(), so those two instances do nothing when run.
        measurementInitTask = new TaskRunnable(2);
        idleTask = new TaskRunnable(10);
        idleTaskEleven = new TaskRunnable(11);
    }
}
