/*
 * Opens the shared frame editor with five cells: three on top, two below.
 */
package com.brarivan.dslrcbe.collage;

/**
 * Five-photo frame editor.
 */
public class FiveCollageFrame extends CollageFrame {
    public FiveCollageFrame() {
        super(5);
    }
}
