// Stand-in for the Skeleton library's screen handle (see Skeleton.java).
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
