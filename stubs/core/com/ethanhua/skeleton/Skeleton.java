// Stand-in for the Skeleton library's entry point (the library is served by no registry this project
// reaches): bind names the view that a placeholder layout stands in for while it loads.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
