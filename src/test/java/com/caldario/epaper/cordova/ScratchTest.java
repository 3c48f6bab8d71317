package com.caldario.epaper.cordova;

import com.caldario.epaper.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void run() {
        StartApp.start();
        if (System.getProperty("paid") != null) StartApp.server.markPaid(Long.parseLong(System.getProperty("paid")), 3, 12);
        for (String s : System.getProperty("steps", "").split(";")) {
            if (s.trim().isEmpty()) continue;
            StartApp.step(s.trim());
            System.out.println("== " + s + " -> " + StartApp.current().getClass().getSimpleName() + " " + StartApp.texts());
        }
    }
}
