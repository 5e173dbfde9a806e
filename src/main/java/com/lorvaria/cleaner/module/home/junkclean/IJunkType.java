package com.lorvaria.cleaner.module.home.junkclean;

/** The kinds of junk the junk scan looks for. */
public enum IJunkType {
    CACHE(0),
    MEMORY(1),
    APK_FILE(2),
    RESIDUAL_FILE(3),
    AD_JUNK(4),
    BIG_FILE(5);

    private final int index;

    IJunkType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
