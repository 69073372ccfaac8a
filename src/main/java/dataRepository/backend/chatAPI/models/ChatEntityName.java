/*
 * Kinds of entity a chat can concern: asset alerts, job alerts, rides and jobs.
 */
package dataRepository.backend.chatAPI.models;

public enum ChatEntityName {

    ALERTASSETS, ALERTJOBS, RIDE, JOB
}
