/*
 * A typed text item whose wire form is its default-charset bytes, each XORed with 0x40; a parsed
 * entry starts with only a length until its text is set.
 */
package com.f.a.a.a.a.protocol;

/**
 * 文本条目<br>
 * 
 */
public class TextEntry {
    public int type;
    private int length = 0;
    public String text;

    public TextEntry(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public TextEntry(int length) {
        this.length = length;
    }

    /**
     * Once text is set, its char count is returned, not the stored length.
     */
    public int getLength() {
        return this.text != null ? this.text.length() : length;
    }

    @Override
    public Object clone() {
        return new TextEntry(type, text);
    }


    public byte[] getEncodedBytes() {
        byte[] bytesText = text.getBytes();
        // each byte is masked with 0x40
        for (int i = 0; i < bytesText.length; i++) {
                bytesText[i] =(byte)( bytesText[i] ^0x40 );
        }
        return bytesText;
    }


}
