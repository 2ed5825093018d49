/*
 * Opens the shared frame editor with four cells in a 2 x 2 grid.
 */
package com.brarivan.dslrcbe.collage;

/**
 * Four-photo frame editor.
 */
public class FourCollageFrame extends CollageFrame {
    public FourCollageFrame() {
        super(4);
    }
}
