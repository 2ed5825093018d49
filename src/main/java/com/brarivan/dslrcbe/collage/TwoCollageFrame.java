/*
 * Opens the shared frame editor with two cells side by side, each 540 wide.
 */
package com.brarivan.dslrcbe.collage;

/**
 * Two-photo frame editor.
 */
public class TwoCollageFrame extends CollageFrame {
    public TwoCollageFrame() {
        super(2);
    }
}
