package dataRepository.enums;

/**
 * Where report data is read from: BigQuery, Datastore, Firestore or the local Room database.
 */
public enum DataSources {
    BQ,
    DATASTORE,
    FIRESTORE,
    ROOM;
}
