/*
 * Opens the shared frame editor with three cells: two on top, one full-width below.
 */
package com.brarivan.dslrcbe.collage;

/**
 * Three-photo frame editor.
 */
public class ThreeCollageFrame extends CollageFrame {
    public ThreeCollageFrame() {
        super(3);
    }
}
