/*
 * Opens the shared frame editor with six cells: two rows of three.
 */
package com.brarivan.dslrcbe.collage;

/**
 * Six-photo frame editor.
 */
public class SixCollageFrame extends CollageFrame {
    public SixCollageFrame() {
        super(6);
    }
}
