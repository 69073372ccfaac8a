package dataRepository.backend.firebaseAPI.firestore.enums;

/**
 * Kind of node a Firestore payload is written for.
 */
public enum NodeType {
    ASSETS;
}
