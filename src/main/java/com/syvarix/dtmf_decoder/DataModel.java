/*
 * Holds one list entry's title, icon resource id, color string and PDF file name in public fields,
 * with getters for title and file name.
 */
package com.syvarix.dtmf_decoder;

public class DataModel {
    public String text;
    public int drawable;
    public String color, pdfFile;

    public DataModel(String text, int drawable, String color, String pdfFile) {
        this.text = text;
        this.drawable = drawable;
        this.color = color;
        this.pdfFile = pdfFile;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public String getText() {
        return text;
    }
}
