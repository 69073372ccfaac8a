/*
 * Pairs a local event type with an optional typed payload for processors; the payload stays null
 * when the one-argument constructor is used.
 */
package processors.coreProcessors;

import dataRepository.backend.coreAPI.configurations.eventConfig.enums.LocalEvent;

public class ProcessorInput<T> {

    private LocalEvent eventType;
    private T inputData;

    /**
     * Outside code cannot build an input without giving an event type, though the setter can still
     * change it afterwards.
     */
    private ProcessorInput() {
    }

    public ProcessorInput(LocalEvent eventType) {
        this.eventType = eventType;
    }

    public ProcessorInput(LocalEvent eventType, T inputData) {
        this(eventType);
        this.inputData = inputData;
    }

    public LocalEvent getEventType() {
        return eventType;
    }

    public T getInputData() {
        return inputData;
    }

    public void setEventType(LocalEvent eventType) {
        this.eventType = eventType;
    }

    public void setInputData(T inputData) {
        this.inputData = inputData;
    }
}
