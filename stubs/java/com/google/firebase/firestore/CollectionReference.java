// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served).
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return Paths.lastSegment(collectionPath);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, Paths.checkDocument(collectionPath + "/" + Paths.normalize(documentPath)));
    }
}
