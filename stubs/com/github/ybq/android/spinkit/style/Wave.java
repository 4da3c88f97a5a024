package com.github.ybq.android.spinkit.style;

/* Stand-in for Android-SpinKit's Wave drawable, which no registry serves: the app only declares a field of it. */
public class Wave {
}
