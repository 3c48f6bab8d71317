/*
 * Builds request frames from a packet type, text entries and a raw payload. Each frame has eight
 * fixed lead-in bytes carrying the type, then a four-byte length and the entry count. Eight-byte
 * headers per entry follow, then the masked entry texts, the payload and a two-byte '!' '@'
 * trailer. toBytes builds a whole frame in one pass. writeHeader, writeFooter and writeLength let
 * a caller assemble a frame in a ByteBuffer instead, writing the header with zeroed length fields
 * and patching the length afterwards.
 */
package com.f.a.a.a.a.protocol;

import com.lorsano.engine.util.ByteIo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 请求包<br>
 */
public class RequestPacket {

    public int type;
    /**
     * Held in a HashSet, so wire order follows hash iteration rather than insertion; TextEntry
     * does not override equals, so only the same object counts as a duplicate.
     */
    Set<TextEntry> entries;
    /**
     * Appended after the entry texts without masking.
     */
    byte[] payload;

    public RequestPacket(int type, Set<TextEntry> entries) {
        this(type, entries, new byte[0], 0, 0);
    }

    /**
     * Copies len bytes of body starting at offset, so later changes to body do not reach the
     * packet; a range outside body makes System.arraycopy throw.
     */
    public RequestPacket(int type, Set<TextEntry> entries, byte[] body, int offset, int len) {
        this.type = type;
        this.payload = new byte[len];
        System.arraycopy(body, offset, payload, 0, len);
        this.entries = new HashSet<TextEntry>(entries);
    }

    /**
     * Writes 16 bytes: eight fixed bytes with 0x11 in the type slot, then two zero ints, the first
     * of which writeLength patches.
     */
    public static void writeHeader(ByteBuffer buffer) {
        buffer.put((byte) 'M'); // 4d = 'M'
        buffer.put((byte) 0x40); // 40 = @
        buffer.put((byte) 0x02);
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x11);
        buffer.put((byte) 0x01);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x00);
        buffer.putInt(0);
        buffer.putInt(0);
    }

    public static void writeFooter(ByteBuffer buffer) {
        buffer.put((byte) '!'); // 21 = '!'
        buffer.put((byte) 0x40); // 40 = @
    }

    // patches the length field at offset 8
    public static void writeLength(ByteBuffer buffer) {

        // The value comes from the current position: at position 40 it writes 40 - 18 + 4 + 2 = 28
        // at offset 8, then restores the position so writing can go on.
        int pos = buffer.position();
        ((Buffer) buffer).position(8);
        int len = pos - 18 + 4 + 2;
        ByteIo.writeInt(len, buffer);
        ((Buffer) buffer).position(pos);
    }

    public byte[] toBytes() {
        byte[] retval = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1500);
            do {
                outputStream.write('M');
                outputStream.write(0x40);
                outputStream.write(0x02);
                outputStream.write(0x01);
                // write keeps only the low byte of type, so a type above 255 wraps.
                outputStream.write(type);
                outputStream.write(0x01);
                outputStream.write(0x00);
                outputStream.write(0x00);
            } while (false);

            // headerLen starts at 4 for the count field and grows by 8 per entry; payloadLen adds
            // each masked text to the raw payload.
            int headerLen = 4;// 项数size
            int headerNum = entries.size();
            List<byte[]> contentBytes = new ArrayList<byte[]>(headerNum);
            // typeIndex and contentBytes are filled in the same loop, so the i-th header matches
            // the i-th text.
            byte[] typeIndex = new byte[entries.size()];
            int payloadLen = payload.length;

            int i = 0;
            Iterator<TextEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                TextEntry next = iterator.next();
                headerLen += 8;
                byte[] bytesText = next.getEncodedBytes();
                contentBytes.add(bytesText);
                typeIndex[i] = (byte) next.type;
                payloadLen += bytesText.length;
                i++;
            }

            // The length covers everything after its own field plus the trailer: one 3-byte entry
            // and a 5-byte payload give 4 + 8 + 3 + 5 + 2 = 22.
            int length = headerLen + payloadLen + 2;
            ByteIo.writeInt(length, outputStream);

            // 条目总数
            ByteIo.writeInt(entries.size(), outputStream);
            // header and others
            for (i = 0; i < contentBytes.size(); i++) {
                byte[] bytes = contentBytes.get(i);
                outputStream.write(typeIndex[i]);
                outputStream.write(0x00);
                outputStream.write(0x00);
                outputStream.write(0x00);
                ByteIo.writeInt(bytes.length, outputStream);
            }
            // entry texts and payload
            for (byte[] content : contentBytes) {
                outputStream.write(content, 0, content.length);
            }
            outputStream.write(payload, 0, payload.length);
            outputStream.write('!');
            outputStream.write(0x40);

            outputStream.flush();
            retval = outputStream.toByteArray();
        } catch (IOException x) {
        }
        // If an IOException is caught, null is returned.
        return retval;
    }

}
