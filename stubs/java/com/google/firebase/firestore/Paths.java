// Path helpers for the in-memory com.google.firebase.firestore stand-in (firebase-firestore, not served).
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    static int segments(String path) {
        return path.split("/").length;
    }

    static String normalize(String path) {
        if (path == null) {
            throw new IllegalArgumentException("Provided path must not be null.");
        }
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.isEmpty() || p.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        return p;
    }

    static String checkCollection(String path) {
        String p = normalize(path);
        if (segments(p) % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + p + " has " + segments(p));
        }
        return p;
    }

    static String checkDocument(String path) {
        String p = normalize(path);
        if (segments(p) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + p + " has " + segments(p));
        }
        return p;
    }

    static String parent(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
