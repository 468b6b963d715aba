package com.daltebex.simonscatrunner.resources;

public final class R {
    public static final class raw {
        public static final int notification=0x7f050000;
    }
    public static final class drawable {
        public static final int cat=0x7f020062;
    }
}
