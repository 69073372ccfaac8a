package taskdata

/**
 * Navigator of TaskDataViewModel: the screen listing a task's data. The view model calls nothing
 * on it beyond what its base class does.
 */
interface TaskDataListener
