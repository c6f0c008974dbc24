// Stand-in for the Skeleton library's SkeletonScreen (the library is served by no registry this project
// reaches): a placeholder shown in a view's place while its content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
