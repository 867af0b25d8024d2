/*
 * Stand-in for AndroidAutoSize's CustomAdapt interface (me.jessyan:autosize), which no registry
 * serves: an activity that implements it names the width its layouts are scaled to.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
