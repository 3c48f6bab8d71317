/*
 * Reads up to four leading bytes and matches them against byte-order marks to choose a charset.
 * Any bytes after the mark are pushed back, and all reading is then delegated to an
 * InputStreamReader over the pushback stream. Detection runs lazily on the first read or close,
 * and a non-null decodedReader marks it as done. When no mark matches, fallbackCharset is used,
 * and if that is null, the platform default charset.
 */
package com.caldario.epaper.modules.epaper.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

/**
 * char编码判断并且读取文件
 */
public class CharsetDetectingReader extends Reader {
    PushbackInputStream pushbackStream;
    InputStreamReader decodedReader = null;
    String fallbackCharset;
    public CharsetDetectingReader(InputStream inStream, String fallbackCharset) {
        // A pushback capacity of 4 equals the header size, so unreading all four header bytes
        // always fits.
        pushbackStream = new PushbackInputStream(inStream, 4);
        this.fallbackCharset = fallbackCharset;
    }
    /**
            * 如果不知道读取的文件的编码方式是哪一种，
     * 可以通过文件头的前4个字节来判断他是什么字符集
     * 00 00 FE FF    UTF-32, big-endian
     * FF FE 00 00    UTF-32, little-endian
     * EF BB BF       UTF-8
     * FE FF          UTF-16, big-endian
     * FF FE          UTF-16, little-endian
     */
    protected void ensureCharsetDetected() throws IOException {
        if (decodedReader != null)
            return; // already done this
        int n;
        String charsetName = null;
        byte[] header = new byte[4]; // Read the BOM
        int read = pushbackStream.read(header, 0, header.length);
        // A single read may return fewer bytes than asked, so this keeps reading until four bytes
        // are gathered or end of stream (-1) is hit. An empty stream leaves read at -1 and skips
        // the loop.
        while (read > 0 && read < header.length) {
            int more = pushbackStream.read(header, read, header.length - read);
            if (more < 0)
                break;
            read += more;
        }
        // n is the count of bytes to push back: all bytes read, minus the mark's length. On an
        // empty stream n stays -1, so nothing is unread. Header slots that were not filled stay
        // zero.
        n = read;
        byte b0 = header[0];
        byte b1 = header[1];
        byte b2 = header[2];
        byte b3 = header[3];
        if (b0 == (byte)0x00 && b1 == (byte)0x00 && b2 == (byte)0xFE && b3 == (byte)0xFF) {
            n -= 4;
            charsetName = "UTF-32BE";
        } else if (read == 4 && b0 == (byte)0xFF && b1 == (byte)0xFE && b2 == (byte)0x00 && b3 == (byte)0x00) {
            n -= 4;
            charsetName = "UTF-32LE";
        } else if (b0 == (byte)0xEF && b1 == (byte)0xBB && b2 == (byte)0xBF) {
            n -= 3;
            charsetName = "UTF-8";
        } else if (b0 == (byte)0xFE && b1 == (byte)0xFF) {
            n -= 2;
            charsetName = "UTF-16BE";
        } else if (b0 == (byte)0xFF && b1 == (byte)0xFE) {
            n -= 2;
            charsetName = "UTF-16LE";
        } else {
            charsetName = fallbackCharset;
        }
        if (n > 0) // Push back the bytes that follow the BOM
            pushbackStream.unread(header, (read - n), n);
        if (charsetName == null) {
            this.decodedReader = new InputStreamReader(pushbackStream);
        } else {
            this.decodedReader = new InputStreamReader(pushbackStream, charsetName);
        }
    }

    @Override
    public void close() throws IOException {
        // Detection must run first so decodedReader is non-null. Closing therefore still consumes
        // up to four bytes from the stream.
        ensureCharsetDetected();
        decodedReader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        ensureCharsetDetected();
        // Returns -1 at end of stream, as the wrapped InputStreamReader does.
        return decodedReader.read(cbuf, off, len);
    }
}
