/*
 * Opens the frame editor with one full-frame cell, wrapping the single path in a one-element
 * array.
 */
package com.brarivan.dslrcbe.collage;

/**
 * One-photo frame editor; OneCollageGrid sends its one path as a plain String.
 */
public class OneCollageFrame extends CollageFrame {
    public OneCollageFrame() {
        super(1);
    }

    @Override
    String[] paths() {
        return new String[]{getIntent().getStringExtra("Path")};
    }
}
