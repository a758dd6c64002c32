package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import yueyunserver.YueYunServer;

/**
 * The start command: runs the app under Robolectric (its host here). Starts the backend replacement
 * unless -Dyueyun.server is given, then opens the activity named in args[0] (default: the manifest's
 * launcher), prints the screen's visible texts and writes a PNG of it (see {@link StartRun}).
 */
public class Start {
    public static void main(String[] args) throws Exception {
        YueYunServer server = null;
        if (System.getProperty("yueyun.server") == null) {
            server = YueYunServer.start(0);
            System.setProperty("yueyun.server", server.baseUrl());
        }
        System.out.println("backend: " + System.getProperty("yueyun.server"));
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("start.activity", args[0]);
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
