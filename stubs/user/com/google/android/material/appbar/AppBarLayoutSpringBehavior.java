package com.google.android.material.appbar;

/**
 * Stand-in for the spring-back app bar behaviour that no registry serves: a plain AppBarLayout.Behavior
 * that keeps the height the me tab gives its stretched app bar (F).
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {
    public static int F;
}
