package com.ixbenex.hamdroid;

public final class BuildConfig {
}
