/*
 * Talks to the speech server over a plain socket with the packet classes from
 * com.f.a.a.a.a.protocol. It checks that frames go both ways and that scoring tells sound from
 * silence. score sends a start packet, one audio packet and an end packet, and read parses each
 * framed answer. The test then compares a voiced run with a silent one.
 */
package com.caldario.epaper.speech;

import com.caldario.epaper.modules.evaluate.speech.EvaluateUtils;
import com.f.a.a.a.a.protocol.AudioResponse;
import com.f.a.a.a.a.protocol.RequestPacket;
import com.f.a.a.a.a.protocol.TextEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the read-aloud jobs rest on: the private packet framing with the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRulesTest {

    /** Frames from RequestPacket reach the stand-in; its answers parse with AudioResponse; a voice outscores silence. */
    @Test
    public void packetFramingRoundTrip() throws Exception {
        // Starts the server only if no earlier test in this JVM has done so, because
        // StartApp.server is shared static state.
        if (com.caldario.epaper.StartApp.server == null) {
            com.caldario.epaper.StartApp.server = StubServer.start();
        }
        // Each call opens its own connection, so the two runs share no session.
        int voiced = score(8000), silent = score(0);
        assertTrue(voiced + " > " + silent, voiced > 50 && silent == 0);
    }

    private static int score(int volume) throws Exception {
        // The port comes from the speech.server.port system property. If it is unset,
        // Integer.getInteger returns null and unboxing it throws NullPointerException.
        try (Socket s = new Socket("127.0.0.1", Integer.getInteger("speech.server.port"))) {
            OutputStream out = s.getOutputStream();
            DataInputStream in = new DataInputStream(s.getInputStream());
            // The start packet carries the text under key 3 and a request id under key 5. The
            // audio URL in the first answer must contain that id as a path segment.
            Set<TextEntry> start = new HashSet<TextEntry>();
            start.add(new TextEntry(3, "good morning"));
            start.add(new TextEntry(5, "req1"));
            out.write(new RequestPacket(1, start).toBytes());
            AudioResponse started = read(in);
            assertEquals(0, started.status);
            assertTrue(started.getAudioUrl(), started.getAudioUrl().contains("/req1/"));
            // Holds 32000 samples of 16-bit little-endian PCM in 64000 bytes. Since i counts
            // bytes, i / 2 is the sample index, giving a 220 Hz tone over 2 s at the 16000 Hz rate
            // in the formula.
            byte[] pcm = new byte[32000 * 2];
            for (int i = 0; i < pcm.length; i += 2) {
                short v = (short) (volume * Math.sin(i * Math.PI * 220 / 16000));
                pcm[i] = (byte) v;
                pcm[i + 1] = (byte) (v >> 8);
            }
            // Packet type 2 carries all the audio bytes from offset 0. Type 3, with no entries,
            // ends the request, and the result answer follows it.
            out.write(new RequestPacket(2, new HashSet<TextEntry>(), pcm, 0, pcm.length).toBytes());
            out.write(new RequestPacket(3, new HashSet<TextEntry>()).toBytes());
            AudioResponse result = read(in);
            assertEquals(0, result.status);
            assertTrue(result.text, result.text.contains("\"sample\":\"good morning\""));
            // The score is the first entry of the lines array in the result JSON.
            return new org.json.JSONObject(result.text).getJSONArray("lines").getJSONObject(0).getInt("score");
        }
    }

    /**
     * Reads the 8-byte header first, because parsing it sets the body length. Then it reads
     * exactly that many body bytes. readFully throws EOFException if the stream ends early.
     */
    private static AudioResponse read(DataInputStream in) throws Exception {
        AudioResponse r = new AudioResponse();
        byte[] head = new byte[8];
        in.readFully(head);
        r.parseHeader(head);
        byte[] body = new byte[r.length];
        in.readFully(body);
        r.parseBody(body);
        return r;
    }
}
