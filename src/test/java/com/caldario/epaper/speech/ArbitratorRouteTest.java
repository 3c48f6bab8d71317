package com.caldario.epaper.speech;

import com.caldario.epaper.StartApp;
import com.lorsano.engine.Engine;
import com.lorsano.engine.ErrorCode;
import com.lorsano.engine.ErrorInfo;
import com.lorsano.engine.ErrorKind;
import com.lorsano.engine.EvalOptions;
import com.lorsano.engine.Listener;
import com.lorsano.engine.LorsaNoSDKFactory;
import com.lorsano.engine.StopReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The Arbitrator's route choice and its fall-back (private protocol, its IP on port 80, HTTP). */
@RunWith(RobolectricTestRunner.class)
public class ArbitratorRouteTest {
    /** What an evaluation ended with: the result JSON or the error. */
    static volatile Object outcome;

    /**
     * A dead private port falls back through port 80 to HTTP, which scores; HTTP is then chosen first
     * (15 minutes); a server set in the SDK itself runs the private route alone, without fall-back.
     */
    @Test
    public void deadPrivateRouteFallsBackToHttp() throws Exception {
        if (StartApp.server == null) {
            StartApp.server = StubServer.start();
        }
        Speech.device();
        String port = System.getProperty("speech.server.port");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        try (ServerSocket idle = new ServerSocket(0)) {
            System.setProperty("speech.server.port", String.valueOf(closed));
            assertScored(evaluate());
            System.setProperty("speech.server.port", String.valueOf(idle.getLocalPort()));
            assertScored(evaluate());
            idle.setSoTimeout(1);
            try {
                idle.accept();
                fail("the private route was tried");
            } catch (SocketTimeoutException expected) {
                // straight to HTTP
            }
            server(closed);
            Object error = evaluate();
            assertTrue(String.valueOf(error), error instanceof ErrorInfo && ((ErrorInfo) error).kind == ErrorKind.Network);
        } finally {
            server(0);
            System.setProperty("speech.server.port", port);
        }
    }

    private static void assertScored(Object json) {
        assertTrue(String.valueOf(json), String.valueOf(json).matches(".*\"sample\":\"good morning\".*\"score\":[1-9]\\d*,.*"));
    }

    /** The SDK's own server setting (EngineImpl.userId/userType: host and port); 0 clears it. */
    private static void server(int port) {
        Class<?> impl = ReflectionHelpers.loadClass(ArbitratorRouteTest.class.getClassLoader(), "com.lorsano.engine.EngineImpl");
        ReflectionHelpers.setStaticField(impl, "userId", port == 0 ? null : "127.0.0.1");
        ReflectionHelpers.setStaticField(impl, "userType", port);
    }

    /** 1.5 s of voice through the SDK with private and offline evaluation not side by side. */
    private static Object evaluate() {
        outcome = null;
        Engine engine = LorsaNoSDKFactory.createEngine(RuntimeEnvironment.getApplication(), new EvalOptions("good morning"),
                new Listener() {
                    public void onStart(Engine e, int warnCode) { }

                    public void onStop(Engine e, String json, boolean offline, String url, StopReason reason) {
                        outcome = json;
                    }

                    public void onAudioData(Engine e, byte[] data, int offset, int length) { }

                    public void onVolume(Engine e, int volume) { }

                    public void onError(Engine e, ErrorInfo info, ErrorCode code) {
                        outcome = info;
                    }
                });
        StartApp.settle(1500);
        engine.stop();
        for (int i = 0; i < 100 && outcome == null; i++) {
            StartApp.settle(100);
        }
        return outcome;
    }
}
