package com.lorridex.android.core;

public final class R {

    private R() {}
    
}
