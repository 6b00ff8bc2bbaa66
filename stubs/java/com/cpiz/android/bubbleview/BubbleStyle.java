// Stand-in for the BubbleView library (not served by Maven Central): the side a bubble's arrow points to.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    enum ArrowDirection { None, Left, Up, Right, Down }
}
