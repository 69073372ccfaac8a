// Stand-in for com.google.firebase.firestore.SetOptions (firebase-firestore, not served).
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);
    static final SetOptions OVERWRITE = new SetOptions(false);

    private final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** Written fields are merged into the existing document instead of replacing it. */
    public static SetOptions merge() {
        return MERGE;
    }

    boolean isMerge() {
        return merge;
    }
}
