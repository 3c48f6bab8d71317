/*
 * Decodes a server reply. parseHeader reads the status and body length from the first eight bytes.
 * parseBody then reads a count of typed entries, their lengths, their texts masked with 0x40, and
 * any leftover bytes as a trailing text. parseHeader must run first because parseBody budgets its
 * reads with length. getAudioUrl turns the first type-28 entry into a playback address.
 */
package com.f.a.a.a.a.protocol;

import com.lorsano.engine.util.ByteIo;
import com.voice.recognizer.engine.sdk.core.util.Logger;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 响应文本<br>
 */
public class AudioResponse {
    public int status;
    public int length;

    public String text;

    /**
     * Entries in the order they appear in the body; null until parseBody runs.
     */
    List<TextEntry> entries;
    public boolean parsed = false;

    public String getAudioUrl() {
        if (entries != null) {
            // only the first entry of type 28 is used
            for (TextEntry te : entries) {
                if (te.type == 28) {
                    if (te.text != null) {
                        return buildAudioUrl(te.text);
                    }
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Splits the id on colons and puts its third, second and first parts into the path in that
     * order, so "a:b:c" ends in "/c/b/a"; a null id or one with fewer than three parts yields
     * null.
     */
    public static String buildAudioUrl( String sid ){
        String retval = null;
        try {
            String[] audioparts = sid.split(":");
            retval = "http://audio.example:9088/WebAudio-1.0-SNAPSHOT/audio/play/"
                     + audioparts[2]+"/"+ audioparts[1]+"/"+ audioparts[0];
        }catch (Exception x){

        }
        return retval;
    }

    /**
     * @param src
     * @throws UnexpectedLengthException
     */
    public void parseHeader(byte[] src) throws UnexpectedLengthException {
        status = ByteIo.readInt(src, 0);
        length = ByteIo.readInt(src, 4);
        // A zero length, or one of 10 MiB or more, is rejected; the exception value packs the
        // header bytes little-endian, byte i going to bit 8*i.
        if (length == 0 || length >= 10 * 1024 * 1024) {
            long l = 0;
            for (int i = 0; i < src.length; i++) {
                l += ((long) src[i] & 0xff) << (8 * i);
            }
            throw new UnexpectedLengthException(l);
        }
    }

    /**
     * @param src
     */
    public void parseBody(byte[] src) {

        int numlines = 0;
        int totalLen = length;
        ByteBuffer src2 = ByteBuffer.wrap(src);
        Logger.LOGGER.debug("Server Response", "to read " + totalLen + " bytes for result");
        numlines = ByteIo.readInt(src2);// 条目总数
        // Each entry header needs eight bytes, so a count above remaining/8 cannot fit and is
        // refused before the list is allocated.
        if (numlines < 0 || numlines > src2.remaining() / 8) {
            throw new BufferUnderflowException();
        }
        totalLen -= 4;
        entries = new ArrayList<TextEntry>(numlines);
        for (int i = 0; i < numlines; i++) {
            byte bType = src2.get(); // 文本类型
            src2.get();
            src2.get();
            src2.get();
            int bLen = ByteIo.readInt(src2);// 文本长度
            // Lengths are checked against the bytes left here, but no text is read until all
            // headers are in.
            if (bLen < 0 || bLen > src2.remaining()) {
                throw new BufferUnderflowException();
            }
            TextEntry e = new TextEntry(bLen);
            e.type = bType;
            entries.add(e);
            totalLen -= 8; // 1 byte type + 3 bytes + 4 byte len
        }
        // Texts follow all the headers in entry order; each byte is unmasked with 0x40 and decoded
        // with the platform default charset.
        for (TextEntry e : entries) {
            if (e.getLength() > src2.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] b = new byte[e.getLength()];
            src2.get(b, 0, e.getLength());
            totalLen -= e.getLength();
            for (int i = 0; i < e.getLength(); i++) {
                    b[i] =(byte) (b[i] ^ 0x40);
            }
            String s = new String(b);
            e.text = s;

        }
        // totalLen is what length leaves after the count, headers and texts; length 30 with one
        // 10-byte entry leaves 30 - 4 - 8 - 10 = 8 trailing bytes.
        if (totalLen > 0) {
            // trailing text is masked with 1 and ends at the first 0 or 1 byte
            byte[] b = new byte[totalLen];
            src2.get(b, 0, totalLen);
            int i = 0;
            for (; i < totalLen; i++) {
                if (b[i] != 0 && b[i] != 1) {
                    b[i] =(byte) ( b[i] ^ 1);
                } else if (b[i] == 0 || b[i] == 1) {
                    break;
                }
            }
            text = new String(b, 0, i);
        }
        // parsed is set only when the whole body was read without an exception.
        parsed = true;

    }

}
